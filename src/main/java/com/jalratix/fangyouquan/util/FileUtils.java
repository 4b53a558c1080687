package com.jalratix.fangyouquan.util;

import android.os.Environment;

import java.io.File;

/**
 * Files of the older screens and services.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The shared public folder of this type (Environment.DIRECTORY_DCIM, ...), made when missing;
     * null when external storage is not mounted or the folder cannot be made.
     */
    public static File getPublicDirectory(String type) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(type);
        return dir.exists() || dir.mkdirs() ? dir : null;
    }
}
