// Stand-in for the ad service (no ad service here): there is no ad server, so no interstitial is
// ever loaded and none is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        // Never true, unlike the real ad.
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener adListener) {
    }
}
