/*
 * Shows the device call log as a list, reading rows from last to first, with the operator and
 * state for each number looked up in the local database. An AsyncTask shows a blocking progress
 * dialog and then runs getCallDetails in the background. For each row, getCallDetails cuts a short
 * prefix key from the number, queries DatabaseHandler.getContactVal with it and stores the results
 * in a HashMap. Back on the UI thread, a CustomAdapter is attached that reads those maps by their
 * string keys. CallLogList, adapter and the exception flag are filled by the background step and
 * read by the UI steps, so the list is attached only after getCallDetails has finished. onResume
 * opens Splash when the database file is absent, and Back shows a rate/close/cancel dialog instead
 * of leaving.
 */
package com.lorsalix.mobileapps.mobilenumberfinder;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CallLog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.InterstitialAd;

import java.io.File;
import java.io.InputStream;
import java.sql.Date;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jxl.Workbook;

public class CallLogDetailsActivity extends ListActivity {
	ProgressDialog Dialog;
	List<Contact> contacts;
	/**
	 * Set when any row throws while the list is being built; onPostExecute reads it after the
	 * background step.
	 */
	Boolean exception=false;
	Boolean invalidmobile=false;
	Boolean valid=true;
	TextView info;
	/**
	 * mobileno holds the raw number of the row being read and mobile the prefix key cut from it;
	 * both are overwritten on every row.
	 */
	String mobileno,mobile;
	int operatoricon=0;
	InputStream is;
	AssetManager assetManager;
	Workbook w1=null;
	DatabaseHandler db;
	/**
	 * Keys of each row map; getView reads back the same keys, so renaming one must be done in both
	 * places.
	 */
	private static final String CALLTYPE = "calltype";
	private static final String ICON = "icon";
	private static final String PHNo = "phno";
	private static final String DURATION = "duration";
	private static final String DATE = "date";
	private static final String OPERATOR = "operator";
	private static final String STATE = "state";
	private static final String PATH = "path";
	CustomAdapter adapter;
	String operator,state,operatorVal,stateVal;
	int backClick;
	private InterstitialAd interstitial;
	/**
	 * Filled on the background thread by getCallDetails and read by CustomAdapter; it is attached
	 * to the list only in onPostExecute, after filling has finished.
	 */
	ArrayList<HashMap<String, Object>> CallLogList = new ArrayList<HashMap<String, Object>>();
	LayoutInflater inflater;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calllog);
		inflater =(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		info=(TextView) findViewById(R.id.info);	
		new getCallDetails().execute();
	}
	/**
	 * Shows a non-cancelable progress dialog, builds the rows in doInBackground, then on the UI
	 * thread attaches the adapter or shows an info message.
	 */
	private class getCallDetails extends AsyncTask <String, Void, String> {
		@Override
		protected void onPreExecute() {
			Dialog = new ProgressDialog(CallLogDetailsActivity.this);
			// Not cancelable, so the user waits until onPostExecute dismisses it.
			Dialog.setCancelable(false);
			Dialog.setMessage("Please wait...");
			Dialog.show();
		}
		@Override
		protected String doInBackground(String... strings) {
			// Fills CallLogList and creates adapter as side effects; onPostExecute reads those
			// fields, not the returned key.
			getCallDetails();
			return mobile;
		}
		@Override
		protected void onPostExecute(String result) {
		if (Dialog.isShowing()) {
		    Dialog.dismiss();
				}
				// An empty list, whether there are no call-log rows or the first row read threw,
				// shows the message in place of the list.
				if (CallLogList.size()<=0) {
					info.setText("No call logs Exists.");
					info.setVisibility(View.VISIBLE);
				} else {
					try{
						setListAdapter(adapter);
					}
					catch (Exception e) {
						info.setText("Exception occured while retriving your call logs.");
						info.setVisibility(View.VISIBLE);
					}				
				}
				// A row that failed ended the list there; say so above the rows read before it.
				if (exception) {
					info.setText("Exception occured while retriving your call logs.");
					info.setVisibility(View.VISIBLE);
				}
		}
	}	
		
	/**
	 * Queries every call-log column and row and walks the rows from last to first. For each row it
	 * builds a map with operator, state, operator icon, caller label, date, duration and call-type
	 * icon. It then wraps the collected maps in a new CustomAdapter. Any exception inside the loop
	 * stops it and sets exception, keeping the rows already added.
	 */
	private void getCallDetails() {
		// Call-type icons indexed 0 incoming, 1 missed, 2 outgoing, matching the switch below.
		Integer[] photos = {R.drawable.in,R.drawable.miscall, R.drawable.out};
		// Operator icons indexed by Contact.getIconVal(), 24 entries (0 to 23); index 0 is the
		// icon used for numbers that are not found.
		Integer[] icons = {R.drawable.invalid,R.drawable.aircel,R.drawable.airtel,R.drawable.bsnlcdma,R.drawable.bsnlgsm,R.drawable.datacom,R.drawable.mtnldolphin,R.drawable.etisalatindia,R.drawable.idea,R.drawable.loopmobile,R.drawable.mtsindia,R.drawable.pingcdma,R.drawable.reliancemobilecdma,R.drawable.reliancemobilegsm,R.drawable.spicecommunications,R.drawable.stel,R.drawable.ttewntyfour,R.drawable.tatadocomo,R.drawable.tataindicom,R.drawable.uninor,R.drawable.virginmobilecdma,R.drawable.virginmobilegsm,R.drawable.vodafone,R.drawable.videoconmobile};
		
		// No projection, selection or sort order: all columns and all rows in the provider's
		// default order.
		Cursor managedCursor = managedQuery( CallLog.Calls.CONTENT_URI,null, null,null, null); 
		int name = managedCursor.getColumnIndex(CallLog.Calls.CACHED_NAME); 
		int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER ); 
		int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE );
		// Position just past the last row so the first moveToPrevious() lands on the last row
		managedCursor.moveToPosition(managedCursor.getCount());
		try{
			while( managedCursor.moveToPrevious())
			{
				// These are fields, so they are reset here or they would carry over from the
				// previous row.
				valid=true;
				invalidmobile=false;
				operatoricon=0;
				String cname =managedCursor.getString( name );
				mobileno = managedCursor.getString( number );
				String caltype = managedCursor.getString( type );
				long dateTimeMillis = managedCursor.getLong(managedCursor.getColumnIndex(CallLog.Calls.DATE));
				// Formatted in the default locale's date-time style; java.sql.Date serves only as
				// a java.util.Date holding the millisecond timestamp.
				String dateval = DateFormat.getDateTimeInstance().format(new Date(dateTimeMillis));
				
				long durationMillis = managedCursor.getLong(managedCursor.getColumnIndex(CallLog.Calls.DURATION));
				// The call-log duration column is in seconds, so it is scaled to milliseconds for
				// getDuration; 125 becomes 125000 and is shown as 00:2:5.
				String callDuration = getDuration(durationMillis*1000);
				
				HashMap<String, Object> map = new HashMap<String, Object>();
				// Numbers of four characters or fewer go straight to the not-found values without
				// a lookup.
				if (mobileno.length()>0 && mobileno.length()>4) {
					// A number too short for the digits its code asks for is not found.
					try{
					// Branches are tried in order and the first match wins. The "+" codes match
					// anywhere in the number, the rest only at its start. "+919876543210",
					// "09876543210" and "9876543210" all give "9876". "+14155551234" gives the
					// three-digit key "415". A leading 91 is a country code only on numbers over ten digits.
					if(mobileno.contains("+91")){
						mobile = mobileno.substring(3, 7);
					}
					else if(mobileno.contains("+1")){
						mobile = mobileno.substring(2, 5);
					}
					else if(mobileno.contains("+001")){
						mobile = mobileno.substring(4, 7);
					}
					else if(mobileno.substring(0, 2).contains("91") && mobileno.length()>10){
						mobile = mobileno.substring(2, 6);
					}
					else if(mobileno.substring(0, 1).contains("1")){
						mobile = mobileno.substring(1, 4);
					}
					else if(mobileno.substring(0, 3).contains("001")){
						mobile = mobileno.substring(3, 6);
					}
					else if(mobileno.substring(0, 1).contains("0")){
						mobile = mobileno.substring(1, 5);
					}
					else if(mobileno.substring(0, 1).contains("+")){
						mobile = mobileno.substring(1, 5);
					}
					else{
						mobile = mobileno.substring(0, 4);
					}
					}catch (IndexOutOfBoundsException e) {
						valid=false;
					}
	    		}
	    		else{
	    			valid=false;
	    		}
				
				// Only a valid key reaches the database; every other row gets the same not-found
				// values below.
				if(valid)
				{
					// A new handler is created for each row; this local variable hides the db
					// field set in onResume.
					DatabaseHandler db = new DatabaseHandler(getApplicationContext());
					contacts = db.getContactVal(mobile);
					// When several contacts match, each pass overwrites the same keys, so the row
					// shows the last match.
					if(contacts.size()>0){
						for (Contact cn : contacts) {
						    String log = "OperatorName: "+cn.getOperatorname()+
						    			" ,State Name: " + cn.getStatename()+
						    			" ,Icon Val: " + cn.getIconVal();
						    map.put(OPERATOR,cn.getOperatorname());
						    map.put(STATE,cn.getStatename());
						    // The stored icon value indexes icons; a value outside 0 to 23 throws,
						    // and the outer catch ends the loop.
						    map.put(ICON, icons[cn.getIconVal()]);
						    Log.d("Name: ", log);
						}
					}
					else{
						map.put(OPERATOR,"Number not found.");
						map.put(STATE,"");
						map.put(ICON, icons[0]);
					}
				}
				else
				{
					map.put(OPERATOR,"Number not found.");
					map.put(STATE,"");
					map.put(ICON, icons[0]);
				}
				
				// The cached contact name is shown when the call log has one, otherwise the raw
				// number, so PHNo is always set.
				if(cname!=null)
					map.put(PHNo,   cname);
				else
					map.put(PHNo,   mobileno);
				map.put(DATE, dateval);
				map.put(DURATION, callDuration);
				// The type column is read as a string and parsed. Types other than these three
				// leave no CALLTYPE entry, and getView then shows no call-type icon for that row.
				int dircode = Integer.parseInt( caltype );
				switch( dircode ) {
				case CallLog.Calls.OUTGOING_TYPE:
					map.put(CALLTYPE, photos[2]);					
					break;
				case CallLog.Calls.INCOMING_TYPE:
					map.put(CALLTYPE, photos[0]);
					break;
				case CallLog.Calls.MISSED_TYPE:
					map.put(CALLTYPE, photos[1]);
					break;
				}
				// Added only after every key is set, so a row that throws part-way never enters
				// the list.
				CallLogList.add(map);
			}
		}catch (Exception e) {
			exception=true;
		}
		managedCursor.close();		
		// Built even for an empty list; onPostExecute decides whether to attach it.
		adapter= new CustomAdapter(CallLogDetailsActivity.this,R.layout.calllog_list_item ,CallLogList);
	}

	/**
	 * Splits a millisecond count into hours (modulo 24), minutes and seconds and joins them with
	 * no zero padding beyond the fixed 00 parts: 45000 gives 00:00:45, 3725000 gives 1:2:5, and
	 * 90000000 (25 hours) gives 1:0:0.
	 */
	private String getDuration(long milliseconds) {
		int seconds = (int) (milliseconds / 1000) % 60 ;
		int minutes = (int) ((milliseconds / (1000*60)) % 60);
		int hours   = (int) ((milliseconds / (1000*60*60)) % 24);

		if(hours<1)
		{
			if(minutes<1)
			{
				if(seconds<1)
					return "00:00:00";
				else
					return "00:00:"+seconds;
			}
			else
			{
				return "00:"+minutes+":"+seconds;
			}
		}
		else
		{
			return hours+":"+minutes+":"+seconds;
		}
	}
	
	 /**
	  * Recreates the database handler, then opens Splash when the database file is missing; any
	  * exception from these steps is ignored.
	  */
	 @Override
		public void onResume() {
			super.onResume();
			try{ 
				db = new DatabaseHandler(this);
				File database;
		        database =getApplicationContext().getDatabasePath("mobileNumberfinderdatabase");
		     	if (!database.exists()) {
		     		Intent i1 = new Intent(this,Splash.class);		        	
		     		startActivity(i1);
		     	}
			}catch (Exception e) {
			}
	 }
	
	/**
	 * Back does not finish the activity; it shows a three-button dialog. Ok opens this app's store
	 * page by Splash.pkgName, Close goes to the home screen and then ends the whole process, and
	 * Cancel only dismisses the dialog.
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
	
	/**
	 * Rows are read from CallLogList by position, the same list given to the super constructor,
	 * and views are recycled through a ViewHolder stored as the view's tag.
	 */
	private class CustomAdapter extends ArrayAdapter<HashMap<String, Object>> {
		
		ViewHolder viewHolder;
		public CustomAdapter(Context context, int textViewResourceId, ArrayList<HashMap<String, Object>> Strings) {
			super(context, textViewResourceId, Strings);
		}
		@Override  
		public View getView(int position, View convertView, ViewGroup parent) {  
			try{
				// Only a fresh view is inflated and has its children looked up; a recycled view
				// brings its holder back from the tag.
				if(convertView==null)
				{
					 convertView=inflater.inflate(R.layout.calllog_list_item, null);
					viewHolder=new ViewHolder();
					 viewHolder.callType=(ImageView)convertView.findViewById(R.id.calltype);
					 viewHolder.icon=(ImageView)convertView.findViewById(R.id.icon);
					 viewHolder.phNo=(TextView)convertView.findViewById(R.id.tv1);
					 viewHolder.duration=(TextView)convertView.findViewById(R.id.tv2);
					 viewHolder.date=(TextView)convertView.findViewById(R.id.tv3);
					 viewHolder.operator=(TextView)convertView.findViewById(R.id.tv4);
					 viewHolder.state=(TextView)convertView.findViewById(R.id.tv5);
					 convertView.setTag(viewHolder);
				}
				else
					viewHolder=(ViewHolder) convertView.getTag();
				// Values are stored as boxed resource ids; a call of another type has no call-type
				// icon.
				Integer photoId = (Integer) (CallLogList.get(position).get(CALLTYPE));
				// Every map added in getCallDetails has an ICON entry, so this unboxing does not
				// meet null.
				int iconId = (Integer) (CallLogList.get(position).get(ICON));				
				viewHolder.callType.setImageDrawable(photoId == null ? null : getResources().getDrawable(photoId));
				viewHolder.icon.setImageDrawable(getResources().getDrawable(iconId));
				
				viewHolder.phNo.setText(CallLogList.get(position).get(PHNo).toString());
				viewHolder.duration.setText(CallLogList.get(position).get(DURATION).toString());
				viewHolder.date.setText(CallLogList.get(position).get(DATE).toString());
				viewHolder.operator.setText(CallLogList.get(position).get(OPERATOR).toString());
				viewHolder.state.setText(CallLogList.get(position).get(STATE).toString());
				
			}catch (Exception e) {
				info.setText("Exception occured while retriving your call logs.");
				info.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
		private class ViewHolder {
			ImageView callType;
			TextView phNo;
			TextView duration;
			TextView date;
			TextView operator;
			TextView state;
			ImageView icon;
		}
	}
	
}
