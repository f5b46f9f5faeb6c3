// Stand-in for the ad service's AdRequest: a plain replacement with no server behind it.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;

public class AdRequest {
	/** The error code that a load gets when the device reports no network. */
	static final int ERROR_CODE_NETWORK_ERROR = 2;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	/**
	 * Serves this request: the load succeeds while the device reports an active network and fails
	 * with the network error code when it reports none. Tells the listener and returns the outcome.
	 */
	boolean serve(Context context, AdListener listener) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The outcome rests only on network presence, whereas the real library requests an ad from
		// a server.
		boolean loaded = cm.getActiveNetworkInfo() != null;
		if (loaded) {
			listener.onAdLoaded();
		} else {
			listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
		}
		return loaded;
	}
}
