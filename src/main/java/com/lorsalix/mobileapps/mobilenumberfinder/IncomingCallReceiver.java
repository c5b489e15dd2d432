package com.lorsalix.mobileapps.mobilenumberfinder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * Reacts to phone-state broadcasts. For a ringing call it looks up the number prefix and shows the
 * operator and state in a custom toast.
 */
public class IncomingCallReceiver extends BroadcastReceiver {
	String mobile;

	SharedPreferences app_Preferences;

	public boolean incomingcall;

	public boolean outgoingcall;

	public boolean isOn;
	DatabaseHandler db;

	public Context ctx;
 
	List<Contact> contacts;
	String state;
	int mobilestrts;
	Toast imageToast;

	// Storing all the icons in array
	Integer[] icons = { R.drawable.invalid, R.drawable.aircel,
			R.drawable.airtel, R.drawable.bsnlcdma, R.drawable.bsnlgsm,
			R.drawable.datacom, R.drawable.mtnldolphin,
			R.drawable.etisalatindia, R.drawable.idea,
			R.drawable.loopmobile, R.drawable.mtsindia,
			R.drawable.pingcdma, R.drawable.reliancemobilecdma,
			R.drawable.reliancemobilegsm, R.drawable.spicecommunications, 
			R.drawable.stel,R.drawable.ttewntyfour ,R.drawable.tatadocomo,
			R.drawable.tataindicom, R.drawable.uninor, R.drawable.virginmobilecdma,
			R.drawable.virginmobilegsm, R.drawable.vodafone, R.drawable.videoconmobile, };


	@Override
	public void onReceive(final Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		app_Preferences = context.getSharedPreferences("myPrefs",
				Context.MODE_PRIVATE);

		ctx = context;
		if (bundle != null) {

			try {
				
				// All three switches default to true, so lookup is on until the user turns it off.
				isOn = app_Preferences.getBoolean("isOn", true);
				incomingcall = app_Preferences.getBoolean("inChecked", true);
				outgoingcall = app_Preferences.getBoolean("outChecked", true);
				
				
			} catch (Exception e) {

			}

			// This local variable hides the state field; the field is not set here.
			String state = bundle.getString(TelephonyManager.EXTRA_STATE);
			// Look up the caller only while ringing and when enabled
			if (state
					.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)
					 & incomingcall
					& isOn) {

				// The incoming_number extra may be absent while ringing, as without call-log
				// access; there is nothing to look up then.
				String phonenumber = bundle.getString("incoming_number");
				if (phonenumber == null)
					return;
				phonenumber = phonenumber.trim();

				if (!phonenumber.contains("*") & !phonenumber.contains("#")
						& !phonenumber.contains(" ")) {

					getDetails(phonenumber);

				}

			} 
		}
	}

     // Method to get Details of the number .
	public void getDetails(String mobileno) {

		// Checking for country code . A number too short for the digits its code asks for
		// throws into the catch below, and is not found.
		try {
		if (mobileno.length() > 0 && mobileno.length() > 4) {
			// Branch order matters, and the checks use contains, not startsWith. "+919845012345"
			// gives "9845", "+14155550123" gives "415", "09845012345" gives "9845", and
			// "9845012345" gives "9845" through the final else. A leading 91 is a country code
			// only on numbers over ten digits.
			if (mobileno.contains("+91")) {

				
				mobile = mobileno.substring(3, 7);

			} else if (mobileno.contains("+1")) {

				mobile = mobileno.substring(2, 5);
			} 
			
			else if (mobileno.contains("+001")) {

				mobile = mobileno.substring(4, 7);
			} 
			
			else if (mobileno.substring(0, 2).contains("91") && mobileno.length() > 10) {
				
			
				mobile = mobileno.substring(2, 6);
			

			}

			else if (mobileno.substring(0, 1).contains("1")) {
				mobile = mobileno.substring(1, 4);
			} 
			
			else if (mobileno.substring(0, 3).contains("001")) {
				mobile = mobileno.substring(3, 6);
			} 
			else if (mobileno.substring(0, 1).contains("0")) {
			
				mobile = mobileno.substring(1, 5);
			
			} 
			else if (mobileno.substring(0, 1).contains("+")) {
			
				mobile = mobileno.substring(1, 5);
			
			} 
			else {
				mobile = mobileno.substring(0, 4);
			}
		}
		
		// Getting  contact details for phone number
			db = new DatabaseHandler(ctx);

			contacts = db.getContactVal(mobile);

		} catch (Exception e) {
			contacts = null;

		}

		// Shows one toast per matching row; an empty result shows "Number not found".
		if (contacts != null && contacts.size() > 0) {
			for (Contact cn : contacts) {
				String log = "OperatorName: " + cn.getOperatorname()
						+ " ,State Name: " + cn.getStatename() + " ,Icon Val: "
						+ cn.getIconVal();
				// Writing Contacts to log
				Log.d("Name: ", log);

				// Custom toast style for the application
				imageToast = new Toast(ctx);
				imageToast.setGravity(Gravity.TOP
						| Gravity.CENTER_HORIZONTAL, 0, 25);
				LinearLayout layout = new LinearLayout(ctx);
				layout.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				layout.setOrientation(LinearLayout.HORIZONTAL);

				layout.setBackgroundColor(Color.WHITE);
				TextView txt = new TextView(ctx);
				txt.setText("Call From: " + mobileno + "\n"
						+ cn.getOperatorname() + "\n" + cn.getStatename());

				txt.setTextSize(12);
				txt.setTextColor(Color.BLACK);

				ImageView img = new ImageView(ctx);

				// iconVal indexes icons, which has 24 entries, so stored values must be 0 to 23 or
				// this throws ArrayIndexOutOfBoundsException.
				img.setImageResource(icons[cn.getIconVal()]);
				layout.addView(img);
				layout.addView(txt);
				imageToast.setView(layout);

				imageToast.setDuration(Toast.LENGTH_LONG);
				fireLongToast();
			}

		} else {
			Toast.makeText(ctx, "Number not found", Toast.LENGTH_SHORT).show();
		}

	}
	
// Show the toast once from a background thread
	private void fireLongToast() {
		// The toast built for this row; the next row builds a new one in the field.
		final Toast imageToast = this.imageToast;
		// count < 1 means the loop body runs once: one show, then a 1650 ms sleep.
		Thread t = new Thread() {
			@Override
			public void run() {
				int count = 0;
				try {
					while (count < 1) {
						imageToast.show();
						sleep(1650);
						count++;
					}
				} catch (Exception e) {
					Log.e("LongToast", "", e);
					// Cancel is reached only when show or sleep throws.
					imageToast.cancel();
				}
			}
		};

		t.start();

	}



}
