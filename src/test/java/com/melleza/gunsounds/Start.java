/*
 * Launches the app the way a launcher would and holds helpers the tests share. launch resolves and
 * runs the package's launcher activity, and picture reads which drawable resource an ImageView was
 * made from. Run as a test, start prints the launched view tree and the big picture's resource
 * name.
 */
package com.melleza.gunsounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.melleza.realgunsounds.R;

/**
 * Starts the app as the launcher does, with Robolectric as its host: `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** Lets the device's media player take the app's sounds, then launches the package. */
	static MainActivity launch() throws Exception {
		// Robolectric's shadow player needs media info for each data source. This provider answers
		// every source with default info, so any of the app's raw sounds can be loaded.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs the start-up lifecycle through resume and makes the activity visible. The
		// cast assumes the launcher activity is MainActivity.
		return (MainActivity) Robolectric.buildActivity(activity, launch).setup().get();
	}

	/** The drawable resource that an ImageView shows. */
	static int picture(View iv) {
		return shadowOf(((ImageView) iv).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void start() throws Exception {
		MainActivity activity = launch();
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
		int shown = picture(activity.findViewById(R.id.ImageView01));
		System.out.println("big picture: " + activity.getResources().getResourceEntryName(shown));
	}

	private static void print(View v, String indent) {
		String id = v.getId() == View.NO_ID ? "" : " " + v.getResources().getResourceEntryName(v.getId());
		// An AdapterView shows its item count and a TextView its text. That also covers the
		// banner, since the AdView stub extends TextView.
		String shows = v instanceof AdapterView ? " " + ((AdapterView<?>) v).getCount() + " pictures"
				: v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		System.out.println(indent + v.getClass().getSimpleName() + id + shows
				+ (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
		// An AdapterView's children come from its adapter, so the walk does not descend into it
		// and its count stands for them.
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
