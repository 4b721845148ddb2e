/*
 * Holds a fixed false, so isWallpaperRestricted always reports that the wallpaper is not
 * restricted.
 */
package com.ixlerel.dev246336.app944601;

/** What this app leaves out: nothing stops a screen from setting the wallpaper. */
final class FeatureFlags {
    private static final boolean WALLPAPER_RESTRICTED = false;

    private FeatureFlags() {
    }

    static boolean isWallpaperRestricted() {
        return WALLPAPER_RESTRICTED;
    }
}
