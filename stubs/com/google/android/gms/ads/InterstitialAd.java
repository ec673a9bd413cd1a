// Stand-in for the ad library's InterstitialAd (the ad service is not served here): no network;
// it counts as loaded once loadAd was called after its unit id was set, until it is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Without a unit id this stub reports not loaded; the library throws instead.
        loaded = adUnitId != null;
        Log.i("InterstitialAd", "loaded " + adUnitId + ": " + loaded);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "shown " + adUnitId);
        loaded = false;
    }
}
