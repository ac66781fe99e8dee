/*
 * Reports whether some installed activity can handle an intent. The package manager resolves it,
 * and null means no activity can.
 */
package com.melrefen.run5k.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class CheckActivityAvailable {

    public static boolean isActivityAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        return intent.resolveActivity(packageManager) != null;
    }
}
