/*
 * Sets up the app's tabbed main screen and imports ISD codes from a bundled spreadsheet. onCreate
 * starts loadActivities, whose background step fills the TabSpec fields through loadtabBar and
 * whose onPostExecute then adds them to tabHost, so those fields must be set before any addTab
 * call. onResume sends the user to Splash whenever the database file does not yet exist.
 * createISDCODESDatabaseFromExcel copies the third sheet of mobile.xls into the ISD table through
 * DatabaseHandler.addIsdValue, one insert per row.
 */
package com.lorsalix.mobileapps.mobilenumberfinder;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.Toast;

import java.io.File;
import java.io.InputStream;

import jxl.Sheet;
import jxl.Workbook;

public class Home extends TabActivity {
	TabHost tabHost;
	/**
	 * Counts Back presses for this activity instance; onBackPressed compares it with 2 to choose
	 * between a hint and exiting.
	 */
	int backClick;
	DatabaseHandler db;
	AssetManager assetManager;
    TabSpec findNumber;
    TabSpec callLogs1;
    TabSpec stdCodes;
    TabSpec isdCodes1;
    TabSpec settings1;
    TabSpec likeusonfb;
    TabSpec rate;
    /**
     * Spinner shown by loadActivities from onPreExecute until onPostExecute.
     */
    ProgressDialog Dialog;
    private Button mobileNumberFinder;
    private Button callLogs;
    private Button isdCodes;
    private Button settings;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);
		tabHost = this.getTabHost();
		
		// The empty array is passed only because execute takes varargs; doInBackground ignores its
		// parameters.
		new loadActivities().execute(new String[] {});
	}
		 
	 // Method to load mobilefinder tab 
	 private void loadtabBar()
	 {
		 // Runs on the AsyncTask worker thread and only builds each TabSpec with its indicator and
		 // target activity; adding them to tabHost is left to onPostExecute on the main thread.
		 final Resources ressources = getResources(); 
		findNumber = tabHost.newTabSpec("Tracker");
		findNumber.setIndicator("Tracker", ressources.getDrawable(R.drawable.mobilefind));
		Intent findNumberIntent = new Intent(this, ReadExcelActivity.class);
		findNumber.setContent(findNumberIntent);
		
		callLogs1 = tabHost.newTabSpec("Call Logs");
		callLogs1.setIndicator("Call Logs", ressources.getDrawable(R.drawable.logs));
		Intent callLogsIntent = new Intent(this, CallLogDetailsActivity.class);
		callLogs1.setContent(callLogsIntent);
		
		stdCodes= tabHost.newTabSpec("STD Codes");
		stdCodes.setIndicator("STD Codes", ressources.getDrawable(R.drawable.std));
		Intent stdCodesIntent = new Intent(this, StdCodeTab.class);
		stdCodes.setContent(stdCodesIntent);
		
		settings1= tabHost.newTabSpec("Settings");
		settings1.setIndicator("Settings", ressources.getDrawable(R.drawable.settings));
		Intent settingsIntent = new Intent(this, CallSettings.class);
		settings1.setContent(settingsIntent);
		
		isdCodes1= tabHost.newTabSpec("ISD Codes");
		isdCodes1.setIndicator("ISD Codes", ressources.getDrawable(R.drawable.isd));
		Intent isdCodesIntent = new Intent(this, IsdTab.class);
		isdCodes1.setContent(isdCodesIntent);
		
		likeusonfb= tabHost.newTabSpec("Like Us on fb");
		likeusonfb.setIndicator("Like Us on fb", ressources.getDrawable(R.drawable.fb));
		Intent fbIntent = new Intent(this, FbTab.class);
		likeusonfb.setContent(fbIntent);
		
		rate= tabHost.newTabSpec("Rate this App");
		rate.setIndicator("Rate this App", ressources.getDrawable(R.drawable.rate));
		Intent rateIntent = new Intent(this, RatethisApp.class);
		rate.setContent(rateIntent);
		
		
	 }
	 
	 @Override 
		public void onResume() {
		 			super.onResume();
		 			
		 			 db = new DatabaseHandler(this);
		 		  	
		 			// The name matches DATABASE_NAME in DatabaseHandler. Constructing the helper
		 			// above does not open or create the file, so a first launch still finds it
		 			// missing and goes to Splash.
		 			File database=getApplicationContext().getDatabasePath("mobileNumberfinderdatabase");
		 			if (!database.exists()) {
		 		  		Intent splashIntent = new Intent(this, Splash.class);
	       			startActivity(splashIntent);
		 		 }
		 		}
		 
	
	// Back button functionality
	 @Override
	    public void onBackPressed() {
	    	backClick += 1;
	      
	        // After the first press backClick is 1, so only the hint is shown; the second and
	        // every later press reaches the exit branch below.
	        if (backClick < 2)
	        	 Toast.makeText(this, "Press Back once more to exit.", Toast.LENGTH_SHORT).show();
	        if(backClick >= 2)
	           {
	        	   
	        // Brings the home screen forward before ending the whole process, so the app is not
	        // left on screen while it is killed.
	        Intent startMain = new Intent(Intent.ACTION_MAIN);
	        startMain.addCategory(Intent.CATEGORY_HOME);
	        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        startActivity(startMain);
	        android.os.Process.killProcess(android.os.Process.myPid());
	           }
	       
	    }
	 
	//Creating menu
	  @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menu, menu);
			return true;
		} 
	  
	  // Hiding the third menu item
	  	  
	    @Override
		public boolean onPrepareOptionsMenu(Menu menu) {
			// Index 2 is the third item inflated from R.menu.menu; the menu needs at least three
			// items or getItem throws.
			menu.getItem(2).setVisible(false);
		    return true;
		}
	  
	  /** Handling menu item select event */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			boolean retval = true;
			switch (item.getItemId()) {
			
			case R.id.likeusonfb:
				
				Intent facebookIntent = new Intent(this, Facebook.class);
		         startActivity(facebookIntent);
		        
		      
				break;
				
			case R.id.ratethisapp:
				// %1$s takes the first format argument, so Splash.pkgName fills the id query
				// parameter.
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format( "market://details?id=%1$s", Splash.pkgName)));
	            startActivity(marketIntent);
	           
				break;
			default:
				retval = super.onOptionsItemSelected(item);
				break;
			}
			
			return retval;
			
		}	
	
	 public void createISDCODESDatabaseFromExcel(){
	        // A failure here is logged and the import still continues; the method returns early
	        // only when that logging itself throws.
	        try{
	                assetManager = getAssets();
	        }catch (Exception e) {
	                try{
	                        Log.e("Exception",e.getMessage());
	                }catch (Exception logError) {
	                        return;
	                }
	        }
	        // The asset stream is closed however the import ends.
	        try (InputStream excelStream = assetManager.open("mobile.xls")) {
	                Workbook myExcelBook = Workbook.getWorkbook(excelStream);
	                
	                // Third sheet holds the ISD codes
	                Sheet currentSheet = myExcelBook.getSheet(2);
	                int RowCount = currentSheet.getRows();
	                int ColumnCount = currentSheet.getColumns();
	                System.out.println("Row Count="+RowCount);
	                System.out.println("Column Count="+ColumnCount);
	                // The outer loop runs once with j = 0, so column 0 supplies the country text
	                // and column 1 the numeric code for every row, starting at row 0.
	                for(int j = 0;j < 1 ;j++)
	                 {
	                	for(int i = 0;i <RowCount ;i++)
	                	 {
	                          String cl1 = currentSheet.getCell(j,i).getContents().trim();
	                          // A code cell that is not an integer throws NumberFormatException,
	                          // which ends the import at that row; rows inserted before it stay in
	                          // the table.
	                          int cl2 = Integer.parseInt(currentSheet.getCell(j + 1,i).getContents().trim());
	                          
	                          // Each row gets its own helper, and addIsdValue opens and closes the
	                          // writable database for that single insert.
	                          DatabaseHandler db = new DatabaseHandler(this);
	                          db.addIsdValue(new Contact(cl1,cl2));
	                          Log.d("Inserted: ", cl1+ "  "+cl2);
	                	 }
	                 }
	                // Reached only when every row parsed; on an exception the workbook is not
	                // closed here, while try-with-resources still closes the asset stream.
	                myExcelBook.close();
	        }catch (Exception e) {
	                // The import stops on the first failing row, and says so in the log
	                Log.e("Exception", "ISD import stopped: " + e);
	        }
	        
		 }
	
	 // loading tabbar with the help of background thread
		 public class loadActivities extends AsyncTask<String, Void, String> { 
		 	
		 	
		 		@Override
		 		protected void onPreExecute() {
		 			Dialog = new ProgressDialog(Home.this);
		 			Dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		 			// Not cancelable, so the user cannot dismiss it before the tabs are added.
		 			Dialog.setCancelable(false);
		 			Dialog.setMessage("Please wait...");
		 			Dialog.show();
		 		
		 		}
		 		
				@Override
				protected String doInBackground(String... params) {
					

					loadtabBar();
		  			return null;
				}

				@Override
				protected void onPostExecute(String result) {
					 // Dialog is the field set in onPreExecute. The tabs below are then added in a
					 // fixed order, which sets the visible order Tracker, Call Logs, STD Codes,
					 // ISD Codes, Settings.
					 if (Dialog.isShowing()) {
					        Dialog.dismiss();
					    }
					 
					tabHost.addTab(findNumber);
					tabHost.addTab(callLogs1);
					tabHost.addTab(stdCodes);
					tabHost.addTab(isdCodes1);
					tabHost.addTab(settings1);
					
					TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	    			int phoneType = tm.getPhoneType();
	    			// Load these tabs only on devices without telephony

	    			switch (phoneType) {
	    			// PHONE_TYPE_NONE means the device has no telephony radio; only then are the
	    			// Facebook and rating tabs added, after the five common ones.
	    			case TelephonyManager.PHONE_TYPE_NONE:
	    				tabHost.addTab(likeusonfb);
	    		        tabHost.addTab(rate);
	    				break;
	    			default:
	    				break;
	    				
				
			}
				}
			}

}
