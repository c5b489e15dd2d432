package com.lorsalix.mobileapps.mobilenumberfinder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app from its launcher activity, as the phone would: Splash builds the database, then
 * the Home it asks for is started. AsyncTasks run their background work in place.
 */
public class AppRun {

	static Splash splash() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		idle();
		return splash;
	}

	static Home home() {
		return homeController().get();
	}

	static ActivityController<Home> homeController() {
		Intent next = shadowOf(splash()).getNextStartedActivity();
		ActivityController<Home> home = Robolectric.buildActivity(Home.class, next).setup();
		idle();
		return home;
	}

	// Opens the tab with this label and gives its activity
	@SuppressWarnings("unchecked")
	static <T extends Activity> T tab(Home home, String label) {
		home.getTabHost().setCurrentTabByTag(label);
		idle();
		return (T) home.getLocalActivityManager().getActivity(label);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The texts a person sees in a view tree, in order
	static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			String text = tv.getText().length() > 0 ? tv.getText().toString() : String.valueOf(tv.getHint());
			out.add(text);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				out.addAll(texts(group.getChildAt(i)));
			}
		}
		return out;
	}
}
