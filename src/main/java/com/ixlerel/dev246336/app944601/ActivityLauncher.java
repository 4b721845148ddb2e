/*
 * Wraps startActivity so screens open other screens through one static call, passing the intent on
 * unchanged.
 */
package com.ixlerel.dev246336.app944601;

import android.app.Activity;
import android.content.Intent;

/** Starts the screens that an activity opens. */
final class ActivityLauncher {
    private ActivityLauncher() {
    }

    static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
