package com.jalratix.fangyouquan.util;

/**
 * Phone-number helpers of the older screens.
 */
public final class PhoneUtils {
    private PhoneUtils() {
    }

    /** The number without the separators a formatting watcher inserts (spaces, dashes, brackets). */
    public static String normalize(String phone) {
        return phone == null ? null : phone.replaceAll("[^0-9+]", "");
    }

    /** An 11-digit mobile number in 3-4-4 groups (136 0000 1616); any other text as it is. */
    public static String formatPhone(String phone) {
        return phone != null && phone.matches("\\d{11}") ? phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7) : phone;
    }

    /** The file's bytes as one base64 string (no line breaks). */
    public static String fileToBase64(java.io.File file) throws java.io.IOException {
        return android.util.Base64.encodeToString(java.nio.file.Files.readAllBytes(file.toPath()), android.util.Base64.NO_WRAP);
    }
}
