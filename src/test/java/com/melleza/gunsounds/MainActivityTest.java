/*
 * Robolectric tests that launch MainActivity through Start.launch and drive it with clicks and key
 * events. They check the gallery, the big picture and its sound player, both ad stubs, the info
 * dialog, the more-apps link and the back key. The ad stubs load only while the shadow
 * ConnectivityManager reports an active network, which it does by default. noNetwork clears that
 * network, and each test calls it before launching so the new activity sees no network.
 */
package com.melleza.gunsounds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.melleza.realgunsounds.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static void noNetwork() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/**
	 * Fires the gallery's item-click listener with no view, and the position doubles as the item
	 * ID, as ImageAdapter.getItemId gives.
	 */
	private static void pick(MainActivity a, int position) {
		((Gallery) a.findViewById(R.id.Gallery01)).performItemClick(null, position, position);
	}

	private static int shownPicture(MainActivity a) {
		return Start.picture(a.findViewById(R.id.ImageView01));
	}

	@Test
	public void launchShowsGalleryBannerAndShotgun() throws Exception {
		MainActivity a = Start.launch();
		Gallery gl = (Gallery) a.findViewById(R.id.Gallery01);
		// There are 25 pictures, so position 24 is the last and must show aa_12. The big picture
		// starts on the shotgun, with its sound loaded.
		assertEquals(25, gl.getAdapter().getCount());
		assertEquals(R.drawable.aa_12, Start.picture(gl.getAdapter().getView(24, null, gl)));
		assertEquals(R.drawable.shotgun, shownPicture(a));
		assertEquals(R.raw.shotgun, shadowOf(a.mPlayer).getSourceResId());
		assertEquals(View.VISIBLE, a.findViewById(R.id.adView6).getVisibility());
	}

	@Test
	public void bannerHidesWithoutNetwork() throws Exception {
		noNetwork();
		assertEquals(View.GONE, Start.launch().findViewById(R.id.adView6).getVisibility());
	}

	@Test
	public void pickShowsPictureAndStopsSound() throws Exception {
		MainActivity a = Start.launch();
		a.findViewById(R.id.ImageView01).performClick();
		// Holds the player started by the tap, so the check after picking position 3 is on that
		// instance, whatever mPlayer holds by then.
		MediaPlayer playing = a.mPlayer;
		assertTrue(playing.isPlaying());
		pick(a, 3);
		assertEquals(R.drawable.m4a1, shownPicture(a));
		assertFalse(playing.isPlaying());
	}

	@Test
	public void interstitialShowsOnlyWhenLoaded() throws Exception {
		MainActivity a = Start.launch();
		pick(a, 1);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// With network, three picks show two ads, so not every pick shows one. Only the count is
		// checked, not which pick showed the second.
		pick(a, 2);
		pick(a, 5);
		assertEquals(2, ShadowDialog.getShownDialogs().size());

		// Clears the dialogs recorded so far, so the no-network launch is judged alone. There the
		// interstitial stub never loads, and no pick shows one.
		ShadowDialog.reset();
		noNetwork();
		a = Start.launch();
		pick(a, 1);
		pick(a, 5);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void tapPlaysThePickedGunsSound() throws Exception {
		MainActivity a = Start.launch();
		MediaPlayer first = a.mPlayer;
		a.findViewById(R.id.ImageView01).performClick();
		// END is the shadow player's state after release. So tapping frees the player made at
		// launch and puts a new one, still on the shotgun sound, in mPlayer.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(R.raw.shotgun, shadowOf(a.mPlayer).getSourceResId());
		pick(a, 6);
		a.findViewById(R.id.ImageView01).performClick();
		assertEquals(R.raw.fn_fal, shadowOf(a.mPlayer).getSourceResId());
		assertTrue(a.mPlayer.isPlaying());
		a.onDestroy(); // leaving the app frees the last player
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(a.mPlayer).getState());
	}

	@Test
	public void infoShowsTitleAndPageOfThePickedGun() throws Exception {
		MainActivity a = Start.launch();
		pick(a, 23);
		// Drops any interstitial the pick showed, so getLatestDialog returns the info dialog.
		// Pages count from 1, so position 23 loads gun_24.html.
		ShadowDialog.reset();
		a.findViewById(R.id.btnInfo).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("M14/M21", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
		WebView wv = (WebView) dialog.findViewById(R.id.wvDialog);
		assertEquals("file:///android_asset/gun_24.html", shadowOf(wv).getLastLoadedUrl());
		dialog.findViewById(R.id.tvOk).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void eachPageNamesTheGunOfItsIndex() throws Exception {
		MainActivity a = Start.launch();
		for (int i = 0; i < 25; i++) {
			try (InputStream in = a.getAssets().open("gun_" + (i + 1) + ".html")) {
				// The \A delimiter makes the whole stream one token. The page itself is the
				// failure message, so a mismatch prints it.
				String page = new Scanner(in).useDelimiter("\\A").next();
				assertTrue(page, page.contains(">" + a.names[i] + "<"));
			}
		}
	}

	@Test
	public void moreAppsOpensTheSecondLinkWhenNoAppTakesTheFirst() throws Exception {
		MainActivity a = Start.launch();
		a.findViewById(R.id.btnMoreApps).performClick();
		assertEquals(Uri.parse(a.getString(R.string.allappslink)),
				shadowOf(a).getNextStartedActivity().getData());

		// Without activity checking, the first click's intent is recorded even though nothing
		// resolves it. With checking on, intents that no activity resolves fail. Only the review
		// link is made resolvable, so the click must fall back to it.
		shadowOf(a.getApplication()).checkActivities(true);
		Intent review = new Intent(Intent.ACTION_VIEW, Uri.parse(a.getString(R.string.write_reviwe)));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(review, browser);
		a.findViewById(R.id.btnMoreApps).performClick();
		assertEquals(review.getData(), shadowOf(a).getNextStartedActivity().getData());
	}

	@Test
	public void backFinishesOnlyWithNetwork() throws Exception {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		MainActivity a = Start.launch();
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(a.isFinishing());

		// With network, back finishes the activity. Without it, onKeyDown still consumes the key
		// but leaves the activity running.
		noNetwork();
		a = Start.launch();
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(a.isFinishing());
	}
}
