package com.lorsalix.mobileapps.mobilenumberfinder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
        // 1 is FEATURE_NO_TITLE, and it must be requested before setContentView or the call
        // throws.
        requestWindowFeature(1);
        setContentView(R.layout.rate);
        this.rate = (Button) findViewById(R.id.giverate);
        this.rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse(String.format("market://details?id=%1$s", Splash.pkgName)));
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
            // Duration 0 is Toast.LENGTH_SHORT. The counter is never reset, so after this warning
            // any later press exits.
            Toast.makeText(this, "Press Back once more to exit.", 0).show();
        }
        if (this.backClick >= 2) {
            // Second press: go to the home screen and end the process
            Intent startMain = new Intent("android.intent.action.MAIN");
            startMain.addCategory("android.intent.category.HOME");
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which launches the home screen as its own task.
            startMain.setFlags(268435456);
            startActivity(startMain);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
