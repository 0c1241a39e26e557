/*
 * Takes the trip and rider details gathered on earlier screens and, when cash is chosen, posts
 * them as a form to a booking endpoint. onCreate copies sixteen extras into fields, and bookcab's
 * request reads them when Volley asks getParams for the body. A progress dialog is shown before
 * the request and dismissed in either callback. Success opens Success_Activity, while failure
 * shows a toast chosen by error type. The request queue is created on the first booking and
 * stopped in onDestroy.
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

public class Bus_Payment extends AppCompatActivity {

    private Button cash;
    private Button online;
    private RequestQueue requestQueue;

    String pickup_city;
    String destination;
    String date;
    String time;
    String travel_days;
    String passengers;
    String pid;
    String name;
    String state;
    String city;
    String area;
    String address;
    String mobile;
    String email;
    String title;
    String bus_id;

    /**
     * Form field names sent to the server in getParams; they match the extra names used between
     * screens.
     */
    public static final String KEY_NAME = "name";
    public static final String KEY_STATE = "state";
    public static final String KEY_CITY = "city";
    public static final String KEY_AREA = "area";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_ID = "id";
    public static final String KEY_PICKUPCITY = "pickup_city";
    public static final String KEY_DESTINATION = "destination";
    public static final String KEY_DATE = "date";
    public static final String KEY_TIME = "time";
    public static final String KEY_TRAVELDAYS = "travel_days";
    public static final String KEY_PASSENGERS = "passengers";
    public static final String KEY_TITLE = "title";
    public static final String KEY_BUSID = "bus_id";
    private static final String REGISTER_URL = "https://bus-service.example/api/bus_booking.php";

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hindi_payment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Rider fields hold the values typed on Bus_BookingForm and trip fields the values first
        // passed from Bus_Detail; any missing extra is null.
        Intent i=getIntent();
        pid=i.getStringExtra("id");
        pickup_city=i.getStringExtra("pickup_city");
        destination=i.getStringExtra("destination");
        date=i.getStringExtra("date");
        time=i.getStringExtra("time");
        travel_days=i.getStringExtra("travel_days");
        passengers=i.getStringExtra("passengers");
        name=i.getStringExtra("name");
        state=i.getStringExtra("state");
        city=i.getStringExtra("city");
        area=i.getStringExtra("area");
        address=i.getStringExtra("address");
        mobile=i.getStringExtra("mobile");
        email=i.getStringExtra("email");
        title=i.getStringExtra("title");
        bus_id=i.getStringExtra("bus_id");

              // Cash booking sends the request at once; each tap shows its own dialog and queues
              // its own request.
              cash = (Button) findViewById(R.id.cash);
             cash.setOnClickListener(new View.OnClickListener(){
                 @Override
                 public void onClick(View v) {

                     bookcab();
                 }


    });
        online = (Button) findViewById(R.id.online);
        online.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {

            }
        });
    }

    private void bookcab(){
        // Declared final so both anonymous callbacks can dismiss it.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any successful HTTP response counts as a booking; the body text is not
                        // inspected.
                        pDialog.dismiss();
                        Intent i = new Intent(Bus_Payment.this,Success_Activity.class);
                        startActivity(i);                }

                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pDialog.dismiss();
                // In Volley NoConnectionError is a subclass of NetworkError, so it must be tested
                // before NetworkError or it would get the generic network message. An error of
                // none of these types only closes the dialog, with no message.
                if (volleyError instanceof TimeoutError) {
                    Toast.makeText(Bus_Payment.this,"TIme Out Error", Toast.LENGTH_LONG).show();
                } else if (volleyError instanceof NoConnectionError) {
                    Toast.makeText(Bus_Payment.this,"Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
                } else if (volleyError instanceof AuthFailureError) {
                    Toast.makeText(Bus_Payment.this,"Oops!! ServerError Occurred", Toast.LENGTH_LONG).show();
                } else if (volleyError instanceof ServerError) {
                    Toast.makeText(Bus_Payment.this,"Oops!! ServerError Occurred", Toast.LENGTH_LONG).show();
                } else if (volleyError instanceof NetworkError) {
                    Toast.makeText(Bus_Payment.this,"Oops!! NetworkError Occurred", Toast.LENGTH_LONG).show();
                } else if (volleyError instanceof ParseError) {
                    Toast.makeText(Bus_Payment.this,"Oops!! NetworkError Occurred", Toast.LENGTH_LONG).show();
                }
            }
        } ){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<String, String>();

                params.put(KEY_NAME, name);
                params.put(KEY_STATE, state);
                params.put(KEY_CITY, city);
                params.put(KEY_AREA, area);
                params.put(KEY_ADDRESS, address);
                params.put(KEY_MOBILE, mobile);
                params.put(KEY_EMAIL, email);
                params.put(KEY_ID, pid);
                params.put(KEY_PICKUPCITY, pickup_city);
                params.put(KEY_DESTINATION, destination);
                params.put(KEY_DATE, date);
                params.put(KEY_TIME, time);
                params.put(KEY_TRAVELDAYS, travel_days);
                params.put(KEY_PASSENGERS, passengers);
                params.put(KEY_TITLE, title);
                params.put(KEY_BUSID, bus_id);

                return params;
            }

        };
        // Each attempt waits 25000 ms. With Volley's defaults of one retry and a multiplier of 1,
        // a timed-out first attempt is retried once, with the timeout grown to 25000 + 25000 × 1 =
        // 50000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                25000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One queue for the screen, made at the first tap.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // Volley delivers both callbacks on the main thread, so they can dismiss the dialog and
        // start activities directly.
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
 /**
  * Up arrow acts as back, returning to the previous screen.
  */
 @Override
public boolean onOptionsItemSelected(MenuItem item) {

    switch(item.getItemId())
    {
        case android.R.id.home:
            onBackPressed();
            return true;
    }
    return super.onOptionsItemSelected(item);
}
}
