// Stand-in for the Google Mobile Ads SDK (an ad service): it serves no ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public abstract class UnifiedNativeAd {
    public interface OnLoadedListener {
        void onLoaded(UnifiedNativeAd ad);
    }

    /** A load never fills, so the listener is never called. */
    public static void load(Context context, OnLoadedListener listener) {
    }

    public abstract View getView();
}
