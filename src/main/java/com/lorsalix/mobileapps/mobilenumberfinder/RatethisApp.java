package com.lorsalix.mobileapps.mobilenumberfinder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;

public class RatethisApp extends Activity {
    int backClick;
    DatabaseHandler db;
    Button rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate);
        this.rate = (Button) findViewById(R.id.giverate);
        this.rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", Splash.pkgName)));
                RatethisApp.this.startActivity(marketIntent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        this.db = new DatabaseHandler(this);
        File database = getApplicationContext().getDatabasePath("mobileNumberfinderdatabase");
        // When the database file is missing, Splash is started, but this activity is not finished.
        if (!database.exists()) {
            Intent splashIntent = new Intent(this, Splash.class);
            startActivity(splashIntent);
        }
    }

    @Override
    public void onBackPressed() {
        this.backClick++;
        if (this.backClick < 2) {
            // The counter is never reset, so after this warning any later press exits.
            Toast.makeText(this, "Press Back once more to exit.", Toast.LENGTH_SHORT).show();
        }
        if (this.backClick >= 2) {
            // Second press: go to the home screen and end the process
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            // Launches the home screen as its own task.
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
