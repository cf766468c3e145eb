/*
 * Empty type accepted by both Builder constructors; case 5 always passes null.
 */
package app.proto;

public class ProtoSwitchMap {
}
