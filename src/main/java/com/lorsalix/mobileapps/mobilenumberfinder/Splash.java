/*
 * Entry screen that makes sure the lookup database exists before opening Home. onCreate records
 * the OS version and package name in static fields, reads the isOlddata preference, and starts
 * CopyDataFromExcelToDatabase. On a worker thread, that task has DbManager create the database
 * when none exists or the preference was not yet set. On completion it logs all contacts and
 * starts Home. Three further methods fill tables row by row from sheets 0, 1 and 2 of the
 * mobile.xls asset.
 */
package com.lorsalix.mobileapps.mobilenumberfinder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

public class Splash extends Activity {
	AssetManager assetManager;
	ProgressDialog Dialog;
	DatabaseHandler db;
	SharedPreferences app_Preferences;
	/**
	 * Read in onCreate before the task writes true, so it reflects earlier launches only.
	 */
	private boolean isOlddata;
	public static double osVersion;
	public static String pkgName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Example: "4.4.2" keeps "4.4" and parses to 4.4, while "10" stays "10" and parses to
		// 10.0.
		String release = Build.VERSION.RELEASE.replace("v", "")
				.replace("V", "");
		// Keep at most "major.minor"
		String osVersion1 = release.substring(0, Math.min(3, release.length()));
		osVersion = Double.parseDouble(osVersion1);
		setContentView(R.layout.splash);
		app_Preferences = getBaseContext().getSharedPreferences("myPrefs",
				MODE_PRIVATE);
		isOlddata = app_Preferences.getBoolean("isOlddata", false);
		//Package name
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Stored statically so ReadExcelActivity can build its rating link from it.
		pkgName = packageInfo.packageName;
		db = new DatabaseHandler(this);
		new CopyDataFromExcelToDatabase().execute();
		
	}

	/**
	 * Sheet 0, from row 0: column 0 is the number prefix, 1 the operator, 2 the state, 3 the icon
	 * index, 4 the latitude and 5 the longitude.
	 */
	public void createDatabaseFromExcelSheet() {

		try {
			assetManager = getAssets();
		} catch (Exception e) {
			try {
				Log.e("Exception", e.getMessage());
			} catch (Exception e2) {
				return;
			}
		}

		try {
			// Any exception, such as a cell that is not an integer, ends the whole import
			// silently; rows already inserted stay.
			InputStream excelSheet = assetManager.open("mobile.xls");
			Workbook w1 = Workbook.getWorkbook(excelSheet);
			Sheet sheet = w1.getSheet(0);
			int RowCount = sheet.getRows();
			int ColumnCount = sheet.getColumns();

			System.out.println("Row Count=" + RowCount);
			System.out.println("Column Count=" + ColumnCount);


			// The outer loop runs once with j = 0, so the column offsets are used exactly as
			// written.
			for (int j = 0; j < 1; j++) {
				for (int i = 0; i < RowCount; i++) {
					int mobileval = Integer.parseInt(sheet.getCell(0 + j, i)
							.getContents().trim());
					String operatorVal = sheet.getCell(1 + j, i).getContents()
							.trim();
					String stateVal = sheet.getCell(2 + j, i).getContents()
							.trim();
					// Rows missing an operator or a state are skipped; their icon and coordinate
					// cells are not read.
					if (!operatorVal.equals("") && !stateVal.equals("")) {

						int operatorIconVal = Integer.parseInt(sheet.getCell(
								3 + j, i).getContents().trim());
						String latVal = sheet.getCell(4 + j, i).getContents().trim();
						String langVal = sheet.getCell(5 + j, i).getContents().trim();
						DatabaseHandler db = new DatabaseHandler(this);
						db.addContact(new Contact(mobileval, operatorVal,
								stateVal, operatorIconVal,latVal,langVal));
						Log.d("Inserted: ", mobileval + " " + operatorVal
								+ " " + stateVal + " " + operatorIconVal+latVal + langVal);

					}

				}
			}

		} catch (Exception e) {
		}
	}

	public void createSTDCODESDatabaseFromExcel() {

		try {
			assetManager = getAssets();
		} catch (Exception e) {
			try {
				Log.e("Exception", e.getMessage());
			} catch (Exception e2) {
				return;
			}
		}

		try {
			InputStream excelSheet = assetManager.open("mobile.xls");
			Workbook w1 = Workbook.getWorkbook(excelSheet);
			Sheet sheet = w1.getSheet(1);
			int RowCount = sheet.getRows();
			int ColumnCount = sheet.getColumns();

			System.out.println("Row Count=" + RowCount);
			System.out.println("Column Count=" + ColumnCount);

			for (int j = 0; j < 1; j++) {
				// Starts at row 1, so the sheet's first row is never inserted; each row gives a
				// city and an integer code.
				for (int i = 1; i < RowCount; i++) {

					String cityVal = sheet.getCell(0 + j, i).getContents()
							.trim();

					int stdCodeVal = Integer.parseInt(sheet.getCell(1 + j, i)
							.getContents().trim());

					DatabaseHandler db = new DatabaseHandler(this);
					db.addStdValue(new Contact(cityVal, stdCodeVal));
					Log.d("Inserted: ", cityVal + "  " + stdCodeVal);

				}
			}

		} catch (Exception e) {
		}
	}

	public void createISDCODESDatabaseFromExcel() {

		try {
			assetManager = getAssets();
		} catch (Exception e) {
			try {
				Log.e("Exception", e.getMessage());
			} catch (Exception e2) {
				return;
			}
		}

		try {
			InputStream excelSheet = assetManager.open("mobile.xls");
			Workbook w1 = Workbook.getWorkbook(excelSheet);
			Sheet sheet = w1.getSheet(2);
			int RowCount = sheet.getRows();
			int ColumnCount = sheet.getColumns();

			System.out.println("Row Count=" + RowCount);
			System.out.println("Column Count=" + ColumnCount);

			for (int j = 0; j < 1; j++) {
				// Unlike the codes sheet, reading starts at row 0; each row gives a country and an
				// integer code.
				for (int i = 0; i < RowCount; i++) {

					String countryVal = sheet.getCell(0 + j, i).getContents()
							.trim();

					int isdCodeVal = Integer.parseInt(sheet.getCell(1 + j, i)
							.getContents().trim());

					DatabaseHandler db = new DatabaseHandler(this);
					db.addIsdValue(new Contact(countryVal, isdCodeVal));
					Log.d("Inserted: ", countryVal + "  " + isdCodeVal);

				}
			}

		} catch (Exception e) {
		}
	}

	private class CopyDataFromExcelToDatabase extends AsyncTask<String, Void, String> {

		protected void onPreExecute() {
			Dialog = new ProgressDialog(Splash.this);
			Dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			Dialog.setMessage("Please wait...");
			Dialog.setCancelable(false);
			Dialog.show();
		}

		protected String doInBackground(String... urls) {
			final File database = getApplicationContext().getDatabasePath(
					"mobileNumberfinderdatabase");
			// isOlddata is set to true in both branches, so an existing database is rebuilt only
			// while the preference was still false.
			if (database.exists()) {
				// Database exists, re-copy it unless it was already refreshed
				SharedPreferences.Editor editor = app_Preferences.edit();
				editor.putBoolean("isOlddata", true);
				editor.commit();
				// Uses the value read in onCreate, not the one just written, so the rebuild
				// happens on the first launch where the flag was unset.
				if (isOlddata == false) {
					database.delete();
					DbManager db = new DbManager(getApplicationContext());
					db.createDataBase();
				}

			} else {
				SharedPreferences.Editor editor = app_Preferences.edit();
				editor.putBoolean("isOlddata", true);
				editor.commit();
				// Database does not exist so copy it from assets here
				DbManager db = new DbManager(getApplicationContext());
				db.createDataBase();
			}
			return null;
		}

		protected void onPostExecute(String result) {
			if (Dialog.isShowing())
				Dialog.dismiss();
			// Reading all contacts
			Log.d("Reading: ", "Reading all contacts..");
			// Uses the handler opened in onCreate, after the worker has finished creating the
			// database.
			List<Contact> contacts = db.getAllContacts();

			for (Contact cn : contacts) {
				String log = "Mobile Number: " + cn.getMobilenumber()
						+ " ,OperatorName: " + cn.getOperatorname()
						+ " ,State Name: " + cn.getStatename()
						+ " ,Icon Val: " + cn.getIconVal();
				// Writing Contacts to log
				Log.d("Name: ", log);
			}
			Intent i = new Intent(Splash.this,
					Home.class);
			startActivity(i);
           
         }
       }

}
