/*
 * Shows the terms for a bus booking and routes the user's choice. Agreeing passes the nine trip
 * and id extras read in onCreate on to Bus_BookingForm, and disagreeing opens the Disagree screen.
 * The action bar's home arrow acts as back.
 */
package com.ralsavia.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class Bus_terms extends AppCompatActivity {
    private Button agree;
    private Button disagree;
    public static final String KEY_PICKUPCITY = "pickup_city";
    public static final String KEY_DESTINATION = "destination";
    public static final String KEY_DATE = "date";
    public static final String KEY_TIME = "time";
    public static final String KEY_TRAVELDAYS = "travel_days";
    public static final String KEY_PASSENGERS = "passengers";
    public static final String KEY_ID= "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_BUSID = "bus_id";
    /**
     * Held exactly as received from the intent; a missing extra stays null and is forwarded
     * unchanged.
     */
    String pickup_city,destination,date,time,travel_days,passengers,pid,title,bus_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Intent i = getIntent();
        pickup_city = i.getStringExtra(KEY_PICKUPCITY);
        destination = i.getStringExtra(KEY_DESTINATION);
        date = i.getStringExtra(KEY_DATE);
        time = i.getStringExtra(KEY_TIME);
        travel_days = i.getStringExtra(KEY_TRAVELDAYS);
        passengers = i.getStringExtra(KEY_PASSENGERS);
        pid = i.getStringExtra(KEY_ID);
        title = i.getStringExtra(KEY_TITLE);
        bus_id = i.getStringExtra(KEY_BUSID);
        agree = findViewById(R.id.agree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the booking form with request code 100, forwarding each field under the
                // same key it was read with.
                Intent in = new Intent(getApplicationContext(),
                        Bus_BookingForm.class);

                in.putExtra(KEY_PICKUPCITY, pickup_city);
                in.putExtra(KEY_DESTINATION, destination);
                in.putExtra(KEY_DATE, date);
                in.putExtra(KEY_TIME, time);
                in.putExtra(KEY_TRAVELDAYS, travel_days);
                in.putExtra(KEY_PASSENGERS, passengers);
                in.putExtra(KEY_ID, pid);
                in.putExtra(KEY_TITLE, title);
                in.putExtra(KEY_BUSID, bus_id);


                startActivityForResult(in, 100);

            }
        });
        disagree = findViewById(R.id.disagree);
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disagree receives no trip data; its own back press returns to Home.
                Intent i = new Intent(Bus_terms.this, Disagree.class);
                startActivity(i);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean bReturnValue = true;

        // The home arrow runs the normal back action and returns true; other items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                bReturnValue = super.onOptionsItemSelected(item);

                break;
        }

        return bReturnValue;
    }
}
