// Stand-in for the analytics service: no events leave the device; each is written to the Android log.
package com.ixlerel.dev246336.app944601;

import android.util.Log;

public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(String category, String action, String label) {
        Log.i("Analytics", category + " / " + action + " / " + label);
    }
}
