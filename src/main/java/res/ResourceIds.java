package res;

// Resource ids under the names the code reads (generated).
public final class ResourceIds {
    public static final int failure = com.jalratix.fangyouquan.R.drawable.failure;
    public static final int licenseAddressLabel = com.jalratix.fangyouquan.R.drawable.license_address_label;
    public static final int success = com.jalratix.fangyouquan.R.drawable.success;
}
