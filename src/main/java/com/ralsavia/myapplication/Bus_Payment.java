/*
 * Sends a bus booking to the server when the user picks cash payment. onCreate copies the trip
 * fields and the customer's name, address and contact extras into fields. The cash button calls
 * bookcab, which posts all of them as form parameters through a Volley queue created on the first
 * tap and stopped in onDestroy. A progress dialog covers the request and is dismissed on both
 * success and error; success opens Success_Activity, and errors are reported by type in a toast.
 */
package com.ralsavia.myapplication;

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
import com.ralsavia.myapplication.hindi.Success_Activity;

import java.util.HashMap;
import java.util.Map;

public class Bus_Payment extends AppCompatActivity {
    private Button online,cash;
    private RequestQueue requestQueue;
    public static final String KEY_NAME = "name";
    public static final String KEY_STATE = "state";
    public static final String KEY_CITY= "city";
    public static final String KEY_AREA = "area";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_EMAIL = "email";
    /**
     * Endpoint that receives the booking POST; each KEY_ constant here is used both as the extra
     * name read from the intent and as the form field name sent to this endpoint.
     */
    private static final String REGISTER_URL = "https://bookingsite.example/travels_app/bus_booking.php";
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
     * All of these are filled from the intent in onCreate and read later by getParams, so the
     * values posted are exactly the ones the screen was opened with.
     */
    String pid, name, state, city, area, address, mobile, email, pickup_city,destination,date,time,travel_days,passengers, bus_id, title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Intent i = getIntent();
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
        bus_id = i.getStringExtra(KEY_BUSID);
        cash = findViewById(R.id.cash);
        // The cash button is the only one here whose listener sends the booking.
        cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookcab();
            }
        });
        online = findViewById(R.id.online);
        online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Each call builds its own dialog and request, so two taps send two separate POSTs and show
     * two dialogs.
     */
    private void bookcab(){
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        // The dialog is shown before the request is queued and closed by whichever of the two
        // listeners Volley calls.
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any reply body counts as success: the response text is not read, the
                        // dialog closes and Success_Activity opens.
                        pDialog.dismiss();
                        Intent i = new Intent(Bus_Payment.this,Success_Activity.class);
                        startActivity(i);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        pDialog.dismiss();
                        // Order matters: NoConnectionError is a subclass of NetworkError, so it is
                        // tested before the NetworkError branch to get its own message. An error
                        // of any type not listed here only closes the dialog, with no toast.
                        if (volleyError instanceof TimeoutError) {
                            Toast.makeText(Bus_Payment.this, "TIme Out Error", Toast.LENGTH_LONG).show();
                        } else if (volleyError instanceof NoConnectionError) {
                            Toast.makeText(Bus_Payment.this, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
                        } else if (volleyError instanceof AuthFailureError) {
                            Toast.makeText(Bus_Payment.this, "Oops!! ServerError Occurred", Toast.LENGTH_LONG).show();
                        } else if (volleyError instanceof ServerError) {
                            Toast.makeText(Bus_Payment.this, "Oops!! ServerError Occurred", Toast.LENGTH_LONG).show();
                        } else if (volleyError instanceof NetworkError) {
                            Toast.makeText(Bus_Payment.this, "Oops!! NetworkError Occurred", Toast.LENGTH_LONG).show();
                        } else if (volleyError instanceof ParseError) {
                            Toast.makeText(Bus_Payment.this, "Oops!! NetworkError Occurred", Toast.LENGTH_LONG).show();
                        }
                    }
                }){
            @Override
            protected Map<String, String> getParams(){
                // Volley calls this while building the POST body and sends the map as form-encoded
                // fields; each value is the field read in onCreate under the same key, so an extra
                // that was never passed is put in as null.
                Map<String,String> params = new HashMap<>();
                params.put(KEY_NAME,name);
                params.put(KEY_STATE,state);
                params.put(KEY_CITY,city);
                params.put(KEY_AREA,area);
                params.put(KEY_ADDRESS,address);
                params.put(KEY_MOBILE,mobile);
                params.put(KEY_EMAIL,email);
                params.put(KEY_ID,pid);
                params.put(KEY_PICKUPCITY,pickup_city);
                params.put(KEY_DESTINATION,destination);
                params.put(KEY_DATE,date);
                params.put(KEY_TIME,time);
                params.put(KEY_TRAVELDAYS,travel_days);
                params.put(KEY_PASSENGERS,passengers);
                params.put(KEY_TITLE,title);
                params.put(KEY_BUSID,bus_id);
                return params;
            }
        };
        // Each attempt waits 25000 ms. With Volley's default of one retry and a backoff multiplier
        // of 1, the retry's timeout grows to 25000 + 25000 × 1 = 50000 ms, so a silent server can
        // keep the dialog up for about 75 seconds before the timeout toast.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley.newRequestQueue creates and starts a new queue on each call: the screen makes its
        // one queue at the first tap.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

        // Volley sends the request off the main thread and calls the listeners above back on the
        // main thread, where touching the dialog and starting an activity are allowed.
        requestQueue.add(stringRequest);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stops the queue's threads with the screen
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean bReturnValue = true;

        // The home arrow runs the normal back action and returns true; other items are passed to
        // the superclass.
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
