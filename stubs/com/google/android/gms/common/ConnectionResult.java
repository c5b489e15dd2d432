/*
 * Stand-in for Play services and its map renderer, which no registry serves. It draws no map: the
 * map logs what it is told, so a run shows where the marker and the camera went.
 */
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SUCCESS = 0;
}
