// Stand-in for the ad network's banner view: not the real SDK. It takes its place in the layout and loads no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/**
	 * Does nothing here, unlike the SDK, which requests a banner ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
