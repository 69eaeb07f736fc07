// Test-only stand-in for android.app.wallpaper.WallpaperDescription (API 36), which Robolectric 4.18's
// ShadowWallpaperManager names in its members but android-all 15 lacks; without it WallpaperManager cannot load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
