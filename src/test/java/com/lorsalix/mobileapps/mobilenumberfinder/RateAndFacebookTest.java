/*
 * Opens Home with no telephony, so the "Rate this App" and "Like Us on fb" tabs exist. Checks the
 * rate tab's store link and its exit on a second back press, and that both the Facebook tab and
 * the Facebook screen opened from Settings load FB_PAGE_URL.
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
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateAndFacebookTest {
	Home home;

	@Before
	public void openHomeWithoutTelephony() {
		// The phone type is set before Home is built, because the two extra tabs depend on it.
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
		home = AppRun.home();
	}

	@Test
	public void rateThisAppOpensTheStorePageAndBackTwiceLeaves() {
		RatethisApp rate = AppRun.tab(home, "Rate this App");

		rate.findViewById(R.id.giverate).performClick();
		// The store intent is read from Home, which holds what its tabs start.
		assertEquals(HomeTest.MARKET, HomeTest.nextStarted(home).getDataString());
		rate.onBackPressed();
		assertEquals("Press Back once more to exit.", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		rate.onBackPressed();
		assertTrue(HomeTest.nextStarted(home).hasCategory(Intent.CATEGORY_HOME));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void theFacebookTabAndScreenShowTheAppsPage() {
		assertEquals(Facebook.FB_PAGE_URL, pageOf(AppRun.tab(home, "Like Us on fb")));

		AppRun.tab(home, "Settings").findViewById(R.id.fblike).performClick();
		Intent like = HomeTest.nextStarted(home);
		// The Facebook screen is built from the intent Settings started, as the phone would start
		// it.
		assertEquals(Facebook.FB_PAGE_URL, pageOf(Robolectric.buildActivity(Facebook.class, like).setup().get()));
	}

	/**
	 * Gives the last URL loaded into the activity's R.id.webview, so it works for FbTab too, which
	 * only changes the layout.
	 */
	private static String pageOf(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
	}
}
