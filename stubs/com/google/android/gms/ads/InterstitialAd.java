// Stand-in for the ad service's interstitial: a plain replacement with no server behind it. A shown
// ad is a full-screen Dialog with the word "Ad", and showing it uses it up.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd {
	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/**
	 * The ID is ignored here, whereas the real InterstitialAd requires one before loadAd and
	 * throws without it.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = request.serve(context, listener);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		Dialog dialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView tv = new TextView(context);
		tv.setText("Ad");
		tv.setGravity(Gravity.CENTER);
		dialog.setContentView(tv);
		dialog.show();
	}
}
