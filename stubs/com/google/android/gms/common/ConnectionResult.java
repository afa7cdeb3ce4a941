/* Stand-in for Google Play services (not served by any registry here): the services always report SUCCESS. */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
