/*
 * Looks up the operator and region for the leading digits of a phone number the user enters, and
 * shows them with an operator icon and a map marker. The Submit handler checks the country choice
 * and the digit count. It cuts the lookup prefix into mobile, builds the display number in
 * mobileno, and starts getCallDetails. That task queries DatabaseHandler off the UI thread, then
 * fills the result views and calls displayMap, which calls setMarker. onResume sends the user to
 * Splash when the database file is missing.
 */
package com.lorsalix.mobileapps.mobilenumberfinder;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.File;
import java.util.List;

@SuppressWarnings("deprecation")
public class ReadExcelActivity extends FragmentActivity implements AdListener {
	
	/**
	 * Progress spinner shared by getCallDetails: onPreExecute creates and shows it, and
	 * onPostExecute dismisses it.
	 */
	ProgressDialog Dialog;
	public Context ctx;                                                                                                     
	AssetManager assetManager;
	Spinner countryType;
	Button Submit;
	DatabaseHandler db;
	EditText mobilenum;
	TextView tv1,tv2,tv3,tv4;
	RelativeLayout tl,mapl;
	AlertDialog.Builder alertbox;
	int backClick,subpress;
	/**
	 * Trimmed entry as shown in tv2; a 3- or 4-digit entry is padded with X characters to 10
	 * characters before display.
	 */
	String mobileno;
	/**
	 * mobile holds the 3- or 4-digit prefix that doInBackground passes to getContactVal.
	 */
	String mobile,operator,state,operatorVal,stateVal;
	/**
	 * Indexed by the icon value of a matching contact: index 0 is the invalid image, and 1 to 23
	 * follow the trailing comments.
	 */
	Integer[] icons;
	String[] select = { "Select","INDIA", "USA", "CANADA" };
	ImageView operatoricon;
	int mobilestrts;
	int operatoriconid;
	AdView adView;
	private InterstitialAd interstitial;
	private GoogleMap googleMap;
	/**
	 * Written by doInBackground on the worker thread and read by onPostExecute on the UI thread,
	 * which runs only after the query has returned.
	 */
	List<Contact> contacts;
	Boolean invalidmobile = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findnumber);
		
		// The ad is only requested from the Submit handler; registering this activity as listener
		// lets onReceiveAd show it once loaded.
		interstitial = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
		interstitial.setAdListener(this);
		
		icons = new Integer[] { R.drawable.invalid,
				R.drawable.aircel, //1
				R.drawable.airtel, //2
				R.drawable.bsnlcdma,//3
				R.drawable.bsnlgsm,//4
				R.drawable.datacom,//5
				R.drawable.mtnldolphin,//6
				R.drawable.etisalatindia,//7
				R.drawable.idea,//8
				R.drawable.loopmobile,//9
				R.drawable.mtsindia,//10
				R.drawable.pingcdma,//11
				R.drawable.reliancemobilecdma,//12
				R.drawable.reliancemobilegsm,//13
				R.drawable.spicecommunications,//14
				R.drawable.stel,//15
				R.drawable.ttewntyfour,//16
				R.drawable.tatadocomo,//17
				R.drawable.tataindicom,//18
				R.drawable.uninor,//19
				R.drawable.virginmobilecdma,//20
				R.drawable.virginmobilegsm,//21
				R.drawable.vodafone,//22
				R.drawable.videoconmobile,//23
				};
		
		operatoricon = (ImageView) findViewById(R.id.operatorImage);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);
		tl = (RelativeLayout) findViewById(R.id.rellayout);
		mapl = (RelativeLayout) findViewById(R.id.maprellayout);
		mobilenum = (EditText) findViewById(R.id.et1);
		Submit = (Button) findViewById(R.id.submit);
		countryType = (Spinner) findViewById(R.id.spincountry);
		
		// The map area stays hidden until displayMap finds both a network and Play services.
		mapl.setVisibility(View.GONE);
		UtilMethods util = new UtilMethods();
		ArrayAdapter<String> adapter = util.creatSpinAdapter(select,this);
		countryType.setAdapter(adapter);
		countryType
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						String ss = parent.getItemAtPosition(position)
								.toString();
						// USA and CANADA lookups use a 3-digit prefix and the rest use 4, so only
						// the hint changes; clearing the error drops any message left from the
						// previous country.
						if (ss == "USA" || ss == "CANADA") {
							mobilenum.setError(null);
							mobilenum.setHint("First 3 or 10 digits.");
						} else {
							mobilenum.setError(null);
							mobilenum.setHint("First 4 or 10 digits.");
						}
					}

					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		Submit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				mobilenum.setError(null);
				// A fresh builder on every press; alertShow uses this field, so it must be set
				// before alertShow runs.
				alertbox = new AlertDialog.Builder(ReadExcelActivity.this);
				mobileno = mobilenum.getText().toString().trim();
				// Old results are hidden before validation, so a rejected entry never leaves a
				// previous lookup on screen.
				tl.setVisibility(View.GONE);
				mapl.setVisibility(View.GONE);
				// Counter trace: presses 1 to 4 do nothing, press 5 loads an ad and resets to 1,
				// so later ads come on every fourth press (5 at 2, 3, 4, then 5 again).
				subpress++;
				if(subpress == 5)
				{
					// Request for Interstitials
	                AdRequest adRequest = new AdRequest();
	                interstitial.loadAd(adRequest);
	                subpress = 1;
				}
				// With the adapter's ids matching positions in select, 0 is Select, 1 is INDIA,
				// and 2 and 3 are USA and CANADA.
				if (countryType.getSelectedItemId() <= 0) {
					alertbox.setMessage("Country: Please select Country.");
                	alertShow();
				} else if (mobileno == null || mobileno.length() <= 0) {
					ErrorMessege("Please enter any number.");
				} else {
					// Ids 2 and up need at least 3 digits and id 1 needs 4; for example "98" for
					// USA or "987" for INDIA stops here with an error.
					if (countryType.getSelectedItemId() >= 2
							&& mobileno.length() > 0
							&& mobileno.length() < 3) {
						ErrorMessege("Please enter atlest 3 numbers.");
					} else if (countryType.getSelectedItemId() < 2
							&& mobileno.length() > 0
							&& mobileno.length() < 4) {
						ErrorMessege("Please enter atlest 4 numbers.");
					} else {
						// Example: INDIA with "9876543" gives mobile "9876", and USA with
						// "2125550" gives mobile "212"; mobilestrts is the first digit, 9 or 2.
						if (countryType.getSelectedItemId() >= 2
								&& mobileno.length() >= 3 ) {
							mobile = mobileno.substring(0, 3);
							mobilestrts = Integer.parseInt(mobileno.substring(0, 1));
						} else if (countryType.getSelectedItemId() < 2
								&& mobileno.length() >= 4) {
							mobile = mobileno.substring(0, 4);
							mobilestrts = Integer.parseInt(mobileno.substring(0, 1));
						}
						// Only an entry of exactly 3 or 4 digits is padded: "212" becomes
						// "212XXXXXXX" and "9876" becomes "9876XXXXXX"; longer entries are
						// displayed as typed.
						if (mobileno.length() == 3) {
							mobileno = mobileno + "XXXXXXX";
						}
						if (mobileno.length() == 4) {
							mobileno = mobileno + "XXXXXX";
						}
							// The task takes no arguments; it reads the mobile and mobileno fields
							// set just above.
							new getCallDetails().execute();
						
					}
				}
			}

		});

	}

	
	/**
	 * Colours the whole message red and shows it as the number field's error; the same path
	 * reports a lookup with no match.
	 */
	protected void ErrorMessege(String msg) {
		ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.RED);
		SpannableStringBuilder ssbuilder = new SpannableStringBuilder(msg);
		ssbuilder.setSpan(fgcspan, 0, msg.length(), 0);
		mobilenum.setError(ssbuilder);
	}
	
	/**
	 * The OK handler is empty because a dialog button already dismisses the dialog on click.
	 */
	protected void alertShow() {
		alertbox.setNeutralButton("OK",
						new DialogInterface.OnClickListener() {

							public void onClick(
									DialogInterface arg0, int arg1) {
							}
						});
		alertbox.show();
	}

	// Map centre
		private void displayMap(String lat, String lang,String title) {
			// Any failure here, including coordinates that do not parse as numbers, is only
			// printed and the map is hidden.
			try {
				
				// Parsing comes first, so coordinates that are not numbers reach the catch before
				// any view changes.
				Double lati = Double.parseDouble(lat);
				Double langi = Double.parseDouble(lang);
				int resultCode = GooglePlayServicesUtil
						.isGooglePlayServicesAvailable(getApplicationContext());
				// The network check runs before the Play services result is used, so without a
				// network the map stays hidden even when the services are present.
				if(!isNetworkConnected()) {
					mapl.setVisibility(View.GONE);
					Toast.makeText(this, "Please connect Internet to view the Maps ",Toast.LENGTH_LONG).show();
			    } else if (resultCode == ConnectionResult.SUCCESS) {
					mapl.setVisibility(View.VISIBLE);
					// The map is fetched from its fragment once and reused for later lookups.
					if (googleMap == null) {
						googleMap = ((SupportMapFragment) getSupportFragmentManager()
								.findFragmentById(R.id.map)).getMap();
					}
					setMarker(lati, langi, title);
				} else {
					mapl.setVisibility(View.GONE);
					Toast.makeText(this, "Google Maps are not avialble to your Device",Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				mapl.setVisibility(View.GONE);
			}

		}

		/**
		 * Needs googleMap already set by displayMap; the map type and controls are set again on
		 * each call.
		 */
		private void setMarker(Double lat, Double lang,String title) {

			googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			googleMap.setMyLocationEnabled(true);
			googleMap.getUiSettings().setZoomControlsEnabled(true);
			googleMap.getUiSettings().setMyLocationButtonEnabled(true);
			googleMap.getUiSettings().setCompassEnabled(true);
			googleMap.getUiSettings().setRotateGesturesEnabled(true);
			googleMap.getUiSettings().setZoomGesturesEnabled(true);

			// latitude and longitude
			double latitude = lat;
			double longitude = lang;

			// Clearing first leaves only the marker for the current lookup; zoom 4 keeps a wide
			// view around the point.
			googleMap.clear();
			MarkerOptions marker = new MarkerOptions()
					.position(new LatLng(latitude, longitude)).title(title);
			googleMap.addMarker(marker);
			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(new LatLng(latitude, longitude)).zoom(4).build();
			googleMap.animateCamera(CameraUpdateFactory
					.newCameraPosition(cameraPosition));

		}

		/**
		 * A new DatabaseHandler is opened on each resume; if the database file is absent, Splash
		 * is started to build it.
		 */
		public void onResume() {
			super.onResume();
			db = new DatabaseHandler(this);
			File database = getApplicationContext().getDatabasePath(
					"mobileNumberfinderdatabase");

			if (!database.exists()) {
				// Database does not exist so copy it from assets here
				Intent i = new Intent(ReadExcelActivity.this, Splash.class);
				startActivity(i);
			}
		}
		
		
		/**
		 * Offers three choices: rate the app, close it outright, or stay.
		 */
		public void onBackPressed() {
			AlertDialog.Builder alertbox = new AlertDialog.Builder(ReadExcelActivity.this);
			alertbox.setMessage("Thank you for using this App.\nIf u like this App Please Rate it in Google Play.");
			alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			 public void onClick(DialogInterface arg0, int arg1) {
				// Splash.pkgName is a static field that holds a value only after Splash.onCreate
				// has run in this process.
				Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri
				.parse(String.format("market://details?id=%1$s",
				Splash.pkgName)));
				startActivity(rateIntent);
			}});
			alertbox.setNeutralButton("Close", new DialogInterface.OnClickListener() {
			@Override
			 public void onClick(DialogInterface arg0, int arg1) {
				// The home screen is brought up before the process is killed, so the user lands on
				// the launcher.
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(startMain);
				android.os.Process.killProcess(android.os.Process.myPid());
			}});
			alertbox.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			 public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}});
			alertbox.show();
		}

		/**
		 * Returns true whenever any active network info exists; its connected state is not
		 * checked.
		 */
		private boolean isNetworkConnected() {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			  NetworkInfo ni = cm.getActiveNetworkInfo();
			  if (ni == null) {
			   // There are no active networks.
			   return false;
			  } else
			   return true;
		}
		
		
		@Override
		public void onDismissScreen(Ad arg0) {
			// Code to be executed when the interstitial ad is dismissed.
			
		}


		@Override
		public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {
			// Code to be executed when an ad request fails.
			String message = "onFailedToReceiveAd (" + arg1 + ")";
            Log.d("Interstial Ad Fail", message);
			
		}


		@Override
		public void onLeaveApplication(Ad arg0) {
			// Code to be executed when the user has left the app.
			
		}


		@Override
		public void onPresentScreen(Ad arg0) {
			// Code to be executed when an ad opens an overlay that
			// covers the screen.
			
		}


		@Override
		public void onReceiveAd(Ad arg0) {
			Log.d("OK", "Received ad");
            // Only the interstitial is shown here; other ads reporting to this listener are just
            // logged.
            if(arg0 == interstitial) {
                interstitial.show();
            }
			
		}
		
		/**
		 * Runs one prefix lookup: a blocking spinner, then the database query on a worker thread,
		 * then the result views on the UI thread.
		 */
		private class getCallDetails extends AsyncTask<String, Void , String> {
			
			protected void onPreExecute() {
				Dialog = new ProgressDialog(ReadExcelActivity.this);
				Dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				// Not cancelable, so the user cannot dismiss it and press Submit again while the
				// query runs.
				Dialog.setCancelable(false);
				Dialog.setMessage("Please wait...");
				Dialog.show();
	        }
	        protected String doInBackground(String... urls) {
	        	// Reading all contacts
	        	DatabaseHandler db = new DatabaseHandler(getApplicationContext());
	    		contacts = db.getContactVal(mobile);
	    		
	    		return mobile;
	         }
	       

	        
	        protected void onPostExecute(String result) {
	        	if (Dialog.isShowing())
	        		Dialog.dismiss();
	        	
	        	// When several rows match, each pass overwrites the views and the map marker, so
	        	// the last row's values stay on screen; an empty list shows the not-found error.
	        	if (contacts.size() > 0) {
					operatoricon.setVisibility(View.VISIBLE);
					for (Contact cn : contacts) {
						String log = "OperatorName: " + cn.getOperatorname()
								+ " ,State Name: " + cn.getStatename()
								+ " ,Icon Val: " + cn.getIconVal();
						tv2.setText(mobileno);
						tv3.setText(cn.getOperatorname());
						tv4.setText(cn.getStatename());
						tl.setVisibility(View.VISIBLE);
						// The stored icon value indexes icons directly, so 0 gives the invalid
						// image and 22 gives the drawable marked 22.
						operatoricon.setImageDrawable(getResources()
							.getDrawable(icons[cn.getIconVal()]));
						// Writing Contacts to log
						
						Log.d("Name: ", log);
						displayMap(cn.getLat(),cn.getLang(),cn.getOperatorname()+" - "+cn.getStatename());

					}
				} else {
					ErrorMessege("Phone number not found.");
				}
	           
	          }
	        
	        
	       }
		
		
}
