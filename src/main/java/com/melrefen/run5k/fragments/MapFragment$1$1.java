/*
 * Captures the generic type ArrayList<LatLng> at runtime as a Gson TypeToken subclass.
 */
package com.melrefen.run5k.fragments;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MapFragment$1$1 extends TypeToken<ArrayList<LatLng>> {
}
