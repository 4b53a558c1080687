/*
 * Holds a single int constant, anchorId, set to a literal compile-time value.
 */
package app.res;

// Resource identifier.
public final class ResourceIdSetB {

    public static final int anchorId = 2130903050;

}
