/* Stand-in for Google Play services (not served by any registry here): no purchase is ever made. */
package com.google.android.gms.ads.purchase;

public interface InAppPurchaseListener {
    void onInAppPurchaseRequested(InAppPurchase inAppPurchase);
}
