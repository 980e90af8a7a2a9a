package com.cytavel.gifttalk.util;

import android.os.SystemClock;

public class FastDoubleClickUtil {

    private static final long INTERVAL = 500;
    private static long sLastClickTime;

    /**
     * True when the previous click came less than half a second ago.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = sLastClickTime != 0 && now - sLastClickTime < INTERVAL;
        sLastClickTime = now;
        return fast;
    }
}
