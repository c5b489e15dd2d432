/*
 * Opens Home as the launcher would and checks its tabs, options menu and back handling, and its
 * return to Splash when the database is gone. A device with no phone type gets two more tabs.
 * Started intents are read with nextStarted, which takes each one off the shadow's queue in turn,
 * so two calls give two successive starts; other tests use it and MARKET as well.
 */
package com.lorsalix.mobileapps.mobilenumberfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.widget.TabWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * The store page that the rate actions open, shared with the other tests.
	 */
	static final String MARKET = "market://details?id=com.lorsalix.mobileapps.mobilenumberfinder";

	@Test
	public void homeShowsTheFiveTabsOnAPhone() {
		Home home = AppRun.home();

		assertEquals(List.of("Tracker", "Call Logs", "STD Codes", "ISD Codes", "Settings"), tabLabels(home));
		// Tracker, the first tab, is shown at start and runs ReadExcelActivity.
		assertTrue(home.getLocalActivityManager().getCurrentActivity() instanceof ReadExcelActivity);
	}

	@Test
	public void aDeviceWithNoTelephonyAlsoGetsTheFacebookAndRateTabs() {
		Context app = RuntimeEnvironment.getApplication();
		// Set before AppRun.home builds Home, so that the two extra tabs are there from the start.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
		Home home = AppRun.home();

		assertEquals(List.of("Tracker", "Call Logs", "STD Codes", "ISD Codes", "Settings", "Like Us on fb",
				"Rate this App"), tabLabels(home));
		assertTrue(AppRun.tab(home, "Like Us on fb") instanceof FbTab);
		assertTrue(AppRun.tab(home, "Rate this App") instanceof RatethisApp);
	}

	@Test
	public void menuOpensFacebookAndTheStorePageAndHidesTheThirdItem() {
		Home home = AppRun.home();
		Menu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		// onPrepareOptionsMenu runs after onCreateOptionsMenu, as the system calls them, and hides
		// the third item.
		home.onPrepareOptionsMenu(menu);

		assertEquals(3, menu.size());
		assertFalse(menu.getItem(2).isVisible());
		home.onOptionsItemSelected(new RoboMenuItem(R.id.likeusonfb));
		assertEquals(Facebook.class.getName(), nextStarted(home).getComponent().getClassName());
		home.onOptionsItemSelected(new RoboMenuItem(R.id.ratethisapp));
		Intent market = nextStarted(home);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(MARKET, market.getDataString());
	}

	@Test
	public void backOnceWarnsAndTwiceLeaves() {
		Home home = AppRun.home();

		home.onBackPressed();
		assertEquals("Press Back once more to exit.", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// The second press starts the home screen and kills the process, unlike the first, which
		// only warns.
		home.onBackPressed();
		assertTrue(nextStarted(home).hasCategory(Intent.CATEGORY_HOME));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void tabsWhoseDatabaseIsMissingOpenSplashAgain() {
		ActivityController<Home> controller = AppRun.homeController();
		AppRun.tab(controller.get(), "Settings");
		// The file is deleted after Home and the Settings tab are open; pause and resume make both
		// check again.
		RuntimeEnvironment.getApplication().getDatabasePath("mobileNumberfinderdatabase").delete();

		controller.pause().resume();
		// Home's own check, then the Settings tab's
		assertEquals(Splash.class.getName(), nextStarted(controller.get()).getComponent().getClassName());
		assertEquals(Splash.class.getName(), nextStarted(controller.get()).getComponent().getClassName());
	}

	static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Joins the texts of each tab's indicator view, giving one label per tab.
	 */
	static List<String> tabLabels(Home home) {
		TabWidget tabs = home.getTabWidget();
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			labels.addAll(AppRun.texts(tabs.getChildTabViewAt(i)));
		}
		return labels;
	}
}
