/*
 * Full-screen pager over the raw-resource wallpapers that sets the current one as the wallpaper.
 * onCreate reads the starting index from the intent and registers the page listener before
 * setViewPager selects that page. It also wires left and right arrows that move imageIndex within
 * 0..maxIndex. The set button shows the interstitial if it has loaded. From API 24 it then opens
 * SelectWallpaperDLG, which calls back wallpaperSelectionListener with 0 for the lock screen or 1
 * for the home screen; on older versions it targets the home screen directly. setWallpaper scales
 * the chosen resource against the display metrics captured in init and applies it.
 */
package net.tellenix.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import net.tellenix.wallpaper.additional.AdsLoader;
import net.tellenix.wallpaper.intrfc.WallpaperIdListener;

public class SekilGosterenActivity extends AppCompatActivity implements WallpaperIdListener {

    private RelativeLayout setButton;
    private ViewPager viewPager;
    private RelativeLayout sag;
    private RelativeLayout sol;
    private SekilGosterenAdapter sekilAdapteri;
    /**
     * Current page. It is shared by the page listener, both arrows and setWallpaper, which uses it
     * to index the array from getAllWallpapers.
     */
    private int imageIndex = 0;
    /**
     * Overwritten with the last valid page index in setViewPager, before that method selects the
     * starting page.
     */
    private int maxIndex = 8889;
    private WallpaperManager manager;
    private DisplayMetrics dm;
    private SelectWallpaperDLG selections;


    /**
     * In setWallpaper, 0 targets the lock screen and any other value targets the home screen. The
     * dialog sends 0 or 1, and the pre-API-24 path sets 1.
     */
    private int wallpaperImageId = 0;
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        initViews();
        init();
        setAds();

        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // To change the image to the one you are watching currently

                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    selectWallpaperType();
                } else {
                    // Without the flagged setBitmap overload of API 24 there is no separate
                    // lock-screen target, so the home screen is chosen without asking.
                    wallpaperImageId = 1;
                    setWallpaper();
                }
            }
        });

        // Registered before setViewPager, so the setCurrentItem call there already updates
        // imageIndex and the arrow visibility.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                imageIndex = position;
                // Only arrows that can move stay visible: the last page hides the right arrow and
                // page 0 hides the left one.
                if (imageIndex == maxIndex) {
                    sag.setVisibility(View.GONE);
                    sol.setVisibility(View.VISIBLE);
                } else if (imageIndex == 0) {
                    sag.setVisibility(View.VISIBLE);
                    sol.setVisibility(View.GONE);
                } else {
                    sag.setVisibility(View.VISIBLE);
                    sol.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        try {
            setViewPager();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        sag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound keeps imageIndex at or below maxIndex. setCurrentItem then fires
                // onPageSelected, which stores the same value and updates the arrows.
                if (imageIndex < maxIndex) {
                    imageIndex = imageIndex + 1;
                    viewPager.setCurrentItem(imageIndex);
                }
            }
        });

        sol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back stops at page 0 in the same way.
                if (imageIndex >= 1) {
                    imageIndex = imageIndex - 1;
                    viewPager.setCurrentItem(imageIndex);
                }
            }
        });
    }

    private void setWallpaper() {
        try {
            // The ID array is rebuilt by reflection on each call, in the same order as the pager's
            // array, so imageIndex picks the image on screen.
            int image = getAllWallpapers()[imageIndex];
            InputStream stream = getResources().openRawResource(image);
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            stream.close();


            int screenHeight = dm.heightPixels;
            int screenWidth = dm.widthPixels;

            // The height/width ratios decide which side is fitted. On a 1080x1920 screen (1.78), a
            // 2000x3000 image (1.5) takes the else branch and is fitted by height: 2000*1920/3000
            // = 1280 wide by 1920 high. A 1000x2000 image (2.0) is fitted by width: 1080 wide by
            // 2000*1080/1000 = 2160 high. Either way the bitmap covers the screen and overflows on
            // one side.
            double screenScale = screenHeight / (double) screenWidth;
            double imageScale = bitmap.getHeight() / (double) bitmap.getWidth();

            Bitmap scaled = null;

            if (screenScale <= imageScale) {
                scaled = Bitmap.createScaledBitmap(bitmap, screenWidth, (int) (bitmap.getHeight() * (double) screenWidth / bitmap.getWidth()), true);
            } else {
                scaled = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * (double) screenHeight / bitmap.getHeight()), screenHeight, true);
            }

            // The desired size is exactly the screen, with one offset step in each direction.
            manager.suggestDesiredDimensions(screenWidth, screenHeight);
            manager.setWallpaperOffsetSteps(1, 1);

            // From API 24 the lock-screen choice goes to setBitmap with FLAG_LOCK and backup
            // allowed; on older versions it uses the plain setBitmap.
            if (wallpaperImageId == 0) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    WallpaperManager.getInstance(this).setBitmap(scaled, null, true, WallpaperManager.FLAG_LOCK);
                } else {
                    manager.setBitmap(scaled);
                }

                customToastMessage("Lock screen wallpaper has been changed");
            } else {
                manager.setBitmap(scaled);
                customToastMessage("Home screen wallpaper has been changed");
            }

        } catch (IOException e) {
            e.printStackTrace();
            customToastMessage("Wallpaper could not be changed");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        setButton =  findViewById(R.id.set);
        viewPager =  findViewById(R.id.vpg);
        sag =  findViewById(R.id.right_lyt);
        sol =  findViewById(R.id.left_lyt);
        adView = findViewById(R.id.ad);
    }

    private void init() {
        sag.setFocusable(false);
        sol.setFocusable(false);

       // The grid position sent by GridAdapter, or 0 when the extra is absent.
       imageIndex  = getIntent().getIntExtra("imageIndex",0);
       Log.d("imageIndex  " ,"imageIndex" + imageIndex);

        manager = WallpaperManager.getInstance(this);
        // The display metrics are captured once here, so setWallpaper scales to the screen size at
        // creation time.
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    private void setAds() {
        interstitialAd = new InterstitialAd(this);
        adRequest = new AdRequest.Builder().build();
        AdsLoader adsLoader = new AdsLoader(this);
        adsLoader.initAds(interstitialAd,adRequest,adView);
    }

    private void setViewPager() throws IllegalAccessException {
        // The adapter and maxIndex come from the same reflected list, so the page count equals
        // maxIndex + 1.
        sekilAdapteri = new SekilGosterenAdapter(this, getAllWallpapers());
        viewPager.setAdapter(sekilAdapteri);
        // maxIndex is set before the start page is selected, so the page listener already hides
        // the arrow at an end; page 0 selects nothing and keeps the layout's hidden previous arrow.
        maxIndex = getAllWallpapers().length - 1;
        viewPager.setCurrentItem(imageIndex);
    }

    @Override
    public void wallpaperSelectionListener(int wallpaperId) {
        wallpaperImageId = wallpaperId;
        setWallpaper();
    }

    private void selectWallpaperType() {
        // The activity serves as both context and callback; the dialog calls
        // wallpaperSelectionListener and then dismisses itself.
        selections = new SelectWallpaperDLG(this, this);
        selections.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        selections.getWindow().getAttributes().windowAnimations = R.style.DialogAnim_DialogOpenCloseAnimation;
        // requestFeature must run before the dialog's content view is set, which happens in its
        // onCreate during show, so it has to come before show.
        selections.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        selections.show();
    }

    /**
     * Copies every public static field of R.raw, in getFields order, into an array of the same
     * length; getInt(null) works because the fields are static.
     */
    private  int[] getAllWallpapers() throws IllegalAccessException {
        Field[] fields = R.raw.class.getFields();
        int[] rids = new int[fields.length];

        for (int i = 0; i < fields.length; i++) {
            rids[i] = fields[i].getInt(null);
        }

        return rids;
    }

    public void customToastMessage(String message) {
        // The message layout is inflated without a parent and shown as a short Toast with a custom
        // view.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.message,null);

        TextView text = layout.findViewById(R.id.toast_msg);
        text.setText(message);

        Toast toast = new Toast(this);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

}
