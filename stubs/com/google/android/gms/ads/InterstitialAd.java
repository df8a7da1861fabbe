/*
 * Stand-in for Google's mobile ads library (not served here, and an ad service): it lets the
 * app's banner and interstitial code run, and no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * No interstitial ever loads, so isLoaded stays false and show does nothing.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
