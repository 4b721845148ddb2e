/*
 * Reads the starting photo position from the launch intent, with no range check against the photo
 * list.
 */
package com.ixlerel.dev246336.app944601;

import android.app.Activity;

/** Reads the photo index that a screen was opened on. */
final class IndexProvider {
    private IndexProvider() {
    }

    /** The "index_position" extra, or -1 without it. */
    static int getIndex(Activity activity) {
        return activity.getIntent().getIntExtra("index_position", -1);
    }
}
