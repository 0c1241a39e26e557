/*
 * Shows the terms for the chosen bus trip and lets the rider accept or decline. onCreate stores
 * the nine trip extras so the agree button can pass them unchanged to Bus_BookingForm. Declining
 * opens the Disagree screen without any trip data.
 */
package com.ralsavia.myapplication.hindi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.ralsavia.myapplication.Disagree;
import com.ralsavia.myapplication.R;

public class Bus_terms extends AppCompatActivity {

    private Button agree;
    private Button disagree;

    /**
     * Trip values from Bus_Detail, kept only to be forwarded; a missing extra stays null.
     */
    String pickup_city;
    String destination;
    String date;
    String time;
    String travel_days;
    String passengers;
    String pid;
    String title;
    String bus_id;

    public static final String KEY_PICKUPCITY = "pickup_city";
    public static final String KEY_DESTINATION = "destination";
    public static final String KEY_DATE = "date";
    public static final String KEY_TIME = "time";
    public static final String KEY_TRAVELDAYS = "travel_days";
    public static final String KEY_PASSENGERS = "passengers";
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_BUSID = "bus_id";

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Assumes the theme provides an action bar, since getSupportActionBar is used without a
        // null check.
        setContentView(R.layout.hindi_terms);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent i=getIntent();
        pickup_city=i.getStringExtra("pickup_city");
        destination=i.getStringExtra("destination");
        date=i.getStringExtra("date");
        time=i.getStringExtra("time");
        travel_days=i.getStringExtra("travel_days");
        passengers=i.getStringExtra("passengers");
        pid=i.getStringExtra("id");
        title=i.getStringExtra("title");
        bus_id=i.getStringExtra("bus_id");

        agree=(Button)findViewById(R.id.agree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the same nine extra names it read, which Bus_BookingForm reads back
                // under identical strings; request code 100 goes with the launch.
                Intent in = new Intent(getApplicationContext(), Bus_BookingForm.class);
                in.putExtra("pickup_city",pickup_city);
                in.putExtra("destination",destination);
                in.putExtra("date",date);
                in.putExtra("time",time);
                in.putExtra("travel_days",travel_days);
                in.putExtra("passengers",passengers);
                in.putExtra("id",pid);
                in.putExtra("title",title);
                in.putExtra("bus_id",bus_id);
                startActivityForResult(in, 100);
            }
        });

        disagree=(Button)findViewById(R.id.disagree);
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are attached, so on this path the trip data goes no further, and this
                // screen stays on the back stack beneath the new one.
                Intent i= new Intent(Bus_terms.this,Disagree.class);
                startActivity(i);
            }
        });
    }
@Override
public boolean onOptionsItemSelected(MenuItem item) {

    switch(item.getItemId())
    {
        // Up arrow acts as back, returning to the previous screen.
        case android.R.id.home:
            onBackPressed();
            return true;
    }
    return super.onOptionsItemSelected(item);
}
}
