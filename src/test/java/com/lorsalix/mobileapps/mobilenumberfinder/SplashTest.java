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

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	final Context app = RuntimeEnvironment.getApplication();
	final File database = app.getDatabasePath("mobileNumberfinderdatabase");

	@Test
	public void startBuildsTheDatabaseFromTheAssetsThenOpensHome() {
		Splash splash = AppRun.splash();

		assertTrue(database.exists());
		assertEquals("com.lorsalix.mobileapps.mobilenumberfinder", Splash.pkgName);
		assertEquals(Double.parseDouble(android.os.Build.VERSION.RELEASE), Splash.osVersion, 0.0);
		assertTrue(new DatabaseHandler(app).getContactsCount() > 0);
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
		AppRun.splash();
		assertTrue(new DatabaseHandler(app).getContactVal("9845").isEmpty());
	}
}
