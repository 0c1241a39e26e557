/*
 * Walks whole bookings under Robolectric, from Home's search through the list, detail, Terms,
 * contact form and payment, then checks what the stub server stored. It also covers the error
 * paths. A stub server is started before each test, and assertBooked polls its bookings file.
 * cabTerms, busTerms and payment chain screens through Screens.next, which takes the next started
 * intent. That means taps must happen in the order the screens open, or a helper picks up the
 * wrong intent.
 */
package com.ralsavia.myapplication;

import static com.ralsavia.myapplication.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ralsavia.myapplication.hindi.Manual_BookCab;
import com.ralsavia.myapplication.hindi.Manual_Cab_Detail;
import com.ralsavia.myapplication.hindi.Manual_Cab_Type;
import com.ralsavia.myapplication.hindi.Payment;
import com.ralsavia.myapplication.hindi.Success_Activity;
import com.ralsavia.myapplication.hindi.Terms;
import com.ralsavia.myapplication.hindi.cartype;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * Expected pairs in the "key=value, " form that assertBooked splits. The email is empty
     * because typeContact leaves that field blank. TRIP ends with ", " so that a passengers pair
     * can follow it directly.
     */
    private static final String CONTACT = "name=Asha Rao, state=Maharashtra, city=Pune, area=Kothrud, "
            + "address=12 Hill Road, mobile=9800000000, email=";
    private static final String TRIP = "pickup_city=Pune, destination=Mumbai, date=2027-01-15, time=09:30, "
            + "travel_days=2, ";

    @Before
    public void server() throws Exception {
        StubServer.start(StubServer.DATA);
    }

    /**
     * A four-passenger cab search with no cab type, then the City Sedan row and its book button;
     * the Terms screen that opens is returned.
     */
    private static Terms cabTerms() throws Exception {
        tapRow(search(R.id.buttonCabs, cartype.class, "4", ""), "City Sedan");
        tap(next(CabDetail.class), R.id.buttoncabbook);
        return next(Terms.class);
    }

    private static Bus_terms busTerms() throws Exception {
        tapRow(search(R.id.buttonBuses, BusType.class, "20", ""), "Night Express");
        tap(next(Bus_Detail.class), R.id.buttoncabbook);
        return next(Bus_terms.class);
    }

    /**
     * Agrees to the terms, fills and submits the contact form, and returns the payment screen. Cab
     * and bus use different form and payment classes, hence the two class arguments.
     */
    private static <T extends Activity> T payment(Activity terms, Class<? extends Activity> form, Class<T> payment)
            throws InterruptedException {
        tap(terms, R.id.agree);
        Activity contact = next(form);
        typeContact(contact);
        tap(contact, R.id.BookCab);
        return next(payment);
    }

    /** Waits for the server to store the booking and checks all that it holds. */
    private static void assertBooked(String expected) throws Exception {
        // Polls because the booking is posted asynchronously. The BooleanSupplier cannot throw
        // checked exceptions, so read errors are rethrown as AssertionError.
        waitFor("the booking", () -> {
            try {
                return !StubServer.bookings().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        List<JSONObject> bookings = StubServer.bookings();
        // Exactly one booking is expected: the file is emptied at each server start, so a second
        // line would mean the booking was posted twice.
        assertEquals(1, bookings.size());
        // Both sides go into TreeMaps sorted by key and are compared as text, so key order and
        // number versus string types do not matter. For example, a stored number 4 and the
        // expected "4" both print as 4.
        Map<String, Object> stored = new TreeMap<>();
        for (String key : bookings.get(0).keySet()) {
            stored.put(key, bookings.get(0).get(key));
        }
        Map<String, String> wanted = new TreeMap<>();
        for (String pair : expected.split(", ")) {
            // Splits at the first '=' only, so "email=" maps email to an empty string. The path
            // and scheme pairs are compared like any other stored key.
            wanted.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        assertEquals(wanted.toString(), stored.toString());
    }

    /** Back from the screen opens Home, bringing the existing one forward and closing those above. */
    private static void assertBackReturnsHome(Activity screen) {
        screen.onBackPressed();
        // getNextStartedActivity removes the intent it returns, so it is no longer waiting for a
        // later next call.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void cabBookingIsStoredOverHttpsWithAllItsValuesAndEndsOnSuccess() throws Exception {
        tap(payment(cabTerms(), BookingForm.class, Payment.class), R.id.cash);
        assertBooked(CONTACT + ", " + TRIP + "passengers=4, id=1, title=City Sedan, cab_id=CAB101, "
                + "path=/travels_app/cab_booking.php, scheme=https");
        assertBackReturnsHome(next(Success_Activity.class));
    }

    @Test
    public void busBookingIsStoredOverHttpsWithItsBusId() throws Exception {
        tap(payment(busTerms(), Bus_BookingForm.class, Bus_Payment.class), R.id.cash);
        assertBooked(CONTACT + ", " + TRIP + "passengers=20, id=1, title=Night Express, bus_id=BUS201, "
                + "path=/travels_app/bus_booking.php, scheme=https");
        assertBackReturnsHome(next(Success_Activity.class));
    }

    @Test
    public void manualCabBookingAsksForTheTripAndIsStored() throws Exception {
        // The search sends no passengers and cab type SUV; the three passengers typed later on
        // Manual_BookCab are what the stored booking carries.
        tapRow(search(R.id.buttonManualCab, Manual_Cab_Type.class, "", "SUV"), "Family SUV");
        Manual_Cab_Detail detail = next(Manual_Cab_Detail.class);
        assertEquals("2500", text(detail, R.id.fare1));
        tap(detail, R.id.buttoncabbook);
        Manual_BookCab trip = next(Manual_BookCab.class);
        typeTrip(trip, "3");
        tap(trip, R.id.buttonBook);
        tap(payment(next(Terms.class), BookingForm.class, Payment.class), R.id.cash);
        assertBooked(CONTACT + ", " + TRIP + "passengers=3, id=3, title=Family SUV, cab_id=CAB103, "
                + "path=/travels_app/cab_booking.php, scheme=https");
    }

    @Test
    public void disagreeOnEitherTermsOpensDisagreeWhoseBackReturnsHome() throws Exception {
        // After the cab Disagree screen's back has started Home, a fresh bus flow is run; on that
        // side only the opening of Disagree is checked.
        tap(cabTerms(), R.id.disagree);
        assertBackReturnsHome(next(Disagree.class));
        tap(busTerms(), R.id.disagree);
        next(Disagree.class);
    }

    @Test
    public void theFirstEmptyContactFieldGetsItsErrorAndNothingOpens() throws Exception {
        // The fields are listed in the order the form checks them. Round i taps BookCab with
        // fields 0 to i-1 already filled, expects an error on field i only and no started screen,
        // then clears that error and fills field i. For example, at i=2 name and state hold "x"
        // and the city field shows "Plz Enter city".
        int[] fields = {R.id.editTextName, R.id.editTextState, R.id.editTextCity, R.id.editTextArea,
                R.id.editTextAddress, R.id.editTextMobile};
        String[] errors = {"Plz Enter Name", "Plz Enter state", "Plz Enter city", "Plz Enter area",
                "Plz Enter address", "Plz Enter mobile"};
        // Both forms are opened up front, each from its own Home launch, before the loop checks
        // them in turn.
        tap(cabTerms(), R.id.agree);
        Activity cabForm = next(BookingForm.class);
        tap(busTerms(), R.id.agree);
        Activity busForm = next(Bus_BookingForm.class);
        for (Activity form : new Activity[] {cabForm, busForm}) {
            for (int i = 0; i < fields.length; i++) {
                tap(form, R.id.BookCab);
                for (int j = 0; j < fields.length; j++) {
                    CharSequence error = ((EditText) form.findViewById(fields[j])).getError();
                    assertEquals(j == i ? errors[i] : null, error == null ? null : error.toString());
                }
                assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
                ((EditText) form.findViewById(fields[i])).setError(null);
                type(form, fields[i], "x");
            }
        }
    }

    @Test
    public void paymentErrorsShowTheirToastAndNoSuccess() throws Exception {
        // The bookings file can't be written when a folder stands in its place: the server answers 500.
        assertTrue(StubServer.BOOKINGS.mkdir());
        // A folder is made where the bookings file goes, so the server cannot write it and answers
        // 500, which the payment screen shows as the server error toast.
        try {
            tap(payment(cabTerms(), BookingForm.class, Payment.class), R.id.cash);
            waitFor("the server error toast", () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Oops!! ServerError Occurred", ShadowToast.getTextOfLatestToast());
        } finally {
            // Removed in finally so that later starts can delete and write the bookings file
            // again.
            StubServer.BOOKINGS.delete();
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Bus_Payment busPayment = payment(busTerms(), Bus_BookingForm.class, Bus_Payment.class);
        // Stopping the server after reaching payment makes the request fail to connect. The reset
        // clears the earlier toast so the wait below only ends on a new one.
        StubServer.stop();
        ShadowToast.reset();
        tap(busPayment, R.id.cash);
        waitFor("the connection toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theUpArrowActsAsBack() throws Exception {
        BusType buses = search(R.id.buttonBuses, BusType.class, "20", "");
        // clickMenuItem returns true only when the activity reports the item as handled.
        assertTrue(shadowOf(buses).clickMenuItem(android.R.id.home));
        assertTrue(buses.isFinishing());
    }
}
