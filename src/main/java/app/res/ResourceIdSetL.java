/*
 * Holds one int constant, anchorId, fixed at a literal that javac inlines.
 */
package app.res;

// Resource identifier.
public final class ResourceIdSetL {

    public static final int anchorId = 2131886080;

}
