/*
 * Checks that pressing back on each of Home's five tabs shows the same rating dialog, and that its
 * three buttons cancel, open the store page, or leave the app. One Home serves the whole loop, and
 * each dialog is found as the latest one shown.
 */
package com.lorsalix.mobileapps.mobilenumberfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class BackDialogTest {

	@Test
	public void eachTabsBackDialogRatesLeavesOrCancels() {
		Home home = AppRun.home();
		for (String tab : new String[] { "Tracker", "Call Logs", "STD Codes", "ISD Codes", "Settings" }) {
			Activity screen = AppRun.tab(home, tab);

			click(screen, DialogInterface.BUTTON_NEGATIVE);
			assertFalse(tab, ShadowAlertDialog.getLatestAlertDialog().isShowing());

			click(screen, DialogInterface.BUTTON_POSITIVE);
			// The store intent is read from Home, not from the tab activity that showed the
			// dialog.
			assertEquals(tab, HomeTest.MARKET, HomeTest.nextStarted(home).getDataString());

			// Killed pids are kept from one tab to the next, so without this clear the previous
			// tab's kill would let the check below pass.
			ShadowProcess.clearKilledProcesses();
			click(screen, DialogInterface.BUTTON_NEUTRAL);
			assertTrue(tab, HomeTest.nextStarted(home).hasCategory(Intent.CATEGORY_HOME));
			assertTrue(tab, ShadowProcess.wasKilled(Process.myPid()));
		}
	}

	/**
	 * Opens the dialog by pressing back and checks its message, then clicks one button and runs
	 * the main looper so that whatever the click posts is done before the asserts.
	 */
	private static void click(Activity screen, int button) {
		screen.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Thank you for using this App.\nIf u like this App Please Rate it in Google Play.",
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		AppRun.idle();
	}
}
