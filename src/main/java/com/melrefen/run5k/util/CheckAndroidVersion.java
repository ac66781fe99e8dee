/*
 * Static checks of the device's SDK_INT against three platform levels. BackupHelper uses the
 * Lollipop check to bold dialog buttons only on older devices.
 */
package com.melrefen.run5k.util;

import android.os.Build;

public class CheckAndroidVersion {

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isKitKatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isJellyBean_MR2_OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

}
