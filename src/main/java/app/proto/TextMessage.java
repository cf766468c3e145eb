/*
 * Holds a single string field, text_, and routes merging, reading from an input, instance and
 * builder creation and lazy parser creation through the dispatch method a. The ordinal of the
 * first argument selects the action. While reading, ConfigMessage appends entries created from
 * TextMessage.defaultInstance.c() to its texts_ list.
 */
package app.proto;

import d.e.e.i;
import d.e.e.p;

import java.io.IOException;

public final class TextMessage extends i<TextMessage, TextMessage.Builder> implements TextMessageOrBuilder {

    public static final class Builder extends i.b_2<TextMessage, TextMessage.Builder> implements TextMessageOrBuilder {
        public Builder(ProtoSwitchMap switchMap) {
            super(TextMessage.defaultInstance);
        }
    }

    public static final TextMessage defaultInstance = new TextMessage();
    public static volatile p<TextMessage> parser;
    public String text_ = "";

    static {
        defaultInstance.d();
    }

    @Override
    public final Object a(i.j methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return defaultInstance;
            case 1:
                i.k visitor = (i.k) arg0;
                TextMessage other = (TextMessage) arg1;
                // Merges only text_: the visitor receives whether each side's string is non-empty,
                // and its result replaces text_.
                this.text_ = visitor.a(!this.text_.isEmpty(), this.text_, !other.text_.isEmpty(), other.text_);
                return this;
            case 2:
                d.e.e.e_2 input = (d.e.e.e_2) arg0;
                boolean done = false;
                // Reads numbers until 0, or until input.e(num) returns false; number 10 overwrites
                // text_ each time it appears, so the last occurrence wins.
                while (!done) {
                    try {
                        int num = input.i();
                        if (num == 0) {
                            done = true;
                        } else if (num == 10) {
                            this.text_ = input.h();
                        } else if (!input.e(num)) {
                            done = true;
                        }
                    } catch (d.e.e.k e2) {
                        throw new RuntimeException(e2);
                    } catch (IOException e3) {
                        throw new RuntimeException(new d.e.e.k(e3.getMessage()));
                    }
                }
                break;
            // With no list field there is no flag to reset, so ordinal 3 just returns null.
            case 3:
                return null;
            case 4:
                return new TextMessage();
            case 5:
                return new Builder(null);
            case 6:
                break;
            case 7:
                // Uses the same double-checked lazy creation as ConfigMessage, but locks on
                // TextMessage.class, so each class gets its own parser.
                if (parser == null) {
                    synchronized (TextMessage.class) {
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
