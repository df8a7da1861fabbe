/*
 * Activity base that adds up to two banner ads and one interstitial ad on top of the splash and
 * back-button handling it inherits. Each banner is built in code and added to a LinearLayout found
 * by id, and that layout is shown once the banner's first ad loads. Failures during setup are
 * swallowed, which leaves the screen without that ad. The interstitial keeps its own
 * isLoadedInterstitial flag: its listener sets it, and each load request and each show clears it.
 * It can reload itself after closing. The lifecycle overrides forward resume, pause and destroy to
 * whichever banners were created.
 */
package com.dalvevex.arbactivity;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ArbBaseAdmob extends ArbBaseActivity {
    private AdView adView1;
    private AdView adView2;
    private InterstitialAd interstitialAd;
    private boolean isLoaded1 = false;
    private boolean isLoaded2 = false;
    private boolean isLoadedInterstitial = false;
    private boolean isReloadInterstitial = false;

    /**
     * smartBanner picks SMART_BANNER over the fixed BANNER size. Unlike startAdmob2, this leaves
     * the container's visibility as the layout defines it until the first ad arrives. If
     * setLayoutADS is missing or is not a LinearLayout, the cast or addView throws and the catch
     * skips the banner.
     */
    public void startAdmob(String publicID, int setLayoutADS, boolean smartBanner) {
        try {
            this.adView1 = new AdView(this);
            if (smartBanner) {
                this.adView1.setAdSize(AdSize.SMART_BANNER);
            } else {
                this.adView1.setAdSize(AdSize.BANNER);
            }
            this.adView1.setAdUnitId(publicID);
            final LinearLayout layout = (LinearLayout) findViewById(setLayoutADS);
            layout.addView(this.adView1);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
            this.adView1.loadAd(adRequest);
            this.adView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // isLoaded1 lets only the first successful load change visibility; later
                    // refreshes leave it alone.
                    if (!isLoaded1) {
                        isLoaded1 = true;
                        layout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public void startAdmob2(String publicID, int setLayoutADS, boolean smartBanner) {
        try {
            this.adView2 = new AdView(this);
            if (smartBanner) {
                this.adView2.setAdSize(AdSize.SMART_BANNER);
            } else {
                this.adView2.setAdSize(AdSize.BANNER);
            }
            this.adView2.setAdUnitId(publicID);
            final LinearLayout layout = (LinearLayout) findViewById(setLayoutADS);
            // GONE until the first ad loads, then VISIBLE, so no empty gap is shown.
            layout.setVisibility(View.GONE);
            layout.addView(this.adView2);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
            this.adView2.loadAd(adRequest);
            this.adView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (!isLoaded2) {
                        isLoaded2 = true;
                        layout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public void startAdmobInterstitial(String publicID, boolean reloadInterstitial) {
        // An empty id skips the interstitial. publicID must be non-null, because equals runs
        // outside the try.
        if (!publicID.equals("")) {
            try {
                this.isReloadInterstitial = reloadInterstitial;
                this.interstitialAd = new InterstitialAd(this);
                this.interstitialAd.setAdUnitId(publicID);
                this.interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        isLoadedInterstitial = true;
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        isLoadedInterstitial = false;
                    }

                    @Override
                    public void onAdClosed() {
                        // With reloadInterstitial true, a new ad is requested each time one is
                        // dismissed, so showAdmobDialog can show another one later.
                        if (isReloadInterstitial) {
                            loadInterstitial();
                        }
                    }
                });
                loadInterstitial();
            } catch (Exception e) {
            }
        }
    }

    private void loadInterstitial() {
        // Cleared before the request so the flag stays false until onAdLoaded fires for this new
        // ad.
        this.isLoadedInterstitial = false;
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
    }

    private boolean showAdmobInterstitial() {
        boolean rsl = false;
        // Both the SDK's isLoaded and the local flag must be true. Clearing the flag before show
        // stops a second call from showing the same ad again.
        if (this.interstitialAd != null && this.interstitialAd.isLoaded() && this.isLoadedInterstitial) {
            this.isLoadedInterstitial = false;
            this.interstitialAd.show();
            rsl = true;
        }
        return rsl;
    }

    public void showAdmobDialog() {
        if (this.isLoadedInterstitial) {
            // The boolean from showAdmobInterstitial is dropped, so callers get no signal of
            // whether an ad appeared.
            showAdmobInterstitial();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A banner field is null when its startAdmob call never ran or its AdView constructor
        // threw, so each call is guarded.
        if (this.adView1 != null) {
            this.adView1.resume();
        }
        if (this.adView2 != null) {
            this.adView2.resume();
        }
    }

    @Override
    public void onPause() {
        // Banners are paused before super.onPause and destroyed before super.onDestroy, the
        // reverse of onResume, where super runs first.
        if (this.adView1 != null) {
            this.adView1.pause();
        }
        if (this.adView2 != null) {
            this.adView2.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (this.adView1 != null) {
            this.adView1.destroy();
        }
        if (this.adView2 != null) {
            this.adView2.destroy();
        }
        super.onDestroy();
    }
}
