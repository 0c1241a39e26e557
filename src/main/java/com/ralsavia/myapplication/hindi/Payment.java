/*
 * Posts a finished cab booking to the server and shows a success screen when the post succeeds.
 * onCreate copies the trip, contact and cab details from the intent extras into fields. The cash
 * button calls bookcab, which shows a dialog, builds a POST whose getParams sends every field, and
 * adds it to a queue created on first use. Success opens Success_Activity, and a failure shows a
 * toast chosen by the error's type; onDestroy stops the queue if one was made.
 */
package com.ralsavia.myapplication.hindi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralsavia.myapplication.R;

import java.util.HashMap;
import java.util.Map;

public class Payment extends AppCompatActivity {

    ///url to server
    private static final String REGISTER_URL = "https://travels-app.example/travels_app/cab_booking.php";
    //keys to send to server
    public static final String KEY_ID = "id";
    /**
     * Each key serves twice: as the extra name read in onCreate and as the form field name sent in
     * getParams, so renaming one changes both.
     */
    public static final String KEY_PICKUPCITY = "pickup_city";
    public static final String KEY_DESTINATION = "destination";
    public static final String KEY_DATE = "date";
    public static final String KEY_TIME = "time";
    public static final String KEY_TRAVELDAYS = "travel_days";
    public static final String KEY_PASSENGERS = "passengers";


    public static final String KEY_NAME = "name";
    public static final String KEY_STATE = "state";
    public static final String KEY_CITY = "city";
    public static final String KEY_AREA = "area";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_CABID = "cab_id";


    public static final String KEY_TITLE = "title";


    //defining a private buttons
    private Button cash,online;
    private RequestQueue requestQueue;


    String pid;
    String pickup_city;
    String destination;
    String date;
    String time;
    String travel_days;
    String passengers;

    String name;
    String state;
    String city;
    String area;
    String address;
    String mobile;
    String email;
    String cab_id;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hindi_payment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent i=getIntent();
        // Any extra the caller left out reads as null and is later posted as that field's value.
        pid = i.getStringExtra(KEY_ID);
        pickup_city = i.getStringExtra(KEY_PICKUPCITY);
        destination = i.getStringExtra(KEY_DESTINATION);
        date = i.getStringExtra(KEY_DATE);
        time = i.getStringExtra(KEY_TIME);
        travel_days = i.getStringExtra(KEY_TRAVELDAYS);
        passengers = i.getStringExtra(KEY_PASSENGERS);

        name = i.getStringExtra(KEY_NAME);
        state = i.getStringExtra(KEY_STATE);
        city = i.getStringExtra(KEY_CITY);
        area = i.getStringExtra(KEY_AREA);
        address = i.getStringExtra(KEY_ADDRESS);
        mobile = i.getStringExtra(KEY_MOBILE);
        email = i.getStringExtra(KEY_EMAIL);
        title = i.getStringExtra(KEY_TITLE);
        cab_id = i.getStringExtra(KEY_CABID);




        cash = (Button) findViewById(R.id.cash);

        //adding a click listener
        cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds and sends a new booking request with its own dialog; nothing
                // here blocks a second tap while one is pending.
                bookcab();//method to send the booking
            }
        });
        online = (Button) findViewById(R.id.online);

        //online payment does nothing yet
        online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


//sends the booking to the server

    private void bookcab() {
        // Kept as a final local so both response callbacks can close this dialog instance.
        final ProgressDialog pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();
        //creating a string request to send request to the url
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any successful HTTP response counts as a booking; the response body is
                        // never inspected.
                        pDialog.dismiss();
                        Intent i = new Intent(Payment.this, Success_Activity.class);
                        startActivity(i);


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        //displaying volley error on error response
                        // hiding the progress dialog
                        pDialog.dismiss();
                        // NoConnectionError is a subclass of NetworkError in Volley, so it must be
                        // tested before NetworkError to get its own message. An error matching
                        // none of these types closes the dialog with no toast.
                        if (volleyError instanceof TimeoutError) {
                            Toast.makeText(Payment.this, "TIme Out Error", Toast.LENGTH_LONG).show();
                        } else if (volleyError instanceof NoConnectionError) {
                            Toast.makeText(Payment.this, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
                        } else if (volleyError instanceof AuthFailureError) {
                            Toast.makeText(Payment.this, "Oops!! ServerError Occurred", Toast.LENGTH_LONG).show();
                        } else if (volleyError instanceof ServerError) {
                            Toast.makeText(Payment.this, "Oops!! ServerError Occurred", Toast.LENGTH_LONG).show();
                        } else if (volleyError instanceof NetworkError) {
                            Toast.makeText(Payment.this, "Oops!! NetworkError Occurred", Toast.LENGTH_LONG).show();
                        } else if (volleyError instanceof ParseError) {
                            Toast.makeText(Payment.this, "Oops!! NetworkError Occurred", Toast.LENGTH_LONG).show();
                        }
                    }
                }) {
            // Volley calls getParams when it encodes the body, so it posts the field values as
            // they stand at send time; 16 fields go out.
            @Override
            protected Map<String, String> getParams() {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();

                //Adding parameters
                params.put(KEY_NAME, name);
                params.put(KEY_STATE,state);
                params.put(KEY_CITY, city);
                params.put(KEY_AREA, area);
                params.put(KEY_ADDRESS, address);
                params.put(KEY_MOBILE, mobile);
                params.put(KEY_EMAIL, email);
                params.put(KEY_ID, pid);
                params.put(KEY_PICKUPCITY,pickup_city);
                params.put(KEY_DESTINATION, destination);
                params.put(KEY_DATE, date);
                params.put(KEY_TIME, time);
                params.put(KEY_TRAVELDAYS,travel_days);
                params.put(KEY_PASSENGERS, passengers);
                params.put(KEY_TITLE, title);
                params.put(KEY_CABID, cab_id);






                //returning parameters
                return params;
            }
        };

        // Allows 25000 ms, that is 25 seconds, before the first timeout, with Volley's default
        // retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Adding the string request to the screen's queue, made at the first tap
        if (requestQueue == null) {
            // The queue is created lazily on the first tap and reused for later taps, so onDestroy
            // must check for null.
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stops the queue's threads with the screen
        if (requestQueue != null) {
            // Stopping the queue halts its worker threads when the screen is destroyed.
            requestQueue.stop();
        }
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
