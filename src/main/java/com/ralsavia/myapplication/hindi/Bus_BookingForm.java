/*
 * Collects the rider's contact details for a bus trip chosen on earlier screens and passes
 * everything on to Bus_Payment. onCreate binds the seven input fields, then copies nine trip
 * extras from the launching Intent into fields so the click listener can read them later. A tap on
 * the book button checks the entries in a fixed order. Only when all required ones are filled does
 * it start Bus_Payment with the trip extras plus the seven typed values. Nothing is sent to a
 * server here; the form data travels only as Intent extras.
 */
package com.ralsavia.myapplication.hindi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralsavia.myapplication.R;

public class Bus_BookingForm extends AppCompatActivity {

    private EditText editTextName;
    private EditText editTextState;
    private EditText editTextCity;
    private EditText editTextArea;
    private EditText editTextAddress;
    private EditText editTextMobile;
    private EditText editTextEmail;
    private Button BookCab;

    /**
     * Trip values received from Bus_terms; each is null when the launching Intent lacks that
     * extra, and a null is forwarded unchanged.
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

    /**
     * The extra names in onCreate are typed as literals and must stay equal to these values,
     * because Bus_Payment reads the same strings.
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


    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hindi_bookingform);
        // Assumes the theme supplies an action bar; the up arrow enabled here is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        editTextName = (EditText) findViewById(R.id.editTextName);
        editTextState = (EditText) findViewById(R.id.editTextState);
        editTextCity = (EditText) findViewById(R.id.editTextCity);
        editTextArea = (EditText) findViewById(R.id.editTextArea);
        editTextAddress = (EditText) findViewById(R.id.editTextAddress);
        editTextMobile = (EditText) findViewById(R.id.editTextMobile);
        editTextEmail = (EditText) findViewById(R.id.editTextEmail);


        // Read once at creation, so the values stay fixed for the life of this screen and are
        // captured by the click listener below.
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

        BookCab = (Button) findViewById(R.id.BookCab);
        BookCab.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                // Values are read at tap time, so the checks always see the current text.
                String name = editTextName.getText().toString();
                String state = editTextState.getText().toString();
                String city = editTextCity.getText().toString();
                String area = editTextArea.getText().toString();
                String address = editTextAddress.getText().toString();
                String mobile = editTextMobile.getText().toString();
                String email = editTextEmail.getText().toString();




                // Only the first empty field gets an error per tap, in the order name, state,
                // city, area, address, mobile. For example, with state and city both blank only
                // state is flagged until it is filled. A value made of spaces is not equal to the
                // empty string and passes. Email is not checked, so an empty string may be
                // forwarded.
                if(name.equals("")){
                    editTextName.setError("Plz Enter Name");
                }else if(state.equals("")){
                    editTextState.setError("Plz Enter state");
                }else if(city.equals("")){
                    editTextCity.setError("Plz Enter city");
                }
                else if(area.equals("")){
                    editTextArea.setError("Plz Enter area");
                }
                else if(address.equals("")){
                    editTextAddress.setError("Plz Enter address");
                }else if(mobile.equals("")){
                    editTextMobile.setError("Plz Enter mobile");
                }
                else {
                    // Both the trip extras and the typed fields go to Bus_Payment, which posts
                    // them under the same names; request code 100 is passed with the launch.
                    Intent in = new Intent(getApplicationContext(), Bus_Payment.class);
                    in.putExtra("pickup_city",pickup_city);
                    in.putExtra("destination",destination);
                    in.putExtra("date",date);
                    in.putExtra("time",time);
                    in.putExtra("travel_days",travel_days);
                    in.putExtra("passengers",passengers);
                    in.putExtra("id",pid);
                    in.putExtra("title",title);
                    in.putExtra("name",name);
                    in.putExtra("state",state);
                    in.putExtra("city",city);
                    in.putExtra("area",area);
                    in.putExtra("address",address);
                    in.putExtra("mobile",mobile);
                    in.putExtra("email",email);
                    in.putExtra("bus_id",bus_id);
                    startActivityForResult(in, 100);
                }

            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId())
        {
            // The action-bar up arrow behaves like the back button, and returning true marks the
            // tap as handled.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
