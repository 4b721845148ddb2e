/*
 * Static checks that decide between the screens' wallpaper routes, plus the call that opens the
 * system picker.
 */
package com.ixlerel.dev246336.app944601;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

/** The platform checks behind the two screens' wallpaper routes, and the system's wallpaper picker. */
final class WallpaperHelper {
    private WallpaperHelper() {
    }

    /** The "set as" chooser is handed a public copy of the photo, which needs mounted external storage. */
    static boolean hasStreamSupport() {
        // Only the fully mounted state passes. Read-only or absent storage gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Before API 5 there is no WallpaperManager.setStream, so the system's picker is the way left. */
    static boolean isPickerAvailable() {
        // ECLAIR is API level 5, so this is true only on levels 1 to 4.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
    }

    static void openPicker(Activity activity) {
        // Lists the apps that answer ACTION_SET_WALLPAPER under the set_as_chooser_title text.
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), activity.getString(R.string.set_as_chooser_title)));
    }
}
