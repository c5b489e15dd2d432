/*
 * Checks what launching Splash under Robolectric leaves behind: the database file and its rows,
 * two static fields, and Home as the next activity. The other tests check that a later launch
 * keeps an edited database and that the spreadsheet imports rebuild the bundled rows.
 */
package com.lorsalix.mobileapps.mobilenumberfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The third test deletes the database by this same name before rebuilding it.
	 */
	final File database = app.getDatabasePath("mobileNumberfinderdatabase");

	@Test
	public void startBuildsTheDatabaseFromTheAssetsThenOpensHome() {
		Splash splash = AppRun.splash();

		assertTrue(database.exists());
		assertEquals("com.lorsalix.mobileapps.mobilenumberfinder", Splash.pkgName);
		// The delta is zero, so osVersion must hold exactly the parsed release string.
		assertEquals(Double.parseDouble(android.os.Build.VERSION.RELEASE), Splash.osVersion, 0.0);
		assertTrue(new DatabaseHandler(app).getContactsCount() > 0);
		// Reads the activity Splash asked to start, which Robolectric records rather than runs.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Home.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void firstLaunchCopiesOverAnOldDatabaseOnceAndLaterLaunchesKeepIt() {
		// An old database: the tables with no rows
		new DatabaseHandler(app).getContactsCount();
		AppRun.splash();
		DatabaseHandler db = new DatabaseHandler(app);
		assertEquals("Airtel", db.getContactVal("9845").get(0).getOperatorname());

		db.deleteContact(db.getContact(9845));
		// A second launch over the edited database; row 9845 staying absent shows the copy is not
		// repeated.
		AppRun.splash();
		assertTrue(new DatabaseHandler(app).getContactVal("9845").isEmpty());
	}

	@Test
	public void spreadsheetImportsFillTheTablesWithTheBundledRows() {
		Home home = AppRun.home();
		Splash splash = AppRun.splash();
		DatabaseHandler bundled = new DatabaseHandler(app);
		// Counts taken from the bundled database before it is deleted are the expected results for
		// the imports.
		int prefixes = bundled.getContactsCount();
		List<String> cities = Arrays.asList(bundled.getCityVal());
		List<String> countries = Arrays.asList(bundled.getCountryVal());

		app.deleteDatabase("mobileNumberfinderdatabase");
		splash.createDatabaseFromExcelSheet();
		splash.createSTDCODESDatabaseFromExcel();
		splash.createISDCODESDatabaseFromExcel();
		DatabaseHandler db = new DatabaseHandler(app);
		assertEquals(prefixes, db.getContactsCount());
		Contact airtel = db.getContactVal("9845").get(0);
		assertEquals(Arrays.asList("Airtel", "Karnataka", 2, "12.9716", "77.5946"), Arrays.<Object>asList(
				airtel.getOperatorname(), airtel.getStatename(), airtel.getIconVal(), airtel.getLat(), airtel.getLang()));
		// Sheet 1's header row is left out
		assertEquals(cities, Arrays.asList(db.getCityVal()));
		assertEquals(countries, Arrays.asList(db.getCountryVal()));
		// Country code 7 matches two rows in the imported ISD table.
		assertEquals(2, db.getCountry("7").size());

		app.deleteDatabase("mobileNumberfinderdatabase");
		// On an empty database, Home's own ISD import must give the same country list as Splash's.
		home.createISDCODESDatabaseFromExcel();
		assertEquals(countries, Arrays.asList(new DatabaseHandler(app).getCountryVal()));
	}
}
