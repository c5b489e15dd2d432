/*
 * Stand-in for the ad SDK, which no registry serves. There is no ad network here: every ad
 * request fails, and no ad is ever shown.
 */
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	// With no ad network to ask, the request fails at once.
	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NETWORK_ERROR);
		}
	}

	public void show() {
	}
}
