package com.lorsalix.mobileapps.mobilenumberfinder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * On an outgoing call, looks up the dialed number's prefix and shows its operator and state in a
 * toast.
 */
public class OutgoingCallReceiver extends BroadcastReceiver {
	SharedPreferences app_Preferences;
	
	String mobile;

	public boolean isOn, incomingcall, outgoingcall;

	public Context ctx;
	List<Contact> contacts;
	DatabaseHandler db;

	int mobilestrts;

	// Variable to store Toast Value
	Toast imageToast;

	// Storing all drawable resources
	Integer[] icons = { R.drawable.invalid, R.drawable.aircel,
			R.drawable.airtel, R.drawable.bsnlcdma, R.drawable.bsnlgsm,
			R.drawable.datacom, R.drawable.mtnldolphin,
			R.drawable.etisalatindia, R.drawable.idea, R.drawable.loopmobile,
			R.drawable.mtsindia, R.drawable.pingcdma,
			R.drawable.reliancemobilecdma, R.drawable.reliancemobilegsm,
			R.drawable.spicecommunications, R.drawable.stel,
			R.drawable.ttewntyfour, R.drawable.tatadocomo,
			R.drawable.tataindicom, R.drawable.uninor,
			R.drawable.virginmobilecdma, R.drawable.virginmobilegsm,
			R.drawable.vodafone, R.drawable.videoconmobile };

	@Override
	public void onReceive(Context context, Intent intent) {
		ctx = context;
		
		app_Preferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
		
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			try {
				// Missing keys default to true, so lookups run until they are switched off in
				// settings.
				isOn = app_Preferences.getBoolean("isOn", true);
				incomingcall = app_Preferences.getBoolean("inChecked", true);
				outgoingcall = app_Preferences.getBoolean("outChecked", true);

			} catch (Exception e) {
			}

			if (outgoingcall == true && isOn == true) {

				String phonenumber = intent.getStringExtra(
						Intent.EXTRA_PHONE_NUMBER).trim();

				// Dialed strings with *, # or spaces are skipped.
				if (!phonenumber.contains("*") && !phonenumber.contains("#") && !phonenumber.contains(" ")) {
					getDetails(phonenumber);
				}
			}
		}
	}

	public void getDetails(String mobileno) {

		// Numbers of 4 characters or fewer leave mobile unchanged. A number too short for the
		// digits its code asks for throws into the catch below.
		try {
		if (mobileno.length() > 0 && mobileno.length() > 4) {
			// check for the prefix of the mobile no to call
			if (mobileno.contains("+91")) {
				mobile = mobileno.substring(3, 7);

			} else if (mobileno.contains("+1")) {
				mobile = mobileno.substring(2, 5);

			}

			else if (mobileno.contains("+001")) {
				mobile = mobileno.substring(4, 7);

			} else if (mobileno.substring(0, 2).contains("91") && mobileno.length() > 10) {
				mobile = mobileno.substring(2, 6);
				

			} else if (mobileno.substring(0, 1).contains("1")) {
				mobile = mobileno.substring(1, 4);
				

			} else if (mobileno.substring(0, 3).contains("001")) {
				mobile = mobileno.substring(3, 6);

			} else if (mobileno.substring(0, 1).contains("0")) {
				mobile = mobileno.substring(1, 5);

			} else if (mobileno.substring(0, 1).contains("+")) {
				mobile = mobileno.substring(1, 5);

			} else {
				mobile = mobileno.substring(0, 4);
			}
		}

			db = new DatabaseHandler(ctx);
			contacts = db.getContactVal(mobile);
		} catch (Exception e) {
			// Any database failure, or a number too short for its code, is treated as
			// "not found".
			contacts = null;
		}

		if (contacts != null && contacts.size() > 0) {
			for (Contact cn : contacts) {
				String log = "OperatorName: " + cn.getOperatorname()
						+ " ,State Name: " + cn.getStatename()
						+ " ,Icon Val: " + cn.getIconVal();
				// Writing Contacts to log
				Log.d("Name: ", log);
				

				/******** Show Simple Toast ***********/
				imageToast = new Toast(ctx);
				imageToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
						0, 25);

				LinearLayout layout = new LinearLayout(ctx);
				layout.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				// The icon sits left of the text.
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setBackgroundColor(Color.WHITE);

				TextView txt = new TextView(ctx);
				txt.setText("Call To: " + mobileno + "\n"
						+ cn.getOperatorname() + "\n" + cn.getStatename());
				txt.setTextSize(12);
				txt.setTextColor(Color.BLACK);

				ImageView img = new ImageView(ctx);
				// getIconVal must lie between 0 and 23 to index icons.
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

	} // end of getDetails

	// A method for displaying a long toast.
	private void fireLongToast() {
		// The toast built for this row; the next row builds a new one in the field.
		final Toast imageToast = this.imageToast;
		Thread t = new Thread() {
			public void run() {
				int count = 0;
				while (count < 1) {
					try {
						imageToast.show();
						sleep(1450);// let the toast duration in sleep
						count++;
					} catch (Exception e) {
						Log.e("LongToast", "", e);
						imageToast.cancel();
						break;
					}
				}
			}
		};
		t.start();

	}

}
