/*
 * Shows a gallery of 25 gun pictures and plays the matching sound when the large picture is
 * tapped. A gallery tap stores the position in value, shows that picture, and resets the current
 * player. Some positions also show an interstitial ad and request a new one. The image, info and
 * gallery listeners all read value, and the image listener also reads and replaces the shared
 * mPlayer. The info button opens a dialog with the gun's name and an HTML asset page, and the back
 * key closes the activity only when a network is reported.
 */
package com.melleza.gunsounds;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melleza.realgunsounds.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity implements OnItemClickListener {
	/**
	 * Indexed by gallery position, 0 to 24, and kept parallel to names, so entry i here, names[i]
	 * and case i of the image switch describe the same gun.
	 */
	int[] pics = { R.drawable.shotgun, R.drawable.ak47, R.drawable.famas,
			R.drawable.m4a1, R.drawable.scar_h, R.drawable.tar_21,
			R.drawable.fal, R.drawable.m16a4, R.drawable.acr, R.drawable.f2000,
			R.drawable.mini_uzi, R.drawable.p90, R.drawable.vector,
			R.drawable.ump5k, R.drawable.mp5k, R.drawable.l86_lsw,
			R.drawable.rpd, R.drawable.mg4, R.drawable.aug_hbar,
			R.drawable.m240, R.drawable.intervention,
			R.drawable.barrett_50_cal, R.drawable.wa2000, R.drawable.m14_m21,
			R.drawable.aa_12
	};
	String[] names = { "Shotgun", "AK47", "Famas", "M4A1", "Scar H", "Tar 21",
			"Fal", "M16a4", "ACR", "F2000", "Min Uzi", "P90", "Vector",
			"Ump5k", "Mp5k", "L86 Lws", "RPD", "MG4", "Aug Hbar", "M240",
			"Intervention", "Barrett 50 Cal", "Wa 2000", "M14/M21", "AA 12"
	};

	ImageButton infoBtn, moreApps;
	/**
	 * Selected gallery position, read by the info and image listeners; it is 0 until the first
	 * gallery tap, so the info dialog first shows Shotgun and the image plays the shotgun sound.
	 */
	int value;
	ImageView imageView;
	MediaPlayer mPlayer;
	Context ct;
	private AdView adView;

	InterstitialAd mInterstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// Local variable that the anonymous listener below captures; the banner is shown or hidden
		// only after each load attempt finishes.
		AdView adView = findViewById(R.id.adView6);

		AdRequest adRequest = new AdRequest.Builder().build();
		// hide the banner when no ad could be loaded
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				adView.setVisibility(View.GONE);
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}

		});
		adView.loadAd(adRequest);

		initializeInterstitial();
		loadInterstitial();

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// initializing the gallery widget
		Gallery gl = findViewById(R.id.Gallery01);
		gl.setAdapter(new ImageAdapter(this, pics));

		ct = this;

		// initializing the mediaplayer
		mPlayer = MediaPlayer.create(ct, R.raw.shotgun);
		mPlayer.start();
		mPlayer.pause();
		// initializing the imageview
		imageView = findViewById(R.id.ImageView01);

		gl.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Stored in the field rather than used only here, because the info and image click
				// listeners read it later.
				value = position;
				// Positions 1, 5, 10, 15 and 24 try to show the current interstitial before
				// building a new one. Positions 0, 2, 4, 12, 14, 18, 20 and 22 only build and
				// request a new one. Any other position, such as 3, leaves the current ad
				// untouched.
				if (value == 0) {
					initializeInterstitial();
					loadInterstitial();
				} else if (value == 1) {

					// Must come before initializeInterstitial, which replaces mInterstitial with a
					// new, unloaded ad; in the other order isLoaded would be false and nothing
					// would show.
					showInterstitial();
					initializeInterstitial();
					loadInterstitial();
				} else if (value == 2) {
					initializeInterstitial();
					loadInterstitial();
				} else if (value == 4) {
					initializeInterstitial();
					loadInterstitial();
				} else if (value == 5) {
					showInterstitial();
					initializeInterstitial();
					loadInterstitial();
				} else if (value == 10) {
					showInterstitial();
					initializeInterstitial();
					loadInterstitial();
				} else if (value == 12) {
					initializeInterstitial();
					loadInterstitial();
				} else if (value == 14) {
					initializeInterstitial();
					loadInterstitial();
				} else if (value == 15) {
					showInterstitial();
					initializeInterstitial();
					loadInterstitial();
				} else if (value == 18) {
					initializeInterstitial();
					loadInterstitial();
				} else if (value == 20) {
					initializeInterstitial();
					loadInterstitial();
				} else if (value == 22) {
					initializeInterstitial();
					loadInterstitial();
				} else if (value == 24) {
					showInterstitial();
					initializeInterstitial();
					loadInterstitial();
				}
				imageView.setImageResource(pics[position]);
				// stop playing the previous audio when another gun is selected
				mPlayer.pause();
				mPlayer.reset();
			}
		});
		infoBtn = findViewById(R.id.btnInfo);
		infoBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog is built on every tap, so its title and page always follow the
				// current value.
				final Dialog dialog = new Dialog(MainActivity.this,
						R.style.Theme_Dialog);
				dialog.setContentView(R.layout.layout_dialog);
				TextView tvTitle = dialog.findViewById(R.id.tvTitle);
				tvTitle.setText(names[value]);
				WebView wvDialog = dialog.findViewById(R.id.wvDialog);
				// Asset files are numbered from 1, so value 0 loads gun_1.html and value 24 loads
				// gun_25.html.
				wvDialog.loadUrl("file:///android_asset/gun_" + (value + 1) + ".html");
				TextView tvOk = dialog.findViewById(R.id.tvOk);
				tvOk.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

		moreApps = findViewById(R.id.btnMoreApps);
		moreApps.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// If no installed app can open the first link, the second link is tried; that
				// second call is outside the try, so if it also has no handler the
				// ActivityNotFoundException propagates.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(getString(R.string.allappslink))));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(getString(R.string.write_reviwe))));
				}
			}
		});
		imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each case pauses and releases the current player, then replaces it with a new one
				// for the chosen sound. A value with no case leaves the current player as it is.
				switch (value) {
				case 0:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.shotgun);
					mPlayer.start();
					break;
				case 1:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.ak47);
					mPlayer.start();
					break;
				case 2:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.famas);
					mPlayer.start();
					break;
				case 3:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.m4a1);
					mPlayer.start();
					break;
				case 4:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.scar_h);
					mPlayer.start();
					break;
				case 5:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.tar_21);
					mPlayer.start();
					break;
				case 6:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.fn_fal);
					mPlayer.start();
					break;
				case 7:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.m16a4);
					mPlayer.start();
					break;
				case 8:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.acr);
					mPlayer.start();
					break;
				case 9:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.f2000);
					mPlayer.start();
					break;
				case 10:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.miniuzisinglefire);
					mPlayer.start();
					break;
				case 11:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.p90rapidfire);
					mPlayer.start();
					break;
				case 12:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.vectorsinglereload);
					mPlayer.start();
					break;
				case 13:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.ump5k);
					mPlayer.start();
					break;
				case 14:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.mp5ksinglefire);
					mPlayer.start();
					break;
				case 15:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer
							.create(ct, R.raw.l86lswsinglerapidreload);
					mPlayer.start();
					break;
				case 16:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.rpdsinglerapidreload);
					mPlayer.start();
					break;
				case 17:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.mg4rapidfire);
					mPlayer.start();
					break;
				case 18:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.aughbarsingle);
					mPlayer.start();
					break;
				case 19:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.m240singlefire);
					mPlayer.start();
					break;
				case 20:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer
							.create(ct, R.raw.intervention_rapidfire);
					mPlayer.start();
					break;
				case 21:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.barrett50);
					mPlayer.start();
					break;
				case 22:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.wa2000_singlefire);
					mPlayer.start();
					break;
				case 23:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.m14_signle_fire);
					mPlayer.start();
					break;
				case 24:

					mPlayer.pause();
					mPlayer.release();
					mPlayer = MediaPlayer.create(ct, R.raw.aa_12_single);
					mPlayer.start();
				// Case 24 has no break and falls into default, which only breaks, so it ends the
				// same way as the other cases.
				default:
					break;
				}
			}
		});
	}

	/**
	 * Required by the implemented interface, but the gallery uses the anonymous listener set in
	 * onCreate, not this activity, so this body is empty.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	protected void onDestroy() {
		// mPlayer is always assigned in onCreate, so it is non-null here; releasing it frees the
		// player the image listener last created.
		mPlayer.release();
		super.onDestroy();
	}

	/**
	 * Each call drops the previous InterstitialAd, along with any ad it had loaded, and creates
	 * one with no ad; loadInterstitial must run after it before showInterstitial can display
	 * anything. The listener overrides only defer to the base class.
	 */
	public void initializeInterstitial() {
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(
				R.string.interstitial_ad_unit_id));
		mInterstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});
	}

	/**
	 * Loading is asynchronous, so the ad is usually not ready right after this returns;
	 * showInterstitial checks isLoaded for that reason.
	 */
	public void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitial.loadAd(adRequest);
	}

	public void showInterstitial() {
		// When no ad has finished loading, the tap shows nothing and no error is raised.
		if (mInterstitial.isLoaded()) {
			mInterstitial.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// this gets called when back button is pressed
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (isNetworkAvailable()) {
				finish();
			}
		}
		// Reached for every key, including back while offline, so the default key handling is
		// never skipped by the check above.
		return super.onKeyDown(keyCode, event);
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// Any active network counts, even one that is still connecting, because only a null result
		// is treated as offline.
		return activeNetworkInfo != null;
	}
}
