/*
 * Collects the customer's contact details for a cab booking and forwards them, with the trip
 * details from the previous screen, to the Payment screen. onCreate binds the seven text fields,
 * copies nine trip extras from the launching Intent into fields, and sets a click handler on the
 * book button. That handler reads the form and stops at the first empty required field. Otherwise
 * it builds one Intent carrying the nine trip values and the seven form values. The action bar's
 * up arrow behaves like the back button.
 */
package com.ralsavia.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralsavia.myapplication.hindi.Payment;

public class BookingForm  extends AppCompatActivity {

    /**
     * Form inputs bound once in onCreate. All seven are read on each button press, but only the
     * first six must be filled.
     */
    private EditText editTextName;
    private EditText editTextState;
    private EditText editTextCity;
    private EditText editTextArea;
    private EditText editTextAddress;
    private EditText editTextMobile;
    private EditText editTextEmail;
    private Button BookCab;

    /**
     * Extra keys for the contact details added to the outgoing Intent; the receiving screen must
     * read them under these same strings.
     */
    public static final String KEY_NAME = "name";
    public static final String KEY_STATE = "state";
    public static final String KEY_CITY = "city";
    public static final String KEY_AREA = "area";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_EMAIL = "email";

    /**
     * Extra keys for trip data, used both to read the incoming Intent and to write the outgoing
     * one.
     */
    public static final String KEY_PICKUPCITY = "pickup_city";
    public static final String KEY_DESTINATION = "destination";
    public static final String KEY_DATE = "date";
    public static final String KEY_TIME = "time";
    public static final String KEY_TRAVELDAYS = "travel_days";
    public static final String KEY_PASSENGERS = "passengers";
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CABID = "cab_id";

    /**
     * Trip values copied from the launching Intent. getStringExtra gives null for a missing key,
     * and that null is passed on unchanged.
     */
    String pickup_city;
    String destination;
    String date;
    String time;
    String travel_days;
    String passengers;
    String cab_id;
    String pid;
    String title;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookingform);
        // getSupportActionBar() returns null when the theme has no action bar, so these calls need
        // a theme that supplies one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        editTextName = (EditText) findViewById(R.id.editTextName);
        editTextState = (EditText) findViewById(R.id.editTextState);
        editTextCity = (EditText) findViewById(R.id.editTextCity);
        editTextArea = (EditText) findViewById(R.id.editTextArea);
        editTextAddress = (EditText) findViewById(R.id.editTextAddress);
        editTextMobile = (EditText) findViewById(R.id.editTextMobile);
        editTextEmail = (EditText) findViewById(R.id.editTextEmail);


        // Read once per creation and kept in fields so the click handler, which runs later, can
        // forward them.
        Intent i = getIntent();
        pickup_city = i.getStringExtra(KEY_PICKUPCITY);
        destination = i.getStringExtra(KEY_DESTINATION);
        date = i.getStringExtra(KEY_DATE);
        time = i.getStringExtra(KEY_TIME);
        travel_days= i.getStringExtra(KEY_TRAVELDAYS);
        passengers= i.getStringExtra(KEY_PASSENGERS);
        pid= i.getStringExtra(KEY_ID);
        title= i.getStringExtra(KEY_TITLE);
        cab_id= i.getStringExtra(KEY_CABID);

        BookCab = (Button) findViewById(R.id.BookCab);



        BookCab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = editTextName.getText().toString();
                String state = editTextState.getText().toString();
                String city = editTextCity.getText().toString();
                String area =editTextArea.getText().toString();
                String address =editTextAddress.getText().toString();
                String mobile =editTextMobile.getText().toString();
                String email =editTextEmail.getText().toString();


                // Checks run in a fixed order and only the first empty field gets an error. For
                // example, with name filled and both state and city empty, only state is flagged,
                // and the user must press again to see the next error. The comparison is with the
                // exact empty string, so a single space passes. Email is never checked, so it may
                // be forwarded empty.
                if(name.equals("")){
                    editTextName.setError( "Plz Enter Name" );
                } else if(state.equals("")){
                    editTextState.setError("Plz Enter state");
                } else if(city.equals("")){
                    editTextCity.setError("Plz Enter city");
                } else if(area.equals("")){
                    editTextArea.setError("Plz Enter area");
                } else if(address.equals("")){
                    editTextAddress.setError("Plz Enter address");
                } else if(mobile.equals("")){
                    editTextMobile.setError("Plz Enter mobile");
                }else {

                    // Reached only when all six required fields are non-empty.
                    Intent in = new Intent(getApplicationContext(),
                            Payment.class);
                    // sending booking details to next activity
                    in.putExtra(KEY_PICKUPCITY, pickup_city);
                    in.putExtra(KEY_DESTINATION, destination);
                    in.putExtra(KEY_DATE, date);
                    in.putExtra(KEY_TIME, time);
                    in.putExtra(KEY_TRAVELDAYS, travel_days);
                    in.putExtra(KEY_PASSENGERS, passengers);
                    in.putExtra(KEY_ID, pid);
                    in.putExtra(KEY_TITLE, title);
                    in.putExtra(KEY_CABID, cab_id);
                    in.putExtra(KEY_NAME, name);
                    in.putExtra(KEY_STATE, state);
                    in.putExtra(KEY_CITY, city);
                    in.putExtra(KEY_AREA, area);
                    in.putExtra(KEY_ADDRESS, address);
                    in.putExtra(KEY_MOBILE, mobile);
                    in.putExtra(KEY_EMAIL, email);

                    // starting new activity and expecting some response back
                    startActivityForResult(in, 100);
                }





            }
        });

    }

    /**
     * The action bar's home (up) item is treated as a back press, and returning true marks the
     * event as handled. Any other item falls through to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:

                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }





}
