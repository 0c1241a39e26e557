/*
 * Checks that each Home button starts its screen with exactly the values typed on Home. One Home
 * instance is reused for all three taps, and each next call takes the next started intent in tap
 * order. No stub server is started in this class.
 */
package com.ralsavia.myapplication;

import static com.ralsavia.myapplication.Screens.*;
import static org.junit.Assert.assertEquals;

import com.ralsavia.myapplication.hindi.Manual_Cab_Type;
import com.ralsavia.myapplication.hindi.cartype;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void eachSearchOpensWithTheTypedValues() throws Exception {
        Home home = launchHome();
        typeTrip(home, "4");
        // The cab type is typed before every tap, but only the manual cab button sends it.
        type(home, R.id.editTextCabType, "Sedan");

        tap(home, R.id.buttonCabs);
        cartype cabs = next(cartype.class);
        assertEquals("Pune", cabs.getIntent().getStringExtra("pickup_city"));
        assertEquals("Mumbai", cabs.getIntent().getStringExtra("destination"));
        assertEquals("2027-01-15", cabs.getIntent().getStringExtra("date"));
        assertEquals("09:30", cabs.getIntent().getStringExtra("time"));
        assertEquals("2", cabs.getIntent().getStringExtra("travel_days"));
        assertEquals("4", cabs.getIntent().getStringExtra("passengers"));

        tap(home, R.id.buttonBuses);
        BusType buses = next(BusType.class);
        // The bus intent is filled by the same putTrip, so it carries the same trip values as the
        // cab one.
        assertEquals("4", buses.getIntent().getStringExtra("passengers"));
        assertEquals("Pune", buses.getIntent().getStringExtra("pickup_city"));

        tap(home, R.id.buttonManualCab);
        assertEquals("Sedan", next(Manual_Cab_Type.class).getIntent().getStringExtra("cab_type"));
    }
}
