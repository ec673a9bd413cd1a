// Host workaround: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which
// SDK 35 lacks; an empty class lets WallpaperManager load.
package android.app.wallpaper;

/**
 * Needs no members; only the class name has to resolve.
 */
public final class WallpaperDescription {
}
