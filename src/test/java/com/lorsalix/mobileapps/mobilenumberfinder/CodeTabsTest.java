/*
 * Drives the STD Codes and ISD Codes tabs: fills an autocomplete field, clicks its find button,
 * and checks the result panel, the field's error or the rows listed. The field tab holds the
 * opened tab activity, and every helper reads its views from it, so each test sets it first. Ad
 * requests are counted through log lines, showing that a tab's fourth lookup asks for one. The
 * last test swaps in a database that holds only the prefix table and checks that the ISD tab still
 * opens.
 */
package com.lorsalix.mobileapps.mobilenumberfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CodeTabsTest {
	Activity tab;

	@Test
	public void stdCodesFindTheCodeOfACityAndTheCityOfACode() {
		tab = AppRun.tab(AppRun.home(), "STD Codes");
		assertTrue(suggestions(R.id.autoCompleteTvCity).contains("Bangalore"));
		assertTrue(suggestions(R.id.autoCompleteTvStdCode).contains("80"));

		// Lower-case input still finds the city, and the code is shown as "080", though it is
		// suggested as "80".
		find(R.id.autoCompleteTvCity, "bangalore", R.id.findstdcode);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.rellayout1).getVisibility());
		assertEquals("bangalore", text(R.id.citynameVal));
		assertEquals("080", text(R.id.stdcodeVal));

		// Switches from searching by city to searching by code, hiding the city panel.
		tab.findViewById(R.id.fidbystdcode).performClick();
		assertEquals(View.GONE, tab.findViewById(R.id.findbycityrel).getVisibility());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.findbystdcoderel).getVisibility());
		find(R.id.autoCompleteTvStdCode, "141", R.id.findCityVal);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.rellayout2).getVisibility());
		assertEquals("Jaipur", text(R.id.cityname1Val));
		assertEquals("141", text(R.id.stdcode1Val));
	}

	@Test
	public void stdCodesRejectUnknownCitiesAndCodesAndEveryFourthLookupAsksForAnAd() {
		tab = AppRun.tab(AppRun.home(), "STD Codes");

		// Four lookups in all: the three rejected ones count toward the ad as well, so only the
		// fourth, Delhi, adds a log line.
		find(R.id.autoCompleteTvCity, "Atlantis", R.id.findstdcode);
		assertEquals("Invalid City name.", error(R.id.autoCompleteTvCity));
		assertEquals(View.GONE, tab.findViewById(R.id.rellayout1).getVisibility());
		// A field holding one space counts as empty.
		find(R.id.autoCompleteTvStdCode, " ", R.id.findCityVal);
		assertEquals("Enter any STD code.", error(R.id.autoCompleteTvStdCode));
		assertEquals(0, adsAsked());
		find(R.id.autoCompleteTvStdCode, "999", R.id.findCityVal);
		assertEquals("Invalid STD code.", error(R.id.autoCompleteTvStdCode));
		assertEquals(0, adsAsked());
		find(R.id.autoCompleteTvCity, "Delhi", R.id.findstdcode);
		assertEquals(1, adsAsked());
	}

	@Test
	public void isdCodesFindTheCodeOfACountryAndTheCountriesOfACode() {
		tab = AppRun.tab(AppRun.home(), "ISD Codes");
		assertTrue(suggestions(R.id.autoCompleteTvCountry).contains("Japan"));
		assertTrue(suggestions(R.id.autoCompleteTvIsdCode).contains("81"));

		find(R.id.autoCompleteTvCountry, "Japan", R.id.findisdcode);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.rellayout1).getVisibility());
		assertEquals("Japan", text(R.id.countrynameVal));
		assertEquals("81", text(R.id.isdcodeval));

		tab.findViewById(R.id.fidbyisdcode).performClick();
		// One code can belong to several countries; each listed row gives its country name, then
		// its code.
		find(R.id.autoCompleteTvIsdCode, "1", R.id.findCountryVal);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.rellayout2).getVisibility());
		assertEquals(List.of("USA", "1", "Canada", "1"), listed());
		find(R.id.autoCompleteTvIsdCode, "91", R.id.findCountryVal);
		assertEquals(List.of("India", "91"), listed());
	}

	@Test
	public void isdCodesRejectUnknownCountriesAndCodesAndEveryFourthLookupAsksForAnAd() {
		tab = AppRun.tab(AppRun.home(), "ISD Codes");

		find(R.id.autoCompleteTvCountry, "Atlantis", R.id.findisdcode);
		assertEquals("Invalid Country name.", error(R.id.autoCompleteTvCountry));
		find(R.id.autoCompleteTvIsdCode, "", R.id.findCountryVal);
		assertEquals("Enter any ISD code.", error(R.id.autoCompleteTvIsdCode));
		find(R.id.autoCompleteTvIsdCode, "999", R.id.findCountryVal);
		assertEquals("Invalid ISD code.", error(R.id.autoCompleteTvIsdCode));
		assertEquals(0, adsAsked());
		find(R.id.autoCompleteTvCountry, "India", R.id.findisdcode);
		assertEquals(1, adsAsked());
	}

	@Test
	public void isdCodesOpenWithNoSuggestionsOnADatabaseWithoutTheirTable() {
		// Home is opened first because Splash copies the bundled database over any file at that
		// path, so the old file has to be written after it.
		Home home = AppRun.home();
		// A database of an earlier make, which holds the prefixes alone
		File file = RuntimeEnvironment.getApplication().getDatabasePath("mobileNumberfinderdatabase");
		SQLiteDatabase.deleteDatabase(file);
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		old.execSQL("CREATE TABLE mobileNumberfinder(mobilenumber INTEGER PRIMARY KEY, operatorname TEXT,"
				+ " statename TEXT, iconval INTEGER, lat TEXT, lang TEXT)");
		// Version 1, with no ISD table: the tab is expected to show empty suggestions rather than
		// fail.
		old.setVersion(1);
		old.close();
		tab = AppRun.tab(home, "ISD Codes");

		assertEquals(List.of(), suggestions(R.id.autoCompleteTvCountry));
		assertEquals(List.of(), suggestions(R.id.autoCompleteTvIsdCode));
	}

	/**
	 * Sets the field's text, then clicks its button, and the lookup runs within that click.
	 */
	private void find(int field, String value, int button) {
		((TextView) tab.findViewById(field)).setText(value);
		tab.findViewById(button).performClick();
	}

	private String text(int id) {
		return ((TextView) tab.findViewById(id)).getText().toString();
	}

	private String error(int id) {
		return ((TextView) tab.findViewById(id)).getError().toString();
	}

	/**
	 * Gives the adapter's items as strings, so that suggestions can be checked by containment or
	 * as an empty list.
	 */
	private List<String> suggestions(int id) {
		ListAdapter adapter = ((AutoCompleteTextView) tab.findViewById(id)).getAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			out.add(String.valueOf(adapter.getItem(i)));
		}
		return out;
	}

	/**
	 * Casts tab to IsdTab, so this works only after the ISD tab is opened; it joins each row's
	 * texts in order.
	 */
	private List<String> listed() {
		IsdTab isd = (IsdTab) tab;
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < isd.getListAdapter().getCount(); i++) {
			out.addAll(AppRun.texts(isd.getListAdapter().getView(i, null, isd.getListView())));
		}
		return out;
	}

	/**
	 * Counts the log lines under the tag "Interstial Ad Fail", which these tests read as one for
	 * each ad asked for.
	 */
	private static int adsAsked() {
		return ShadowLog.getLogsForTag("Interstial Ad Fail").size();
	}
}
