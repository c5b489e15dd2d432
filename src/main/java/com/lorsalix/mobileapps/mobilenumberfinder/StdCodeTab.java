/*
 * Lets the user look up an STD code from a city name or a city from an STD code, with two buttons
 * switching which input panel is visible. Suggestions for both inputs are read from
 * DatabaseHandler once in onCreate, and each lookup click queries it again with the trimmed text,
 * filling a result panel only on a match and otherwise flagging the input field with a red error.
 * Both lookup buttons share one click counter that requests an interstitial ad on every fourth
 * lookup; onReceiveAd then shows it. On resume the activity opens Splash when the database file is
 * absent, and Back offers to rate the app, close it or stay.
 */
package com.lorsalix.mobileapps.mobilenumberfinder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import java.io.File;
import java.util.List;

public class StdCodeTab extends Activity implements AdListener{

	/**
	 * Selecting one of these two buttons gives it the buttonthik background and the other the
	 * plain button background, and shows its matching panel.
	 */
	private Button fidByCity, findBySTD;
	/**
	 * Result panels: each is hidden at the start of its lookup and shown again only when at least
	 * one row matches.
	 */
	RelativeLayout tl1, tl2;
	RelativeLayout findcityrel;
	RelativeLayout findstdrel;
	Button findstdcode, findCity;
	TextView citynameval, stdcodeval, cityname1val, stdcode1val;
	
	AutoCompleteTextView autoCompleteTvCity, autoCompleteTvStdcode;
	// Empty until read, so a database that cannot be read leaves no suggestions.
	String[] cities = {};
	List<Contact> contacts;
	DatabaseHandler db ;
	
	int backClick;
	
	private InterstitialAd interstitial;
	/**
	 * Lookup clicks counted across both panels; reset to 0 on reaching 4, so an ad is requested on
	 * the 4th, 8th, 12th click and so on.
	 */
	int subpress;

	   public void onCreate(Bundle savedInstanceState) {
	       super.onCreate(savedInstanceState);
	       setContentView(R.layout.stdcodetab);
	       
	       // Registering this activity as listener is what lets onReceiveAd show the ad once a
	       // load completes.
	       interstitial = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
			interstitial.setAdListener(this);
	       
	     fidByCity = (Button) findViewById(R.id.fidbycity);
		 findBySTD = (Button) findViewById(R.id.fidbystdcode);
		 
		 tl1 = (RelativeLayout) findViewById(R.id.rellayout1);
		 tl2 = (RelativeLayout) findViewById(R.id.rellayout2);
		 
		 findcityrel = (RelativeLayout) findViewById(R.id.findbycityrel);
		 findstdrel = (RelativeLayout) findViewById(R.id.findbystdcoderel);
		 
		 findstdcode = (Button) findViewById(R.id.findstdcode);
		 citynameval = (TextView) findViewById(R.id.citynameVal);
		 stdcodeval = (TextView) findViewById(R.id.stdcodeVal);
		 
		 autoCompleteTvCity  = (AutoCompleteTextView) findViewById(R.id.autoCompleteTvCity);
		 findCity = (Button) findViewById(R.id.findCityVal);
		 
		 cityname1val =(TextView) findViewById(R.id.cityname1Val);
		 stdcode1val = (TextView) findViewById(R.id.stdcode1Val);
		 
		 autoCompleteTvStdcode = (AutoCompleteTextView) findViewById(R.id.autoCompleteTvStdCode);
		 
		 try{
				db = new DatabaseHandler(getApplicationContext());
				// The first read fills cities with STD codes for the STD code field's suggestions.
				cities = db.getStdCodes();
			}
			catch(Exception ex){}
	       
	      
		 // The adapter takes the current array object, so pointing cities at a new array below
		 // does not change these STD code suggestions.
		 ArrayAdapter<String> adapter = new ArrayAdapter<String>
         (this,R.layout.single_item,cities);
		 autoCompleteTvStdcode.setAdapter(adapter);
		 
		 try{
				db = new DatabaseHandler(getApplicationContext());
				cities = db.getCityVal();
			}
			catch(Exception ex){}
	       
	      
		 ArrayAdapter<String> adapter1 = new ArrayAdapter<String>
       (this,R.layout.single_item,cities);
		autoCompleteTvCity.setAdapter(adapter1);
		 
	      // Switches to the city panel and hides the STD code panel.
	      fidByCity.setOnClickListener(new View.OnClickListener() {
		         public void onClick(View v) {
		        	 fidByCity.setBackgroundResource(R.drawable.buttonthik);
					 findBySTD.setBackgroundResource(R.drawable.button);
					 findcityrel.setVisibility(RelativeLayout.VISIBLE);
					 findstdrel.setVisibility(RelativeLayout.GONE);
		         }
		     });
		     findBySTD.setOnClickListener(new View.OnClickListener() {
		         public void onClick(View v) {
		        	 fidByCity.setBackgroundResource(R.drawable.button);
					 findBySTD.setBackgroundResource(R.drawable.buttonthik);
					 findcityrel.setVisibility(RelativeLayout.GONE);
					 findstdrel.setVisibility(RelativeLayout.VISIBLE);
		         }
		     });
		     
		     findstdcode.setOnClickListener(new View.OnClickListener() {
		         public void onClick(View v) {
		        	 	// Hiding the old result first means a failed lookup shows only the error,
		        	 	// never the previous answer.
		        	 	tl1.setVisibility(RelativeLayout.GONE);
		        	 	
		        	 	String cityval = autoCompleteTvCity.getText().toString().trim();
		        	 	
		        	 	//--interstial add code start--
		     			subpress++;
		     			// Ad requests go through the shared counter before the database query, so
		     			// every click counts, including ones that fail to match.
		     			if (subpress == 4) {
		     				AdRequest adRequest = new AdRequest();
		     				interstitial.loadAd(adRequest);
		     				subpress = 0;
		     			}
		     			//--interstial add code ends--
		        	 	    db = new DatabaseHandler(getApplicationContext());
		        	 		// Rows whose STD code matches the typed city; an empty list falls
		        	 		// through to the error branch below.
		        	 		contacts = db.getSTDCODEVal(cityval);	
		        	 		
		        	 		
		        	 		if (contacts.size() > 0){    
		        	 		// Every row writes to the same views, so the last row is what the user
		        	 		// sees; a leading 0 is added, so a stored value of 22 shows as 022.
		        	 		for (Contact cn : contacts) {
		        	 		
		        	 			citynameval.setText(cityval);									
		        	 			stdcodeval.setText("0" +String.valueOf(cn._iconval));
		        	 			tl1.setVisibility(RelativeLayout.VISIBLE);
				        }
		        	 		}
		        	 		else
		        	 		{
		        				// true sends the error to the city field.
		        				ErrorMessege(true,"Invalid City name.");
		        	 		}
		         }
		     }
		     );
		     
		     findCity.setOnClickListener(new View.OnClickListener() {
		         public void onClick(View v) {
		        	 	tl2.setVisibility(RelativeLayout.GONE);
		        	 	
		        	 	String stdcode = autoCompleteTvStdcode.getText().toString().trim();
		        	 	
		        	 	//--interstial add code start--
		     			subpress++;
		     			if (subpress == 4) {
		     				AdRequest adRequest = new AdRequest();
		     				interstitial.loadAd(adRequest);
		     				subpress = 0;
		     			}
		     			//--interstial add code ends--

		        	 	if (stdcode.length() > 0)
		        	 	{
		        	 		db = new DatabaseHandler(getApplicationContext());
		        	 		contacts = db.getCity(stdcode);
		        	 		
		        	 		if (contacts.size() > 0){
		        	 		for (Contact cn : contacts) {
		        	 		
		        	 			// The city comes from the row's getStatename, while the code shown
		        	 			// is the user's own trimmed text.
		        	 			cityname1val.setText(cn.getStatename());
		        	 			stdcode1val.setText(stdcode);
		        	 			tl2.setVisibility(RelativeLayout.VISIBLE);
				        }
		        	 		}
		        	 		else
		        	 		{
		        				ErrorMessege(false,"Invalid STD code.");
		        	 		}
		        	 	}
		        	 	else
		        	 	{
		        	 		ErrorMessege(false,"Enter any STD code.");
		        	 	}
		         }
		     }
		     );

		     
	   }
	   
	   @Override
	   public void onResume() {
			super.onResume();
			// The database file is checked by name on each resume; if it is missing Splash is
			// started on top of this activity.
			db = new DatabaseHandler(this);
			File database = getApplicationContext().getDatabasePath("mobileNumberfinderdatabase");
			  if(!database.exists()){
				  Intent splashIntent = new Intent(StdCodeTab.this, Splash.class);
				  startActivity(splashIntent);
			  }
		}
	   
	   @Override
		public void onBackPressed()
		{
			AlertDialog.Builder alertbox = new AlertDialog.Builder(StdCodeTab.this);
			alertbox
					.setMessage("Thank you for using this App.\nIf u like this App Please Rate it in Google Play.");
			alertbox.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							// Opens the store listing for the package name held in Splash.pkgName
							// through a market URI.
							Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse(String.format("market://details?id=%1$s", Splash.pkgName)));
							startActivity(i);
						}
					});
			
			alertbox.setNeutralButton("Close", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					// Brings the home screen forward in a new task, then ends this process
					// outright.
					Intent a = new Intent(Intent.ACTION_MAIN);
					a.addCategory(Intent.CATEGORY_HOME);
					a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(a);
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
	    * err chooses the target field, true for the city input and false for the STD code input;
	    * the red span covers the whole message, from 0 to its length.
	    */
	   protected void ErrorMessege(boolean err, String msg )
		{
			ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.RED);
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(msg);
			ssbuilder.setSpan(fgcspan, 0, msg.length(), 0);
			if(err)
				autoCompleteTvCity.setError(ssbuilder);
			else
				autoCompleteTvStdcode.setError(ssbuilder);
		}

		@Override
		public void onDismissScreen(Ad arg0) {
			
		}

		@Override
		public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode error) {
			// Failures are only logged, with the error code in the message; no retry is made.
			String message = "onFailedToReceiveAd (" + error + ")";
			Log.d("Interstial Ad Fail", message);
			
		}

		@Override
		public void onLeaveApplication(Ad arg0) {
			
		}

		@Override
		public void onPresentScreen(Ad arg0) {
			
		}

		@Override
		public void onReceiveAd(Ad ad) {
			Log.d("OK", "Received ad");
			// Only the interstitial held by this activity is shown; any other ad passed here is
			// ignored.
			if (ad == interstitial) {

				interstitial.show();
			}
			
		}
		
	}
