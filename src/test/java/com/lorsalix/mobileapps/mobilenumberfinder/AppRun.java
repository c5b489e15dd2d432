package com.lorsalix.mobileapps.mobilenumberfinder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app from its launcher activity, as the phone would: Splash builds the database, then
 * the Home it asks for is started, on a phone whose call log is empty. AsyncTasks run their
 * background work in place.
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
		callLog(new MatrixCursor(new String[] { CallLog.Calls.NUMBER }));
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

	// Gives the phone's call log these rows
	static void callLog(final Cursor rows) {
		ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				return rows;
			}

			public String getType(Uri uri) {
				return null;
			}

			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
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
			boolean hint = tv.getText().length() == 0 && tv.getHint() != null;
			out.add(hint ? tv.getHint().toString() : tv.getText().toString());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				out.addAll(texts(group.getChildAt(i)));
			}
		}
		return out;
	}
}
