/*
 * Exposes the MAPS_RECEIVE permission name as a string constant.
 */
package com.melrefen.run5k;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.melrefen.run5k.permission.MAPS_RECEIVE";
    }
}
