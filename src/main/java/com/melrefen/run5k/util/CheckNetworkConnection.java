/*
 * Reports whether the active network is mobile or Wi-Fi. It returns false for no network, for any
 * other network type, or for any exception while querying the connectivity service.
 */
package com.melrefen.run5k.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetworkConnection {

    public static boolean isNetworkAvailable(Context mContext) {
        boolean isConnected = false;

        // Connectivity type
        int cellularConnectivity = ConnectivityManager.TYPE_MOBILE;
        int wiFiConnectivity = ConnectivityManager.TYPE_WIFI;
        final int[] connectivityTypes = {cellularConnectivity, wiFiConnectivity};

        try {
            ConnectivityManager cm = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            for (int i = 0; i < connectivityTypes.length; i++) {
                // The same active network is fetched on every pass, so the loop only compares its
                // type with each listed type in turn.
                NetworkInfo netInfo = cm.getActiveNetworkInfo();

                if (netInfo != null && netInfo.getType() == connectivityTypes[i]) {
                    isConnected = true;
                    break;

                }
            }
        } catch (Exception e) {
            // A failed lookup of the connectivity service counts as offline.
            isConnected = false;
        }
        return isConnected;
    }
}
