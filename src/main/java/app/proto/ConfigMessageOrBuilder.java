/*
 * Marker interface extending o, implemented by ConfigMessage and its Builder.
 */
package app.proto;

import d.e.e.o;

public interface ConfigMessageOrBuilder extends o {
}
