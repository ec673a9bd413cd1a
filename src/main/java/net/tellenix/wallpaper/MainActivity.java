/*
 * Main screen that sets up the toolbar, fills a GridView with the raw resource IDs found by
 * reflection on R.raw, and loads a banner and an interstitial ad through AdsLoader. onCreate runs
 * initViews, init and setAds in that order, because init and setAds use the views that initViews
 * looks up. The options menu either shows the interstitial, opens the store listing (the market
 * link first, then the web link if no app handles it), or opens the policy page.
 */
package net.tellenix.wallpaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.tellenix.wallpaper.additional.AdsLoader;
import net.tellenix.wallpaper.additional.URLS;

public class MainActivity extends AppCompatActivity {

    private GridView grid;
    private GridAdapter gridviewAdapter;
    private ArrayList<Integer> images;

    private Toolbar yuxariBar;

    private AdsLoader adLoader;
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;
    private  AdView adView;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initViews();
        init();
        setAds();



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.add_click:
                // The ad is shown only once it has loaded; otherwise the click does nothing, and
                // no new load is requested here.
                if (interstitialAd.isLoaded()) {
                   interstitialAd.show();
                }

                break;

            case R.id.other_apps:
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URLS.marketLink));
                    startActivity(intent);
                }catch(ActivityNotFoundException anfe){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URLS.playStoreLink));
                    startActivity(intent);
                }
                break;
            case R.id.policy:
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(URLS.policyLink));
                    startActivity(i);
                } catch (Exception e) {}
                break;
        }

        // Every item, handled or not, ends here, so the superclass result is what the menu
        // receives.
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        yuxariBar = findViewById(R.id.toolbar);
        grid = findViewById(R.id.grid_view);
        adView = findViewById(R.id.balacaReklam);
    }

    private void setAds() {
        adLoader = new AdsLoader(this);
        interstitialAd = new InterstitialAd(this);
        adRequest = new AdRequest.Builder().build();
        adLoader.initAds(interstitialAd,adRequest,adView);
    }
    private void init() {
        // The menu is inflated onto the toolbar directly before the toolbar becomes the action
        // bar, whose menu onCreateOptionsMenu also fills.
        yuxariBar.inflateMenu(R.menu.menu);
        setSupportActionBar(yuxariBar);
        yuxariBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        images = readImagesFromRaw();
        gridviewAdapter = new GridAdapter(this, images);
        grid.setAdapter(gridviewAdapter);
        // Views support nested scrolling only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            grid.setNestedScrollingEnabled(true);
        }
    }

    /**
     * Reads the public static fields of R.raw in getFields order and takes each int value with a
     * null receiver, which works because the fields are static. The index is the count already
     * added, so on success each pass reads the next field; three fields yield three IDs in field
     * order.
     */
    public ArrayList<Integer> readImagesFromRaw() {
        Field[] fields = R.raw.class.getFields();
        ArrayList<Integer> rids = new ArrayList<Integer>();

        for (Field f : fields) {
            try {
                int rid = fields[rids.size()].getInt(null);
                rids.add(rid);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return rids;
    }

}
