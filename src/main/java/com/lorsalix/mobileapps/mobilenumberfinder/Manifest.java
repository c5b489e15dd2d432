/*
 * Holds the app's custom maps-receive permission name as a compile-time constant.
 */
package com.lorsalix.mobileapps.mobilenumberfinder;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.lorsalix.mobileapps.mobilenumberfinder.permission.MAPS_RECEIVE";
    }
}
