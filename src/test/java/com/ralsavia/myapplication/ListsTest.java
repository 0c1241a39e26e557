/*
 * Checks that the cab, bus and manual cab lists fill from the stub server with the expected rows.
 * It also checks that a tap opens the detail screen with the row's values, and that bad rows and
 * server errors are handled. A server on the default data file is started before each test; one
 * test restarts it on a different file.
 */
package com.ralsavia.myapplication;

import static com.ralsavia.myapplication.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ImageView;
import android.widget.ListView;

import com.daimajia.slider.library.SliderLayout;
import com.ralsavia.myapplication.hindi.Manual_Cab_Type;
import com.ralsavia.myapplication.hindi.cartype;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    @Before
    public void server() throws Exception {
        StubServer.start(StubServer.DATA);
    }

    @Test
    public void cabListShowsTheCabsWithEnoughSeatsAndATapOpensItsDetails() throws Exception {
        // Sedan is typed but Home does not send the cab type with the cab search, so the SUV is
        // listed too; with the stub data, three cabs fit four passengers.
        cartype cabs = search(R.id.buttonCabs, cartype.class, "4", "Sedan");
        assertEquals("City Sedan, Comfort Sedan, Family SUV", rows(cabs, 3));
        ListView list = cabs.findViewById(R.id.list);
        // Builds a fresh row for position 0 outside the list, so the Picasso load awaited here is
        // the one started for this new view.
        ImageView thumbnail = list.getAdapter().getView(0, null, list).findViewById(R.id.thumbnail);
        waitFor("the thumbnail", () -> thumbnail.getDrawable() != null);

        tapRow(cabs, "Family SUV");
        CabDetail detail = next(CabDetail.class);
        assertEquals("Family SUV", text(detail, R.id.title));
        assertEquals("SUV", text(detail, R.id.cartype1));
        assertEquals("7", text(detail, R.id.adult1));
        assertEquals("4", text(detail, R.id.bag1));
        assertEquals("2500", text(detail, R.id.fare1));
        assertEquals("CAB103", detail.getIntent().getStringExtra("cab_id"));

        SliderLayout slider = detail.findViewById(R.id.slider);
        // A TreeSet sorts the slides, so the check does not depend on slider order; each
        // description is the title followed by an index from 1 to 3.
        Set<String> slides = new TreeSet<>();
        for (int i = 0; i < 3; i++) {
            slider.setCurrentPosition(i, false);
            slides.add(slider.getCurrentSlider().getDescription() + " " + slider.getCurrentSlider().getUrl());
        }
        assertEquals("[Family SUV1 http://travels-app.example/images/cab_1.png, "
                + "Family SUV2 http://travels-app.example/images/cab_2.png, "
                + "Family SUV3 http://travels-app.example/images/cab_3.png]", slides.toString());
        // Clicking a slide shows a toast whose text is that slide's description.
        slider.getCurrentSlider().getView().performClick();
        assertEquals(slider.getCurrentSlider().getDescription(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void busListShowsTheBusesWithEnoughSeatsAndCarriesTheBusId() throws Exception {
        // As with cabs, the Sedan cab type does not go with the bus search; twenty passengers
        // leave two buses.
        BusType buses = search(R.id.buttonBuses, BusType.class, "20", "Sedan");
        assertEquals("Night Express, Day Rider", rows(buses, 2));

        tapRow(buses, "Day Rider");
        Bus_Detail detail = next(Bus_Detail.class);
        assertEquals("Day Rider", text(detail, R.id.title));
        assertEquals("Seater", text(detail, R.id.cartype1));
        assertEquals("500", text(detail, R.id.fare1));
        assertEquals("BUS202", detail.getIntent().getStringExtra("bus_id"));
        // The passenger count typed on Home is passed through the list to the detail screen.
        assertEquals("20", detail.getIntent().getStringExtra("passengers"));
    }

    @Test
    public void manualCabListShowsOnlyThePostedType() throws Exception {
        // The manual search sends the cab type rather than a passenger count, so only the two
        // sedans come back.
        Manual_Cab_Type cabs = search(R.id.buttonManualCab, Manual_Cab_Type.class, "", "Sedan");
        assertEquals("City Sedan, Comfort Sedan", rows(cabs, 2));
    }

    @Test
    public void aRowWithAMissingKeyIsSkippedWhileTheOthersLoad() throws Exception {
        // A different data file makes start stop the running server and launch a new one on that
        // file.
        StubServer.start("src/test/resources/missing_key.json");
        cartype cabs = search(R.id.buttonCabs, cartype.class, "1", "Sedan");
        assertEquals("City Sedan, Family SUV", rows(cabs, 2));
    }

    @Test
    public void aServerErrorOnTheCabListShowsTheConnectionMessage() throws Exception {
        // The server refuses a passenger count that is not a number (400).
        search(R.id.buttonCabs, cartype.class, "", "Sedan");
        waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Plz Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity());
    }
}
