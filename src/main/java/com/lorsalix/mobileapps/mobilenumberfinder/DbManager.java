package com.lorsalix.mobileapps.mobilenumberfinder;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the database bundled in the assets to the app's database path, where DatabaseHandler
 * opens it.
 */
public class DbManager {

	// Same name as DatabaseHandler's DATABASE_NAME, for the asset and the copied file alike.
	private static final String DB_NAME = "mobileNumberfinderdatabase";

	private Context myContext;

	public DbManager(Context context) {
		this.myContext = context;
	}

	// Copies the bundled database over any file at the database path
	public void createDataBase() {
		File database = myContext.getDatabasePath(DB_NAME);
		database.getParentFile().mkdirs();
		try {
			InputStream myInput = myContext.getAssets().open(DB_NAME);
			OutputStream myOutput = new FileOutputStream(database);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
			myOutput.close();
			myInput.close();
		} catch (IOException e) {
			Log.e("DbManager", "Error copying database", e);
		}
	}
}
