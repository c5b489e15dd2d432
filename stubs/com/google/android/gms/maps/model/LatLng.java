/*
 * Stand-in for Play services and its map renderer, which no registry serves. It draws no map: the
 * map logs what it is told, so a run shows where the marker and the camera went.
 */
package com.google.android.gms.maps.model;

public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return "(" + latitude + "," + longitude + ")";
	}
}
