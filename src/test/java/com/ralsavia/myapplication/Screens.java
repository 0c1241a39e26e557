package com.ralsavia.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app's screens as a user would: launch, type, tap, and follow to the screen opened. */
final class Screens {
    private Screens() {
    }

    /** Home, as the launcher opens it from the manifest. */
    static Home launchHome() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralsavia.myapplication");
        assertNotNull("no launcher activity", launcher);
        assertEquals(Home.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(Home.class, launcher).setup().get();
    }

    /** From Home, with the trip and a cab type typed, the search that the button opens. */
    static <T extends Activity> T search(int button, Class<T> list, String passengers, String cabType)
            throws InterruptedException {
        Home home = launchHome();
        typeTrip(home, passengers);
        type(home, R.id.editTextCabType, cabType);
        tap(home, button);
        return next(list);
    }

    /** The screen that the last tap opened (at once, or on the server's answer), started from its intent. */
    static <T extends Activity> T next(Class<T> expected) throws InterruptedException {
        waitFor("a screen to open", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Fills Home's or Manual_BookCab's trip fields. */
    static void typeTrip(Activity screen, String passengers) {
        type(screen, R.id.editTextPickupCity, "Pune");
        type(screen, R.id.editTextDestination, "Mumbai");
        type(screen, R.id.editTextDate, "2027-01-15");
        type(screen, R.id.editTextTime, "09:30");
        type(screen, R.id.editTextTravelDays, "2");
        type(screen, R.id.editTextPassengers, passengers);
    }

    /** Fills the contact form, leaving the email empty. */
    static void typeContact(Activity form) {
        type(form, R.id.editTextName, "Asha Rao");
        type(form, R.id.editTextState, "Maharashtra");
        type(form, R.id.editTextCity, "Pune");
        type(form, R.id.editTextArea, "Kothrud");
        type(form, R.id.editTextAddress, "12 Hill Road");
        type(form, R.id.editTextMobile, "9800000000");
    }

    /** Lets the main looper run, Volley's and Picasso's answers included, until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits for the list to hold the given number of rows and returns the titles that they show. */
    static String rows(Activity list, int count) throws InterruptedException {
        ListView listView = list.findViewById(R.id.list);
        waitFor(count + " rows", () -> listView.getAdapter().getCount() == count);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < count; i++) {
            titles.append(i == 0 ? "" : ", ").append(text(row(listView, i), R.id.title));
        }
        return titles.toString();
    }

    /** Waits for the row that shows the title and taps it. */
    static void tapRow(Activity list, String title) throws InterruptedException {
        ListView listView = list.findViewById(R.id.list);
        int[] position = {-1};
        waitFor("the row " + title, () -> {
            for (int i = 0; i < listView.getCount(); i++) {
                if (title.equals(text(row(listView, i), R.id.title))) {
                    position[0] = i;
                }
            }
            return position[0] >= 0;
        });
        listView.performItemClick(row(listView, position[0]), position[0], listView.getItemIdAtPosition(position[0]));
    }

    /** The row view that the list's adapter makes for the position, as the list shows it. */
    private static View row(ListView listView, int position) {
        return listView.getAdapter().getView(position, null, listView);
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
