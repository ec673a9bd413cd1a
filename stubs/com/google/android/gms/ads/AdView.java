// Stand-in for the ad library's banner view (the ad service is not served here): an empty view
// that logs each load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs, unlike the library, which requests a banner.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdView", "banner loaded");
    }
}
