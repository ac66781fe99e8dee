/*
 * Captures the generic type ArrayList<String> at runtime as a Gson TypeToken subclass.
 */
package com.melrefen.run5k.fragments;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MapFragment$1$2 extends TypeToken<ArrayList<String>> {
}
