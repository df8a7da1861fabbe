/*
 * Stand-in for Google's mobile ads library (not served here, and an ad service): it lets the
 * app's banner and interstitial code run, and no ad ever loads.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();
}
