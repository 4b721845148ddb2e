// Stand-in for a platform class that Android 16 added: Robolectric 4.18.1's WallpaperManager shadow
// names it, and the sdk 35 jar lacks it, so WallpaperManager cannot load in tests without it.
package android.app.wallpaper;

/**
 * Has no members: the tests need the class to load, not to do anything.
 */
public final class WallpaperDescription {
}
