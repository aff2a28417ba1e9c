/*
 * Rations interstitial ads with a counter stored in preferences under "AdShowCount". Each
 * CountLoadShowAd call below adShowNum raises the counter, and at the threshold a loaded
 * interstitial is shown; opening that ad resets the counter to zero. mobileAds initializes the
 * SDK, preloads the first interstitial and loads the activity's banner. After an interstitial
 * closes or fails to load, its listener swaps in a freshly loaded successor, so callbacks reassign
 * mInterstitialAd as well as callers.
 */
package com.calrotor.autocountercompact;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ClassLoadShowAds {

    public String appID = "YOUR_ADMOB_APP_ID"; // AdMob app ID
    public String unitID = "YOUR_AD_UNIT_ID"; // interstitial ad unit ID
    public InterstitialAd mInterstitialAd;
    private final int adShowNum = 9; //  point where you want to show ad
    private AdView mAdView;

    public void mobileAds(final Activity activity) {

        // Initialize mobile ads with the app ID
        MobileAds.initialize(activity, appID);

        // Load interstitial ad
        mInterstitialAd = newInterstitialAd(activity);
        loadInterstitial();

        //Banner
        mAdView = activity.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    public void CountLoadShowAd(final Activity activity) {

        DataPersist dp = new DataPersist();
        // The second read below returns this same stored value; the 0 default applies only while
        // the key is unset.
        int adCount = dp.getAdShowCount("AdShowCount",0,activity);

        // With adShowNum 9, a stored 8 becomes 9 and no ad shows; the next call sees 9 and shows a
        // loaded ad. If none is loaded, a new one is requested and the count stays at 9, so later
        // calls try again.
        if(dp.getAdShowCount("AdShowCount",adCount, activity) < adShowNum){
            adCount = adCount + 1;
            dp.saveAdShowCount("AdShowCount", adCount, activity);
        }else if ( mInterstitialAd != null && mInterstitialAd.isLoaded() && (dp.getAdShowCount("AdShowCount",adCount, activity) >= adShowNum) ) {
            mInterstitialAd.show();
        } else {
            mInterstitialAd = newInterstitialAd(activity);
            loadInterstitial();
        }

    }

    private void loadInterstitial() {
        // Load interstitial
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Expects mInterstitialAd to be assigned already; both callers set it just before this
        // call.
        mInterstitialAd.loadAd(adRequest);
    }


    private InterstitialAd newInterstitialAd(final Activity activity) {

        final DataPersist dp = new DataPersist();

        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(unitID);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
                dp.saveAdShowCount("AdShowCount", 0, activity);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Clearing the spent ad's listener stops it from calling back again; the
                // replacement carries its own listener.
                mInterstitialAd = null;
                interstitialAd.setAdListener(null);
                mInterstitialAd = newInterstitialAd(activity);
                loadInterstitial();
            }

            @Override
            public void onAdClosed() {
                mInterstitialAd = null;
                interstitialAd.setAdListener(null);
                mInterstitialAd = newInterstitialAd(activity);
                loadInterstitial();
            }
        });
        return interstitialAd;
    }

}
