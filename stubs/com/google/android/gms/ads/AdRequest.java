/*
 * Stand-in for Google's mobile ads library (not served here, and an ad service): it lets the
 * app's banner and interstitial code run, and no ad ever loads.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
