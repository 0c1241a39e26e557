/*
 * Shows the terms before booking and passes the trip and cab details on. onCreate copies nine
 * string extras into fields. Agree forwards all of them to BookingForm, while disagree opens
 * Disagree with no data.
 */
package com.ralsavia.myapplication.hindi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.ralsavia.myapplication.BookingForm;
import com.ralsavia.myapplication.Disagree;
import com.ralsavia.myapplication.R;

public class Terms extends AppCompatActivity {

    //defining a private buttons
    private Button agree,disagree;

    /**
     * These extra names must match those used by the screen that starts this one and those read by
     * BookingForm.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_PICKUPCITY = "pickup_city";
    public static final String KEY_DESTINATION = "destination";
    public static final String KEY_DATE = "date";
    public static final String KEY_TIME = "time";
    public static final String KEY_TRAVELDAYS = "travel_days";
    public static final String KEY_PASSENGERS = "passengers";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CABID = "cab_id";

    String pid;
    String pickup_city;
    String destination;
    String date;
    String time;
    String travel_days;
    String passengers;
    String title;
    String cab_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hindi_terms);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Missing extras become null fields and are forwarded as null to BookingForm.
        Intent i=getIntent();
        pickup_city = i.getStringExtra(KEY_PICKUPCITY);
        destination = i.getStringExtra(KEY_DESTINATION);
        date = i.getStringExtra(KEY_DATE);
        time = i.getStringExtra(KEY_TIME);
        travel_days = i.getStringExtra(KEY_TRAVELDAYS);
        passengers = i.getStringExtra(KEY_PASSENGERS);
        pid = i.getStringExtra(KEY_ID);
        title = i.getStringExtra(KEY_TITLE);
        cab_id = i.getStringExtra(KEY_CABID);



        agree = (Button) findViewById(R.id.agree);

        //adding a click listener
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting booking form activity
                Intent in = new Intent(getApplicationContext(),
                        BookingForm.class);
                // The same key is used to read and to write each value, so BookingForm receives
                // each field under the name it came in with.
                in.putExtra(KEY_PICKUPCITY, pickup_city);
                in.putExtra(KEY_DESTINATION, destination);
                in.putExtra(KEY_DATE, date);
                in.putExtra(KEY_TIME, time);
                in.putExtra(KEY_TRAVELDAYS, travel_days);
                in.putExtra(KEY_PASSENGERS, passengers);

                in.putExtra(KEY_ID, pid);
                in.putExtra(KEY_TITLE, title);
                in.putExtra(KEY_CABID,cab_id);

                // Request code 100 is passed, but this class shows no onActivityResult handling.
                startActivityForResult(in, 100);
            }
        });
        disagree = (Button) findViewById(R.id.disagree);

        //adding a click listener
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike agree, this forwards no extras.
                Intent i = new Intent(Terms.this,Disagree.class);
                startActivity(i);
            }
        });
    }

    public  boolean onOptionsItemSelected(MenuItem item){

        boolean val;

        // Home (up) behaves like back and is consumed; other items use the default handling.
        switch(item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                val = true;
                break;
            default: val=super.onOptionsItemSelected(item);
        }
        return val;
    }
}
