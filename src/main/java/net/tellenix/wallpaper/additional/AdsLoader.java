/*
 * Sets up a caller's interstitial and banner ads, reading the ad unit id and app id from string
 * resources through the Context given at construction. A single call to initAds configures and
 * loads both ads.
 */
package net.tellenix.wallpaper.additional;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import net.tellenix.wallpaper.R;

public class AdsLoader {

    Context context;

    public AdsLoader(Context context) {

        this.context = context;

    }

    public void initAds(InterstitialAd mInterstitialAd, AdRequest interstitialRequest,
                        AdView mAdView) {

        // The interstitial's ad unit id has to be set before its loadAd call below.
        mInterstitialAd.setAdUnitId(context.getResources()
                .getString(R.string.yekeUnitId));

        // This request goes only to the banner view; the interstitial is given a separate new
        // request.
        AdRequest adRequest = new AdRequest.Builder()

                .build();

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        MobileAds
                .initialize(context, context.getResources().getString(R.string.kicikAppId));

        mAdView.loadAd(adRequest);

    }
}
