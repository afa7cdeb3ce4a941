/*
 * Places a bottom-aligned AdMob banner in a RelativeLayout and switches its visibility from any
 * thread by posting the change to the UI thread. The constructor builds and attaches the view,
 * sizes it from the screen height, and then requests an ad. The AdView and the loaded flag are
 * static, so all instances and the static helpers share the most recently built banner until
 * destroy clears it.
 */
package com.welsalor.abc123.lernen.ads.admob;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.serverRequest.connexion.InternetConnexion;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.purchase.InAppPurchase;
import com.google.android.gms.ads.purchase.InAppPurchaseListener;

public class AdBanner implements InAppPurchaseListener {

    private final String ADMOB_SITE_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    /**
     * Static, so a second AdBanner replaces the view that loadAdView, getAdHeight and destroy act
     * on.
     */
    private static AdView adView;
    private static boolean loaded = false;
    /**
     * Mirrors the view's visibility, but it is only updated once the posted UI runnables have run.
     */
    private boolean adMobVisible;
    private RelativeLayout layout;
    private SView sView;

    public AdBanner(SView sView, RelativeLayout relativeLayout){
        this.sView = sView;
        this.layout = relativeLayout;
        setupAdMob();
        // The listener is attached after setupAdMob has already started the request. The flag it
        // sets is static and is never reset.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded = true;
                super.onAdLoaded();
            }
        });
    }

    private void setupAdMob() {
        String adMobPublisherID = ADMOB_SITE_ID;
        float density = sView.getResources().getDisplayMetrics().density;
        int sh = SView.getScreenHeight();
        // Height in dp is one sixth of the screen height divided by density. For example, with
        // sh=1920 and density 3, (240+80)/3 gives 106.
        int adHeight = (int)((sh/8 + sh/24)/density);
        // The 32:5 ratio makes the width 6.4 times the height, so 106 becomes 678 by integer
        // division.
        int adWidth = adHeight * 32 / 5;
        final AdSize adSize = new AdSize(adWidth, adHeight);
        adView = new AdView(sView);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adMobPublisherID);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(adView, params);
        // Moves the child at index 1 to the end of the child list so it draws above the others.
        // Which view that is depends on what the layout already held.
        layout.bringChildToFront(layout.getChildAt(1));
        sView.runOnUiThread(new Runnable() {
            public void run() {
                Bundle extras = new Bundle();
                // Marks the request as family-directed through the AdMob adapter's network extras.
                extras.putBoolean("is_designed_for_families",true);
                adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
            }
        });
        adMobVisible();
        // Set directly as well so isAdMobVisible reports true before the posted runnable runs.
        adMobVisible = true;
    }

    /**
     * Does nothing when offline or after destroy has nulled the shared view. This request carries
     * no family extras.
     */
    public static void loadAdView(){
        if (InternetConnexion.hasInternet() && adView!=null)
            adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the banner and returns true, whatever the argument is.
     */
    public boolean setAdMobVisibility(Boolean b) {
        adMobVisible();
        return true;
    }

    private void adMobVisible() {
        sView.runOnUiThread(new Runnable() {
            public void run() {
                adView.setVisibility(View.VISIBLE);
                adMobVisible = true;
            }
        });

    }

    public void adMobINVisible() {
        sView.runOnUiThread(new Runnable() {
            public void run() {
                adView.setVisibility(View.GONE);
                adMobVisible = false;
            }
        });

    }

    /**
     * Returns the laid-out height in pixels. This is 0 before the first layout pass and after
     * destroy.
     */
    public static int getAdHeight(){
        if (adView!=null)
            return adView.getHeight();
        else
            return 0;
    }

    public boolean isAdMobVisible() {
        return adMobVisible;
    }
    /**
     * Nulling the static view makes getAdHeight return 0 and loadAdView skip its request.
     */
    public void destroy(){
        if (adView != null){
            adView.destroy();
            adView=null;
        }
    }

    @Override
    public void onInAppPurchaseRequested(InAppPurchase inAppPurchase) {

    }

    public static boolean isLoaded() {
        return loaded;
    }
}
