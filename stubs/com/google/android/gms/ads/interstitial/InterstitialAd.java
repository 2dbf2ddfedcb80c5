// Stand-in for the Google Mobile Ads SDK (an ad service): it serves no ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

/**
 * A load never fills, so it is never loaded, shown or closed.
 */
public class InterstitialAd {
    public void setAdListener(AdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity) {
    }
}
