// Stand-in for the Google Mobile Ads SDK (an ad service): it serves no ad.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
