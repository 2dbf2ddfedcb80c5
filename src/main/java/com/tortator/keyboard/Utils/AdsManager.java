package com.tortator.keyboard.Utils;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The app's ads: a native ad into a screen's placeholder, and one interstitial at a time.
 */
public class AdsManager {
    /**
     * Only one interstitial is held; another loadInterstitial replaces it, loaded or not.
     */
    private static InterstitialAd interstitialAd;

    public static void showNativeAd(Activity activity, final FrameLayout placeholder) {
        UnifiedNativeAd.load(activity, new UnifiedNativeAd.OnLoadedListener() {
            @Override
            public void onLoaded(UnifiedNativeAd ad) {
                // Clears the placeholder first so only the latest ad shows.
                placeholder.removeAllViews();
                placeholder.addView(ad.getView());
            }
        });
    }

    public static void loadInterstitial(Activity activity, AdListener listener) {
        interstitialAd = new InterstitialAd();
        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd();
    }

    /** The listener is told when the ad closes, or at once when none is loaded. */
    public static void showInterstitial(Activity activity, AdListener listener) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // The listener given at loading is replaced, so only the caller of show hears the
            // close.
            interstitialAd.setAdListener(listener);
            interstitialAd.show(activity);
        } else {
            listener.onAdClosed();
        }
    }
}
