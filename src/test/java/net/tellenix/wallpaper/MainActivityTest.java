/*
 * Drives the launcher's activity under Robolectric and checks its home screen: the toolbar and its
 * three menu items, a grid that lists the raw resources in field order, and the ad calls, seen
 * through the log lines the ad classes write. Each test starts from launch(), which resets Glide,
 * starts the activity with the package's launch intent and keeps the toolbar menu. The menu and
 * grid tests then read, from the activity's shadow, the intent the action started.
 */
package net.tellenix.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.GridView;
import android.widget.ImageView;

import net.tellenix.wallpaper.additional.URLS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    /**
     * Tests trigger items through this menu rather than through views, so they depend on the
     * toolbar having inflated its three items during setup.
     */
    private Menu menu;

    @Before
    public void launch() throws Exception {
        Images.resetGlide();
        // Started as the launcher starts it: the manifest's MAIN/LAUNCHER activity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("net.tellenix.wallpaper");
        // Makes sure the launch intent resolves to MainActivity, so the tests go through the real
        // launcher entry point; a null launch intent would fail here with NullPointerException.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // menu, the grid and the ad calls all exist before any test runs.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void homeScreenShowsMenuGridAndAds() throws Exception {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(activity.getSupportActionBar());
        assertEquals(activity.getResources().getColor(R.color.colorPrimary),
                ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(3, menu.size());
        assertNotNull(menu.findItem(R.id.add_click));
        assertNotNull(menu.findItem(R.id.other_apps));
        assertNotNull(menu.findItem(R.id.policy));

        GridView grid = activity.findViewById(R.id.grid_view);
        // The grid must hold one item per raw field, and item i must be the id of field i; the
        // viewer test's openAt relies on this same order to turn a raw id into a position.
        assertEquals(R.raw.class.getFields().length, grid.getAdapter().getCount());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            assertEquals(R.raw.class.getFields()[i].getInt(null), grid.getAdapter().getItem(i));
        }
        // Idles the looper until Glide has filled the first cell, because decoding happens on
        // background threads.
        Images.awaitImage((ImageView) grid.getChildAt(0));

        String unitId = activity.getString(R.string.yekeUnitId);
        // The first log reads true only if the unit id was set before loadAd, since
        // InterstitialAd.loadAd sets loaded from whether an id is present.
        assertEquals("loaded " + unitId + ": true", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
        assertEquals("initialized " + activity.getString(R.string.kicikAppId),
                ShadowLog.getLogsForTag("MobileAds").get(0).msg);
        // Exactly one AdView log means the banner's loadAd ran once during setup.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
    }

    @Test
    public void addClickShowsTheInterstitialOnlyWhileLoaded() {
        // The first tap finds the interstitial loaded and shows it, and show() then clears the
        // loaded flag.
        menu.performIdentifierAction(R.id.add_click, 0);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").stream()
                .filter(log -> log.msg.startsWith("shown")).count());

        // The count stays at one, so a tap while the ad is not loaded shows nothing, and nothing
        // reloaded the ad between the taps.
        menu.performIdentifierAction(R.id.add_click, 0);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").stream()
                .filter(log -> log.msg.startsWith("shown")).count());
    }

    @Test
    public void otherAppsOpensTheMarketSearch() {
        menu.performIdentifierAction(R.id.other_apps, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(URLS.marketLink), started.getData());
    }

    @Test
    public void otherAppsFallsBackToTheWebStoreWithoutAMarketApp() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(URLS.playStoreLink));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web store intent gets a resolving activity. With checkActivities(true),
        // startActivity throws ActivityNotFoundException for any intent that nothing resolves, so
        // the market intent fails and the activity must retry with playStoreLink.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        menu.performIdentifierAction(R.id.other_apps, 0);
        assertEquals(Uri.parse(URLS.playStoreLink), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void policyOpensThePrivacyPolicy() {
        menu.performIdentifierAction(R.id.policy, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(URLS.policyLink), started.getData());
    }

    @Test
    public void gridCellOpensTheViewerAtItsPosition() {
        GridView grid = activity.findViewById(R.id.grid_view);
        // A second cell must be laid out; position 1 is used so that an index that stays at 0
        // could not pass.
        assertTrue(grid.getChildCount() > 1);
        grid.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SekilGosterenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("imageIndex", -1));
    }
}
