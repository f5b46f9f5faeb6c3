// Stand-in for the ad service's banner view: a plain replacement with no server behind it. A loaded
// banner shows as a plain bar with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// The listener runs synchronously here, whereas the real AdView reports the load result
		// asynchronously.
		if (request.serve(getContext(), listener)) {
			setText("Ad");
			setGravity(Gravity.CENTER);
			setTextColor(Color.BLACK);
			setBackgroundColor(Color.LTGRAY);
		}
	}
}
