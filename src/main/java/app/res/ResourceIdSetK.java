/*
 * Holds one constant, anchorId, copied from the app's R.xml nav_jump entry.
 */
package app.res;

// Resource identifier.
public final class ResourceIdSetK {

    public static final int anchorId = com.jalratix.fangyouquan.R.xml.nav_jump;

}
