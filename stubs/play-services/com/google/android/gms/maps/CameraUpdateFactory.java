/*
 * Stand-in for Google Play services, which needs the Play services app of a device and is not
 * served here. It keeps what the app hands it and renders nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
