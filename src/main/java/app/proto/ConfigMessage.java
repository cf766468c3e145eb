/*
 * Holds a message of eight string fields, three long fields, an int field and a list of
 * TextMessage entries. Every operation goes through the dispatch method a, and the ordinal of its
 * first argument selects the action. Ordinal 1 merges another instance into this one through a
 * visitor, 2 fills fields from an input, and 3 resets a flag on the list. Ordinals 4 and 5 create
 * an instance or a builder, and 7 lazily creates one shared parser.
 */
package app.proto;

import d.e.e.i;
import d.e.e.p;
import d.e.e.q;

import java.io.IOException;

public final class ConfigMessage extends i<ConfigMessage, ConfigMessage.Builder> implements ConfigMessageOrBuilder {

    public static final class Builder extends i.b_2<ConfigMessage, Builder> implements ConfigMessageOrBuilder {
        public Builder(ProtoSwitchMap switchMap) {
            super(ConfigMessage.defaultInstance);
        }
    }

    /**
     * Written only in case 7; because it is volatile, the unlocked read there sees a fully built
     * parser even when another thread set it.
     */
    public static volatile p<ConfigMessage> parser;
    public static final ConfigMessage defaultInstance = new ConfigMessage();

    public int bitField0_;
    public String name_ = "";
    public long slot_;
    public String title_ = "";
    public long timeout_;
    public String url_ = "";
    public long number_;
    public String label_ = "";
    public String detail_ = "";
    public String note_ = "";
    public String extra_ = "";
    public String info_ = "";
    public int type_;
    /**
     * Starts as the static q.c object, the same object for every new instance, until case 2
     * replaces it through i.a before appending.
     */
    public d.e.e.j.a_2<TextMessage> texts_ = (d.e.e.j.a_2<TextMessage>) (d.e.e.j.a_2) q.c;

    static {
        // Runs once when the class initialises, after both static fields above have been assigned.
        defaultInstance.d();
    }

    @Override
    public final Object a(j methodToInvoke, Object arg0, Object arg1) {
        // Cases 2 and 6 break out of the switch and return defaultInstance; any ordinal above 7
        // throws UnsupportedOperationException.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return defaultInstance;
            case 1:
                k visitor = (k) arg0;
                ConfigMessage other = (ConfigMessage) arg1;
                // Each scalar goes to the visitor with flags saying whether this and other hold a
                // non-empty string or a non-zero number, and the returned value replaces the
                // field; texts_ is passed without flags.
                this.name_ = visitor.a(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                this.title_ = visitor.a(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                this.timeout_ = visitor.a(this.timeout_ != 0, this.timeout_, other.timeout_ != 0, other.timeout_);
                this.url_ = visitor.a(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
                this.slot_ = visitor.a(this.slot_ != 0, this.slot_, other.slot_ != 0, other.slot_);
                this.number_ = visitor.a(this.number_ != 0, this.number_, other.number_ != 0, other.number_);
                this.label_ = visitor.a(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                this.detail_ = visitor.a(!this.detail_.isEmpty(), this.detail_, !other.detail_.isEmpty(), other.detail_);
                this.note_ = visitor.a(!this.note_.isEmpty(), this.note_, !other.note_.isEmpty(), other.note_);
                this.extra_ = visitor.a(!this.extra_.isEmpty(), this.extra_, !other.extra_.isEmpty(), other.extra_);
                this.info_ = visitor.a(!this.info_.isEmpty(), this.info_, !other.info_.isEmpty(), other.info_);
                this.type_ = visitor.a(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                this.texts_ = visitor.a(this.texts_, other.texts_);
                // bitField0_ is merged by bitwise OR only for that one visitor instance; any other
                // visitor leaves it unchanged.
                if (visitor == i.i_2.a) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case 2:
                d.e.e.e_2 input = (d.e.e.e_2) arg0;
                d.e.e.g_2 extensionRegistry = (d.e.e.g_2) arg1;
                boolean done = false;
                // Reads numbers until 0, or until input.e(num) returns false for a number not
                // listed. Each listed number overwrites its field, so a repeated number keeps the
                // last value, while 106 appends to texts_ instead.
                while (!done) {
                    try {
                        int num = input.i();
                        if (num == 0) {
                            done = true;
                        } else if (num == 10) {
                            this.name_ = input.h();
                        } else if (num == 18) {
                            this.title_ = input.h();
                        } else if (num == 24) {
                            this.timeout_ = input.e();
                        } else if (num == 34) {
                            this.url_ = input.h();
                        } else if (num == 40) {
                            this.slot_ = input.e();
                        } else if (num == 48) {
                            this.number_ = input.e();
                        } else if (num == 58) {
                            this.label_ = input.h();
                        } else if (num == 66) {
                            this.detail_ = input.h();
                        } else if (num == 74) {
                            this.note_ = input.h();
                        } else if (num == 82) {
                            this.extra_ = input.h();
                        } else if (num == 90) {
                            this.info_ = input.h();
                        } else if (num == 96) {
                            this.type_ = input.d();
                        } else if (num == 106) {
                            // copy the shared list before the first add
                            if (!((d.e.e.c_2) this.texts_).a) {
                                this.texts_ = i.a(this.texts_);
                            }
                            this.texts_.add(input.a(TextMessage.defaultInstance.c(), extensionRegistry));
                        } else if (!input.e(num)) {
                            done = true;
                        }
                    } catch (d.e.e.k e) {
                        // Both kinds of failure surface as an unchecked RuntimeException; an
                        // IOException is first wrapped in d.e.e.k, which carries its message.
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new d.e.e.k(e2.getMessage()));
                    }
                }
                break;
            case 3:
                ((d.e.e.c_2) this.texts_).a = false;
                return null;
            case 4:
                return new ConfigMessage();
            case 5:
                return new Builder(null);
            case 6:
                break;
            case 7:
                // Double-checked creation: the unlocked read skips the lock once a parser exists,
                // and the check inside the lock stops two threads from each creating one.
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        if (parser == null) {
                            parser = new i.c_2(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }
}
