/*
 * Confirms a completed booking, and on back returns to Home with the activities above it cleared
 * instead of going back through the booking screens.
 */
package com.ralsavia.myapplication.hindi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralsavia.myapplication.Home;
import com.ralsavia.myapplication.R;

public class Success_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hindi_success_activity);
    }
    public void onBackPressed() {
        Intent i = new Intent(this, Home.class);
        // With CLEAR_TOP, an existing Home in the task is brought forward and everything above it
        // is finished; super.onBackPressed is not called.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

    }
}
