/*
 * Stand-in for the ad service's banner view, which is not rebuilt here: an empty View that the
 * screens add to their ad container. It loads and shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/**
	 * Requests no ad, unlike the real AdView.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
