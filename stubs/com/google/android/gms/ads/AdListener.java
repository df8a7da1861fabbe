/*
 * Stand-in for Google's mobile ads library (not served here, and an ad service): it lets the
 * app's banner and interstitial code run, and no ad ever loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
