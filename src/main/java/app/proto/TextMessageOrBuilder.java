/*
 * Marker interface extending o, implemented by TextMessage and its Builder.
 */
package app.proto;

import d.e.e.o;

public interface TextMessageOrBuilder extends o {
}
