/*
 * Lets the user turn caller information on or off and choose incoming and outgoing calls, keeping
 * the three choices in the private "myPrefs" preferences. onCreate restores isOn, inChecked and
 * outChecked, each defaulting to true, into the toggle and two checkboxes. It then sets the
 * toggle's label and hint from the restored state. The choices are saved only when the toggle is
 * clicked, through setDetectEnabled, which writes all three keys and updates the label. Two other
 * buttons open the store page and start another activity, onResume opens Splash when the database
 * file is missing, and Back shows a rate/close/cancel dialog.
 */
package com.lorsalix.mobileapps.mobilenumberfinder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.ads.InterstitialAd;

import java.io.File;
import java.util.List;

public class CallSettings extends Activity {	
	List<Contact> contacts;
	String mobile;
	Boolean invalidmobile;
	/**
	 * Kept in memory only; the saved state is the isOn preference.
	 */
	private boolean detectEnabled;
	DatabaseHandler db;
	private ToggleButton buttonToggleDetect;
	private TextView textViewDetectState;
	private boolean incomingcall;
	private boolean outgoingcall;
	private Button rateBtn;
	private Button LikeBtn;
	CheckBox incoming,outgoing;
	IncomingCallReceiver rc;
	OutgoingCallReceiver orc;
	SharedPreferences app_Preferences;
	Boolean in, out,isOn;
	int backClick;
	private InterstitialAd interstitial;
	
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      setContentView(R.layout.activity_main);
	      app_Preferences=getBaseContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
	      incoming=(CheckBox) findViewById(R.id.incoming);
	      outgoing=(CheckBox) findViewById(R.id.outgoing);
	      textViewDetectState = (TextView) findViewById(R.id.textViewDetectState);      
	      buttonToggleDetect = (ToggleButton) findViewById(R.id.togglebtn);
	      rateBtn=(Button)findViewById(R.id.rate);
	      LikeBtn=(Button)findViewById(R.id.fblike);
	      	
	      // Defaults of true make a first launch show detection on for both call directions.
	      incomingcall=app_Preferences.getBoolean("inChecked", true);
	      outgoingcall=app_Preferences.getBoolean("outChecked", true);
	      isOn=app_Preferences.getBoolean("isOn", true);
	         	      	
	      incoming.setChecked(incomingcall);
		  outgoing.setChecked(outgoingcall);
	      buttonToggleDetect.setChecked(isOn);

	      // The label shows the current state, and the hint tells the user that pressing it
	      // switches to the other.
	      if(buttonToggleDetect.isChecked())
			{
				buttonToggleDetect.setText("ON");
				textViewDetectState.setText("To disable the Caller Information during Incoming or Outgoing Call. Please click on ON Button.");
			}
			else
			{
				buttonToggleDetect.setText("OFF");
				textViewDetectState.setText("To enable the Caller Information during Incoming or Outgoing Call. Please click on OFF Button.");
			}	      
	    
	      rateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {			
			   Intent i2 = new Intent(Intent.ACTION_VIEW,Uri.parse(String.format( "market://details?id=%1$s" , Splash.pkgName)));
			   startActivity(i2);
		   }
		});
	      
	      LikeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {			
				   Intent i1 = new Intent(CallSettings.this, Facebook.class);		        	
				   startActivity(i1);
			   }
			});
		    
	      // Checkbox changes are not saved on their own; they are read and stored only when the
	      // toggle is clicked.
	      buttonToggleDetect.setOnClickListener(new View.OnClickListener() 
	      {
				@Override
				public void onClick(View view) 
				{			
					if(incoming.isChecked())
						incomingcall=true;
					else
						incomingcall=false;
					
					if(outgoing.isChecked())
						outgoingcall=true;
					else
						outgoingcall=false;
					
					  // The toggle has already flipped its checked state when this listener runs,
					  // so on is the new state.
					  boolean on = ((ToggleButton) view).isChecked();
				      if (on) {
					   	  setDetectEnabled(true,incomingcall,outgoingcall);
					    } else {					    		
					   	  setDetectEnabled(false,incomingcall,outgoingcall);
						}
				}
			});
	}
	  
	/**
	 * Commits isOn first, then inChecked and outChecked, each with its own synchronous commit.
	 * Both branches store the same two checkbox values and differ only in the toast, label and
	 * hint.
	 */
	private void setDetectEnabled(boolean enable,boolean in,boolean out) {
		this.detectEnabled = enable;
		SharedPreferences.Editor editor= app_Preferences.edit();
		editor.putBoolean("isOn", enable);
	    editor.commit();
	      
		if (enable) {
			editor.putBoolean("inChecked", in);
		    editor.commit();
		    editor.putBoolean("outChecked", out);
		    editor.commit();
		    Toast.makeText(this, "Success. You are Registered for Caller Information.",Toast.LENGTH_SHORT).show();
		buttonToggleDetect.setText("ON");
		textViewDetectState.setText("To disable the Caller Information during Incoming or Outgoing Call. Please click on ON Button.");
		} else {
			editor.putBoolean("inChecked", in);
		    editor.commit();
		    editor.putBoolean("outChecked", out);
		    editor.commit();
		    Toast.makeText(this, "Success. You are unregistered for Caller Information.", Toast.LENGTH_SHORT).show();
		buttonToggleDetect.setText("OFF");
		textViewDetectState.setText("To enable the Caller Information during Incoming or Outgoing Call. Please click on OFF Button.");	
		}
	}
	  
	 
	/**
	 * Same database-file check as the call-log screen, but an exception here is not caught.
	 */
	@Override
	public void onResume() {
		super.onResume();		
		db = new DatabaseHandler(this);
		File database;
        database =getApplicationContext().getDatabasePath("mobileNumberfinderdatabase");
     	if (!database.exists()) {
     		Intent i1 = new Intent(this,Splash.class);		        	
     		startActivity(i1);
     	}
}
	
	/**
	 * Ok opens the store page by Splash.pkgName, Close goes home and ends the process, and Cancel
	 * only dismisses the dialog.
	 */
	@Override
	public void onBackPressed() {
		 AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		 alertbox.setMessage("Thank you for using this App.\nIf u like this App Please Rate it in Google Play.");
		 alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener(){
			 public void onClick(DialogInterface arg0, int arg1){
				  Intent i2 = new Intent(Intent.ACTION_VIEW,Uri.parse(String.format( "market://details?id=%1$s" , Splash.pkgName)));
				  startActivity(i2);
			 }
		 });
		 alertbox.setNeutralButton("Close", new DialogInterface.OnClickListener(){
			 public void onClick(DialogInterface arg0, int arg1){
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(startMain);
				android.os.Process.killProcess(android.os.Process.myPid());
			 }
		 });
		  alertbox.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			  public void onClick(DialogInterface dialog, int arg1){
				  dialog.cancel();
			  }
		  });		 
		  alertbox.show();
	}  
}
