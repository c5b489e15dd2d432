/*
 * Stand-in for Play services and its map renderer, which no registry serves. It draws no map: the
 * map logs what it is told, so a run shows where the marker and the camera went.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
	// The stand-in is always present.
	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
