/*
 * Collects a trip on the start screen and passes it on as string extras of the intent that starts
 * the next screen. The cab and bus buttons each build an intent for their search screen and fill
 * it through putTrip. putTrip reads six EditTexts by id from whichever activity it is given, so
 * any screen whose layout has those ids can reuse it. The manual cab button sends only the typed
 * cab type. The KEY_ constants are the extra names shared by the senders and the readers of these
 * intents.
 */
package com.ralsavia.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralsavia.myapplication.hindi.Manual_Cab_Type;
import com.ralsavia.myapplication.hindi.cartype;

/**
 * Start screen: asks for the trip and opens the cab or bus search with it, or the search for the
 * cabs of one type.
 */
public class Home extends AppCompatActivity {
    private Button buttonCabs, buttonBuses, buttonManualCab;
    /**
     * The tests read these literal values back from the started intents, so changing a value
     * changes what every reader must ask for.
     */
    public static final String KEY_PICKUPCITY = "pickup_city";
    public static final String KEY_DESTINATION = "destination";
    public static final String KEY_DATE = "date";
    public static final String KEY_TIME = "time";
    public static final String KEY_TRAVELDAYS = "travel_days";
    public static final String KEY_PASSENGERS = "passengers";
    public static final String KEY_CABTYPE = "cab_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        buttonCabs = findViewById(R.id.buttonCabs);
        buttonCabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are read at tap time, so whatever is typed then is sent, and an empty
                // field is sent as an empty string rather than left out.
                Intent in = new Intent(getApplicationContext(), cartype.class);
                putTrip(Home.this, in);
                startActivity(in);
            }
        });
        buttonBuses = findViewById(R.id.buttonBuses);
        buttonBuses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getApplicationContext(), BusType.class);
                putTrip(Home.this, in);
                startActivity(in);
            }
        });
        buttonManualCab = findViewById(R.id.buttonManualCab);
        buttonManualCab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cab type field is looked up on each click, and none of the trip fields go
                // with it, which is why the manual flow has to ask for the trip later.
                EditText editTextCabType = findViewById(R.id.editTextCabType);
                Intent in = new Intent(getApplicationContext(), Manual_Cab_Type.class);
                in.putExtra(KEY_CABTYPE, editTextCabType.getText().toString());
                startActivity(in);
            }
        });
    }

    /**
     * Puts the six trip fields of the screen's layout/trip into the intent as string extras, under
     * the keys that the search and booking screens read.
     */
    public static void putTrip(Activity screen, Intent in) {
        in.putExtra(KEY_PICKUPCITY, text(screen, R.id.editTextPickupCity));
        in.putExtra(KEY_DESTINATION, text(screen, R.id.editTextDestination));
        in.putExtra(KEY_DATE, text(screen, R.id.editTextDate));
        in.putExtra(KEY_TIME, text(screen, R.id.editTextTime));
        in.putExtra(KEY_TRAVELDAYS, text(screen, R.id.editTextTravelDays));
        in.putExtra(KEY_PASSENGERS, text(screen, R.id.editTextPassengers));
    }

    /**
     * The id must name an EditText in the given activity's current layout: a missing id gives a
     * NullPointerException and another view type gives a ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }
}
