/* Stand-in for Google Play services (not served by any registry here): no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty view in the banner's place; loadAd never loads anything. */
public class AdView extends View {
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) { super(context); }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest request) {}

    public void destroy() {}
}
