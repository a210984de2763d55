/*
 * Stand-in for Google Play services, which needs the Play services app of a device and is not
 * served here. It keeps what the app hands it and renders nothing.
 */
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
