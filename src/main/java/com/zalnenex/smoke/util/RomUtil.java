package com.zalnenex.smoke.util;

import android.os.Build;

/**
 * Tells which vendor's system the phone runs, for the launcher badge.
 */
public class RomUtil {
    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isEmui() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
