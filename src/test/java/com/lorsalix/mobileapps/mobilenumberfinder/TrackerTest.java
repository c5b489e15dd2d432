/*
 * Drives Home's Tracker tab like a user: submit picks a country, types a number and clicks submit.
 * The tests then read back the shown texts, the field's error, the icon's source resource and the
 * marker and camera lines that GoogleMap logs. One test counts logs under the interstitial failure
 * tag to see which submits ask for an ad.
 */
package com.lorsalix.mobileapps.mobilenumberfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
	ReadExcelActivity tracker;

	@Before
	public void openTracker() {
		// Runs before each test, so every test takes its Tracker from its own AppRun.home() call.
		tracker = AppRun.tab(AppRun.home(), "Tracker");
	}

	@Test
	public void indianNumberShowsOperatorStateIconAndMapMarker() {
		submit("INDIA", "9845");

		assertEquals(View.VISIBLE, tracker.findViewById(R.id.rellayout).getVisibility());
		// Four digits are padded with X to ten, so 9845 shows as 9845XXXXXX.
		assertEquals("9845XXXXXX", text(R.id.tv2));
		assertEquals("Airtel", text(R.id.tv3));
		assertEquals("Karnataka", text(R.id.tv4));
		assertEquals(R.drawable.airtel, iconShown());
		assertEquals(View.VISIBLE, tracker.findViewById(R.id.maprellayout).getVisibility());
		// Only the last two map log lines are compared, so earlier lines, such as for map type or
		// clearing, don't matter.
		assertEquals(List.of("marker Airtel - Karnataka at (12.9716,77.5946)",
				"camera to (12.9716,77.5946) zoom 4.0"), mapLog().subList(mapLog().size() - 2, mapLog().size()));
	}

	@Test
	public void usaAndCanadaTakeTheFirstThreeDigits() {
		submit("USA", "4155551234");
		// A full ten-digit number is shown unpadded, while CANADA with three digits pads to
		// 416XXXXXXX.
		assertEquals("4155551234", text(R.id.tv2));
		assertEquals("San Francisco", text(R.id.tv3));
		assertEquals("California", text(R.id.tv4));

		submit("CANADA", "416");
		assertEquals("416XXXXXXX", text(R.id.tv2));
		assertEquals("Ontario", text(R.id.tv4));
		assertEquals(R.drawable.invalid, iconShown());
	}

	@Test
	public void checksTheCountryAndTheNumber() {
		submit("Select", "9845");
		assertEquals("Country: Please select Country.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		submit("INDIA", "");
		assertEquals("Please enter any number.", error());
		submit("INDIA", "984");
		assertEquals("Please enter atlest 4 numbers.", error());
		submit("USA", "41");
		assertEquals("Please enter atlest 3 numbers.", error());
		submit("INDIA", "1234");
		assertEquals("Phone number not found.", error());
		assertEquals(View.GONE, tracker.findViewById(R.id.rellayout).getVisibility());
		assertEquals(View.GONE, tracker.findViewById(R.id.maprellayout).getVisibility());

		submit("INDIA", "9845");
		assertNull(((EditText) tracker.findViewById(R.id.et1)).getError());
	}

	@Test
	public void theFifthSubmitThenEveryFourthAsksForAnInterstitial() {
		int[] asked = new int[10];
		for (int i = 1; i <= 9; i++) {
			submit("INDIA", "9845");
			// The log size is cumulative, so asked[i] is the count of requests after i submits: 0
			// after 4, 1 after 5 and 8, 2 after 9.
			asked[i] = ShadowLog.getLogsForTag("Interstial Ad Fail").size();
		}
		assertEquals(0, asked[4]);
		assertEquals(1, asked[5]);
		assertEquals(1, asked[8]);
		assertEquals(2, asked[9]);
	}

	private void submit(String country, String number) {
		Spinner spinner = (Spinner) tracker.findViewById(R.id.spincountry);
		// Selects every item equal to country, so the last match wins; with no match the spinner
		// keeps its earlier choice.
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).equals(country)) {
				spinner.setSelection(i);
			}
		}
		AppRun.idle();
		((EditText) tracker.findViewById(R.id.et1)).setText(number);
		tracker.findViewById(R.id.submit).performClick();
		AppRun.idle();
	}

	private String text(int id) {
		return ((TextView) tracker.findViewById(id)).getText().toString();
	}

	private String error() {
		// Throws NullPointerException when the field has no error, so call it only after a failing
		// submit.
		return ((EditText) tracker.findViewById(R.id.et1)).getError().toString();
	}

	private int iconShown() {
		BitmapDrawable icon = (BitmapDrawable) ((ImageView) tracker.findViewById(R.id.operatorImage)).getDrawable();
		// Robolectric keeps the resource a bitmap drawable was decoded from; that id is compared
		// with R.drawable values.
		return shadowOf(icon).getCreatedFromResId();
	}

	private static List<String> mapLog() {
		return ShadowLog.getLogsForTag("GoogleMap").stream().map(log -> log.msg).toList();
	}
}
