/*
 * Launches the app to Home and prints each tab's texts, then the texts on the current tab's
 * screen, for whoever reads the run; it asserts nothing.
 */
package com.lorsalix.mobileapps.mobilenumberfinder;

import android.widget.TabWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (see README): launches Splash and prints what Home shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Home home = AppRun.home();
		TabWidget tabs = home.getTabWidget();
		System.out.println("Home tabs:");
		for (int i = 0; i < tabs.getTabCount(); i++) {
			System.out.println("  " + AppRun.texts(tabs.getChildTabViewAt(i)));
		}
		System.out.println(home.getTabHost().getCurrentTabTag() + " screen:");
		// The current tab's screen is the activity that the local activity manager runs inside it.
		for (String text : AppRun.texts(home.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
	}
}
