package net.tellenix.wallpaper.intrfc;

public interface WallpaperIdListener {

	/**
	 * Called with the position of the selected wallpaper.
	 */
	public void wallpaperSelectionListener(int position);
}
