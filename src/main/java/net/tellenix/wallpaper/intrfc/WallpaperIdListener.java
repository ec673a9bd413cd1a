package net.tellenix.wallpaper.intrfc;

public interface WallpaperIdListener {

	/**
	 * Called with 0 for lock screen or 1 for home screen.
	 */
	public void wallpaperSelectionListener(int wallpaperId);
}
