/*
 * Drives the full-screen wallpaper viewer: a ViewPager over the raw wallpapers, arrows that step
 * one page, and a set button whose dialog writes the current image to the home or lock wallpaper.
 * open builds the activity from an intent, and openAt turns a raw id into the position a grid tap
 * would pass as imageIndex. setWallpaper taps the button and the dialog choice, checks the
 * confirming toast, then reads the resulting bitmap from Robolectric's WallpaperManager shadow.
 */
package net.tellenix.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SekilGosterenActivityTest {

    private SekilGosterenActivity activity;
    private ViewPager pager;

    @Before
    public void resetGlide() throws Exception {
        // Glide is reset here, before any open call builds an activity and starts image loads.
        Images.resetGlide();
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(SekilGosterenActivity.class, intent).setup().get();
        pager = activity.findViewById(R.id.vpg);
    }

    /** Opens the viewer as a grid tap does, on the page of the given raw wallpaper. */
    private void openAt(int rawId) throws Exception {
        // The position is the index of rawId among R.raw's fields, the order the grid adapter
        // uses; an id that is not found runs index off the array and throws
        // ArrayIndexOutOfBoundsException.
        int index = 0;
        while (R.raw.class.getFields()[index].getInt(null) != rawId) {
            index++;
        }
        open(new Intent(RuntimeEnvironment.getApplication(), SekilGosterenActivity.class)
                .putExtra("imageIndex", index));
        // Confirms the activity honoured imageIndex before the test acts on that page.
        assertEquals(index, pager.getCurrentItem());
    }

    @Test
    public void viewerOpensOnTheGivenPageOrTheFirst() throws Exception {
        openAt(R.raw.wallpaper_wide);
        assertEquals(R.raw.class.getFields().length, pager.getAdapter().getCount());
        // Waits until a pager child holds a decoded image.
        Images.awaitImage((ImageView) pager.getChildAt(0));

        // An intent with no imageIndex extra must open on page 0.
        open(new Intent());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void arrowsMoveOnePageAndHideAtTheEnds() {
        open(new Intent());
        View next = activity.findViewById(R.id.right_lyt);
        View previous = activity.findViewById(R.id.left_lyt);
        int last = pager.getAdapter().getCount() - 1;

        // At page 0, previous must leave the pager where it is.
        previous.performClick();
        assertEquals(0, pager.getCurrentItem());
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        // Next is still visible on page 1, so the raw folder must hold at least three wallpapers.
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.VISIBLE, previous.getVisibility());
        // From page 1, last + 1 taps overshoot the end by two, which shows that extra taps on the
        // last page do nothing.
        for (int i = 0; i <= last; i++) {
            next.performClick();
        }
        assertEquals(last, pager.getCurrentItem());
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, previous.getVisibility());
        // From the last page, last + 1 backward taps overshoot page 0 by one.
        for (int i = 0; i <= last; i++) {
            previous.performClick();
        }
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.GONE, previous.getVisibility());
    }

    /** Taps the set button, then the dialog's choice; returns the wallpaper set for that flag. */
    private Bitmap setWallpaper(int choice, int flag, String message) {
        activity.findViewById(R.id.set).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the set button opened SelectWallpaperDLG and the dialog is showing.
        assertTrue(dialog instanceof SelectWallpaperDLG);
        assertTrue(dialog.isShowing());
        dialog.findViewById(choice).performClick();
        // Choosing an option must dismiss the dialog.
        assertFalse(dialog.isShowing());
        // The toast uses a custom view, so the message is read from its toast_msg TextView.
        assertEquals(message, ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_msg)).getText().toString());
        // Reads back only the bitmap stored for that flag, so the other screen's wallpaper does
        // not affect the result.
        return shadowOf(WallpaperManager.getInstance(activity)).getBitmap(flag);
    }

    @Test
    public void lockScreenGetsATallImageFittedToTheScreenWidth() throws Exception {
        openAt(R.raw.wallpaper_tall);
        Bitmap wallpaper = setWallpaper(R.id.lock, WallpaperManager.FLAG_LOCK,
                "Lock screen wallpaper has been changed");
        // Setting the wallpaper must also show the interstitial exactly once.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").stream()
                .filter(log -> log.msg.startsWith("shown")).count());
        // 240x600 on the 320x470 screen: width 320, height 600 * 320 / 240.
        assertEquals(320, wallpaper.getWidth());
        assertEquals(800, wallpaper.getHeight());
    }

    @Test
    public void homeScreenGetsAWideImageFittedToTheScreenHeight() throws Exception {
        // The desktop choice must map to FLAG_SYSTEM, which is the home screen.
        openAt(R.raw.wallpaper_wide);
        Bitmap wallpaper = setWallpaper(R.id.desktop, WallpaperManager.FLAG_SYSTEM,
                "Home screen wallpaper has been changed");
        // 600x240 on the 320x470 screen: height 470, width 600 * 470 / 240.
        assertEquals(1175, wallpaper.getWidth());
        assertEquals(470, wallpaper.getHeight());
    }
}
