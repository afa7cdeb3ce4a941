/* Stand-in for Google Play services (not served by any registry here): the AdMob network whose
   extras a request carries. */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
