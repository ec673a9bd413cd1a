package net.tellenix.wallpaper;

import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowLooper;

/** Test helper for Glide, whose loads decode on background threads and finish on the main looper. */
final class Images {

    /**
     * Robolectric clears the main looper between tests, dropping the finish of loads still under
     * way; Glide would attach later loads of the same image to those jobs. A new Glide starts clean.
     */
    static void resetGlide() throws Exception {
        // Nulling the static singleton makes the next Glide use build a fresh instance with no
        // pending jobs.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
        // The retriever also caches the application-wide request manager, built from the old
        // Glide, so it is cleared too.
        Field manager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        manager.setAccessible(true);
        manager.set(RequestManagerRetriever.get(), null);
    }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 s), running main-looper tasks so Glide can set
     * the drawable.
     */
    static void awaitImage(ImageView view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull(view.getDrawable());
    }
}
