/*
 * Loads and shows an AdMob interstitial, and on close can signal SView to exit the program.
 * updateGoogleServices stores whether Play Services is available in a static flag, and
 * showInterstitial refuses to show anything without it. The expected order is loadInterstitial,
 * then showInterstitial. setAdAtEndProgram arms a one-shot exit that the close listener consumes.
 */
package com.welsalor.abc123.lernen.ads.admob;

import android.app.Dialog;
import android.os.Bundle;

import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.serverRequest.connexion.InternetConnexion;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.purchase.InAppPurchase;
import com.google.android.gms.ads.purchase.InAppPurchaseListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class AdInterstitial implements InAppPurchaseListener {
    private static final String AD_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

    /**
     * Static, so every instance gates showing on the result of the most recent check.
     */
    private static boolean googleServices;
    private InterstitialAd interstitialAd;
    private boolean loaded;
    /**
     * Static one-shot flag that is shared across instances. It is cleared after the exit is
     * requested.
     */
    private static boolean adAtEndProgram;

    /**
     * When Play Services is unavailable, shows the platform's error dialog for that status code
     * with request code 0 and returns false.
     */
    public static boolean updateGoogleServices(SView sView){
        googleServices = (GooglePlayServicesUtil.isGooglePlayServicesAvailable(sView) == ConnectionResult.SUCCESS);

        if (!googleServices) {
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(
                    GooglePlayServicesUtil.isGooglePlayServicesAvailable(sView), sView, 0);
            errorDialog.show();
            return false;
        }
        return true;
    }
    /**
     * The return value of the check is ignored, so the ad object is built even without Play
     * Services, but showInterstitial will then return false.
     */
    public AdInterstitial(SView sView) {
        updateGoogleServices(sView);

        interstitialAd = new InterstitialAd(sView);
        interstitialAd.setAdUnitId(AD_UNIT_ID);

        interstitialAd.setInAppPurchaseListener(AdInterstitial.this);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Only an ad closed while the flag is armed triggers the exit, and clearing the
                // flag stops later closes from exiting too.
                if ( adAtEndProgram ){
                    SView.setExitProgram(true);
                    adAtEndProgram = false;
                }
            }
        });


    }

    /**
     * Returns false when offline or when an ad is already waiting. True only means a request was
     * issued, not that an ad arrived.
     */
    public boolean loadInterstitial() {
        if (!InternetConnexion.hasInternet() || interstitialAd.isLoaded())
            return false;

        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families",true);
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        // Any exception raised while starting the load is swallowed, and the method still returns
        // true.
        try{
            interstitialAd.loadAd(adRequest);
        }catch (Exception e){}
        return true;
    }

    /**
     * Records in loaded whether an ad was ready at the time of this call.
     */
    public boolean showInterstitial() {
        if (googleServices){
            if (interstitialAd.isLoaded()) {
                loaded = true;
                interstitialAd.show();
                showed = true;
            } else
                loaded = false;

            // Once set, showed stays true for this instance, so a later call that finds no ad
            // still returns true.
            return showed;
        }
        return false;
    }

    @Override
    public void onInAppPurchaseRequested(InAppPurchase inAppPurchase) {

    }

    public boolean isLoaded(){
        return loaded;
    }

    public boolean isShowed() {
        return showed;
    }

    /**
     * Clears only the local flag and does not request a new ad.
     */
    public void reLoad() {
        loaded = false;
    }

    private boolean showed;

    public boolean isAdAtEndProgram() {
        return adAtEndProgram;
    }

    /**
     * Arms the exit so that the next closed interstitial, from any instance, ends the program.
     */
    public static void setAdAtEndProgram(boolean b) {
        adAtEndProgram = b;
    }
}
