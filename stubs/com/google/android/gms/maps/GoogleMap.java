/*
 * Stand-in for Play services and its map renderer, which no registry serves. It draws no map: the
 * map logs what it is told, so a run shows where the marker and the camera went.
 */
package com.google.android.gms.maps;

import android.util.Log;

import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;
	static final String TAG = "GoogleMap";
	private final UiSettings uiSettings = new UiSettings();

	public void setMapType(int type) {
		Log.i(TAG, "map type " + type);
	}

	public void setMyLocationEnabled(boolean enabled) {
		Log.i(TAG, "my location " + enabled);
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void clear() {
		Log.i(TAG, "cleared");
	}

	public void addMarker(MarkerOptions marker) {
		Log.i(TAG, "marker " + marker.getTitle() + " at " + marker.getPosition());
	}

	public void animateCamera(CameraUpdate update) {
		Log.i(TAG, "camera to " + update.position.target + " zoom " + update.position.zoom);
	}
}
