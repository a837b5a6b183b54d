// Stand-in for the ad service (no ad service here): the listener of an interstitial ad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
