/*
 * Tells whether another app is installed by asking the package manager for its package info.
 */
package com.cytavel.gifttalk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class MobileClientInfo {

    /**
     * True when the package is installed on this device.
     */
    public static boolean isAvailable(Context context, String packageName) {
        try {
            // Only whether the lookup throws matters. Flags 0 fetch the least info.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
