/*
 * Checks that the Settings tab's toggle saves its on state and both call switches to the "myPrefs"
 * preferences, and that saved values are shown when the tab is opened again. It also checks that
 * the rate and Facebook buttons start the store page and the Facebook screen.
 */
package com.lorsalix.mobileapps.mobilenumberfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void theToggleSavesTheSwitchesAndTheButtonsOpenTheStoreAndFacebook() {
		Home home = AppRun.home();
		CallSettings settings = AppRun.tab(home, "Settings");
		ToggleButton toggle = (ToggleButton) settings.findViewById(R.id.togglebtn);
		// With nothing saved, the toggle starts ON.
		assertEquals("ON", toggle.getText().toString());

		settings.findViewById(R.id.outgoing).performClick();
		toggle.performClick();
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs",
				Context.MODE_PRIVATE);
		// Each default passed to getBoolean is the opposite of the expected value, so a key that
		// was never saved fails its assert.
		assertFalse(prefs.getBoolean("isOn", true));
		assertTrue(prefs.getBoolean("inChecked", false));
		assertFalse(prefs.getBoolean("outChecked", true));
		assertEquals("OFF", toggle.getText().toString());
		// Turning the toggle off also shows this toast.
		assertEquals("Success. You are unregistered for Caller Information.", ShadowToast.getTextOfLatestToast());

		settings.findViewById(R.id.rate).performClick();
		assertEquals(HomeTest.MARKET, HomeTest.nextStarted(home).getDataString());
		settings.findViewById(R.id.fblike).performClick();
		assertEquals(Facebook.class.getName(), HomeTest.nextStarted(home).getComponent().getClassName());
	}

	@Test
	public void savedSwitchesShowOnTheNextVisit() {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
		// Saved before Home opens; outChecked is left unsaved and is expected to show as checked.
		editor.putBoolean("isOn", false).putBoolean("inChecked", false).commit();
		CallSettings settings = AppRun.tab(AppRun.home(), "Settings");

		assertEquals("OFF", ((ToggleButton) settings.findViewById(R.id.togglebtn)).getText().toString());
		assertFalse(((ToggleButton) settings.findViewById(R.id.togglebtn)).isChecked());
		assertFalse(((CheckBox) settings.findViewById(R.id.incoming)).isChecked());
		assertTrue(((CheckBox) settings.findViewById(R.id.outgoing)).isChecked());
	}
}
