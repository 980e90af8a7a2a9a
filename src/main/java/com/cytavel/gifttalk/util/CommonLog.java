/*
 * Writes error messages to logcat under one app-wide tag.
 */
package com.cytavel.gifttalk.util;

import android.util.Log;

public class CommonLog {

    private static final String TAG = "gifttalk";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
