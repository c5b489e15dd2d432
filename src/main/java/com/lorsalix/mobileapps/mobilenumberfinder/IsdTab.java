/*
 * Looks up telephone country codes both ways on one list screen: a country name gives its ISD
 * code, and an ISD code gives a list of matching countries. onCreate loads the autocomplete
 * suggestions from DatabaseHandler and wires four buttons: two switch which input panel is
 * visible, and two run a lookup and show the result. Both lookup buttons share one counter, so
 * every fourth lookup requests an interstitial ad, which onReceiveAd shows once it arrives.
 * onResume sends the user to Splash when the database file is missing. The back key opens a dialog
 * to rate the app, exit it or stay.
 */
package com.lorsalix.mobileapps.mobilenumberfinder;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IsdTab extends ListActivity implements AdListener {
	private Button fidByCountry, findByISD;
	RelativeLayout findcountryrel, findisdrel, tl1, tl2;
	Button findIsdcode, findCountry;
	// Empty until read, so a database that cannot be read leaves no suggestions.
	String[] countrys = {}, isdcodes = {};
	private InterstitialAd interstitial;
	private static final String COUNTRYNAME = "country";
	private static final String ISDCODEVAL = "isdcodeval";
	/**
	 * Counts lookups from both find buttons together and is reset to 0 each time it reaches 4.
	 */
	int subpress;
	int backClick;

	/**
	 * One map per matching country, keyed by COUNTRYNAME and ISDCODEVAL, feeding the SimpleAdapter
	 * in GetListItems; it is cleared at the start of each ISD lookup.
	 */
	ArrayList<HashMap<String, String>> DetailsList = new ArrayList<HashMap<String, String>>(); // create
																		// list

	AutoCompleteTextView autoCompleteTvCountry, autoCompleteTvIsdcode;
	List<Contact> contacts;
	DatabaseHandler db;
	TextView countrynameval, isdcodeval, countryname1val, isdcode1val;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.isdtab);

		interstitial = new InterstitialAd(this, "YOUR_ADMOB_PUBLISHER_ID");
		// It needs the activity (Java reference) that the ad is being displayed
		// on
		// It also needs the custom ID provided by AdMob
		interstitial.setAdListener(this);

		fidByCountry = (Button) findViewById(R.id.fidbycountry);
		findByISD = (Button) findViewById(R.id.fidbyisdcode);
		tl1 = (RelativeLayout) findViewById(R.id.rellayout1);
		tl2 = (RelativeLayout) findViewById(R.id.rellayout2);

		findcountryrel = (RelativeLayout) findViewById(R.id.findbycountryrel);
		findisdrel = (RelativeLayout) findViewById(R.id.findbyisdcoderel);
		findIsdcode = (Button) findViewById(R.id.findisdcode);
		countrynameval = (TextView) findViewById(R.id.countrynameVal);
		isdcodeval = (TextView) findViewById(R.id.isdcodeval);
		autoCompleteTvCountry = (AutoCompleteTextView) findViewById(R.id.autoCompleteTvCountry);

		findCountry = (Button) findViewById(R.id.findCountryVal);

		autoCompleteTvIsdcode = (AutoCompleteTextView) findViewById(R.id.autoCompleteTvIsdCode);

		// get array from db manager class
		try {
			// An exception here is swallowed, so isdcodes keeps its empty array; the country list
			// below is read in its own try, so one failure does not block the other.
			db = new DatabaseHandler(getApplicationContext());
			isdcodes = db.getIsdCodes();
		} catch (Exception e) {
		}
		// set in array adapter
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.single_item, isdcodes);
		// The adapter is given the array as read now, so suggestions do not change until the
		// activity is created again.
		autoCompleteTvIsdcode.setAdapter(adapter);

		// get array from db manager class
		try {
			db = new DatabaseHandler(getApplicationContext());
			countrys = db.getCountryVal();
		} catch (Exception e) {
		}
		// set in array adapter
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				R.layout.single_item, countrys);
		autoCompleteTvCountry.setAdapter(adapter1);

		fidByCountry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The thicker background marks the active mode, and exactly one of the two panels
				// is visible.
				fidByCountry.setBackgroundResource(R.drawable.buttonthik);
				findByISD.setBackgroundResource(R.drawable.button);
				findcountryrel.setVisibility(View.VISIBLE);
				findisdrel.setVisibility(View.GONE);
			}
		});

		findByISD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fidByCountry.setBackgroundResource(R.drawable.button);
				findByISD.setBackgroundResource(R.drawable.buttonthik);
				findcountryrel.setVisibility(View.GONE);
				findisdrel.setVisibility(View.VISIBLE);
			}
		});

		findIsdcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides the old result first so it stays hidden when this lookup finds nothing.
				tl1.setVisibility(View.GONE);
				
				subpress++;
				
				
				// Example: with subpress at 3 before this click it becomes 4, so an ad load starts
				// and the count returns to 0; the ad appears later through onReceiveAd.
				if (subpress == 4) {
					// Create a blank ad request. The ad request will inherit
					// default values, such as screen size and location, if
					// possible. If you wish to specify additional information
					// for ad targeting purposes see the AdRequest documentation
					AdRequest adRequest = new AdRequest();
					interstitial.loadAd(adRequest);
					subpress = 0;
				}

				// An empty name is not rejected here; it goes to the database and, with no match,
				// gets the "Invalid Country name." error.
				String countryval = autoCompleteTvCountry.getText().toString()
						.trim();
				db = new DatabaseHandler(getApplicationContext());
				contacts = db.getISDCODEVal(countryval);

				// With several matches each pass overwrites the same two TextViews, so the last
				// contact's code is the one left on screen.
				if (contacts.size() > 0) {
					for (Contact cn : contacts) {
						countrynameval.setText(countryval);
						isdcodeval.setText(String.valueOf(cn._iconval));
						tl1.setVisibility(View.VISIBLE);
						
					}
				} else {
					ErrorMessege(true, "Invalid Country name.");
				}
			}
		});

		findCountry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tl2.setVisibility(View.GONE);
				// Clearing here keeps rows from an earlier lookup out of the new list.
				DetailsList.clear();
				
				
				subpress++;
				
				
				if (subpress == 4) {
					// Create a blank ad request. The ad request will inherit
					// default values, such as screen size and location, if
					// possible. If you wish to specify additional information
					// for ad targeting purposes see the AdRequest documentation
					AdRequest adRequest = new AdRequest();
					interstitial.loadAd(adRequest);
					subpress = 0;
				}
				
				String isdcode = autoCompleteTvIsdcode.getText().toString()
						.trim();
				// Only an empty code is caught before the query; any other text goes to the
				// database.
				if (isdcode.length() <= 0) {
					ErrorMessege(false, "Enter any ISD code.");
				} else {

					db = new DatabaseHandler(getApplicationContext());
					contacts = db.getCountry(isdcode);

					if (contacts.size() > 0) {
						for (Contact cn : contacts) {

							HashMap<String, String> map = new HashMap<String, String>();
							map.put(COUNTRYNAME, cn.getStatename());
							// Every row shows the code the user typed, not a value read from the
							// contact.
							map.put(ISDCODEVAL, isdcode);
							DetailsList.add(map);
							tl2.setVisibility(View.VISIBLE);

							// Runs once per match and rebuilds the adapter each time; the final
							// call leaves every row of DetailsList in the list.
							GetListItems();

						}
					} else {
						ErrorMessege(false, "Invalid ISD code.");
					}
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		
		
		// Runs on every resume, including the first one after onCreate.
		db = new DatabaseHandler(this);
		File database=getApplicationContext().getDatabasePath("mobileNumberfinderdatabase");

		if (false == database.exists()) 
		{
			// This activity is not finished, so it stays on the back stack under Splash.
			Intent splashIntent = new Intent(this,Splash.class);
			startActivity(splashIntent);
			
		}
	}

	@Override
	public void onBackPressed() {
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setMessage("Thank you for using this App.\nIf u like this App Please Rate it in Google Play.");

			alertbox.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

							// %1$s puts Splash.pkgName into the store's details URI.
							Intent intent = new Intent(Intent.ACTION_VIEW,
									Uri.parse(String.format(
											"market://details?id=%1$s", Splash.pkgName)));
							startActivity(intent);

						}
					});

			alertbox.setNeutralButton("Close",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							// Brings the home screen forward, then kills the whole process instead
							// of just finishing this activity.
							Intent startMain = new Intent(Intent.ACTION_MAIN);
							startMain.addCategory(Intent.CATEGORY_HOME);
							startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(startMain);
							
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					});
			alertbox.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			alertbox.show();
		

	}

	/**
	 * err true marks the country field, false marks the ISD field, so each message appears beside
	 * the input it concerns.
	 */
	protected void ErrorMessege(boolean err, String msg) {

		ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.RED);
		SpannableStringBuilder ssbuilder = new SpannableStringBuilder(msg);

		// The red span covers the whole message, from 0 to its length.
		ssbuilder.setSpan(fgcspan, 0, msg.length(), 0);

		if (err == true) {
			autoCompleteTvCountry.setError(ssbuilder);
		} else {
			autoCompleteTvIsdcode.setError(ssbuilder);
		}
	}

	private void GetListItems() {
		// Maps COUNTRYNAME to tv1 and ISDCODEVAL to tv2 in each country_item row.
		ListAdapter adapter = new SimpleAdapter(IsdTab.this, DetailsList,
				R.layout.country_item, new String[] { COUNTRYNAME,
						ISDCODEVAL }, new int[] { R.id.tv1, R.id.tv2 });
		setListAdapter(adapter);

		ListView lv = getListView();

		// on selecting single record
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}

	@Override
	public void onDismissScreen(Ad arg0) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode errorCode) {
		// The error code goes into the debug log only; the user sees nothing.
		String message = "onFailedToReceiveAd (" + errorCode + ")";
		Log.d("Interstial Ad Fail", message);
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}

	@Override
	public void onPresentScreen(Ad arg0) {
		
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		Log.d("OK", "Received ad");
		// Shows the ad only when the received ad is this activity's interstitial.
		if (arg0 == interstitial) {
			interstitial.show();
		}
	}
	
	
	
}
