/*
 * Takes the chosen cab's id, title and cab id from the incoming intent, and asks on its own layout
 * for the trip that the manual search skipped. On Book it starts Terms with the six trip fields,
 * read here through Home.putTrip, plus the three cab values. The up arrow behaves as back.
 */
package com.ralsavia.myapplication.hindi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.ralsavia.myapplication.Home;
import com.ralsavia.myapplication.R;

/**
 * The manual cab search never had the trip: this screen asks for it and goes on to Terms with it
 * and the chosen cab, as CabDetail does.
 */
public class Manual_BookCab extends AppCompatActivity {

    private Button buttonBook;

    /**
     * These names are used both to read the incoming extras and to write the outgoing ones, so the
     * values pass through under the same keys.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CABID = "cab_id";

    String pid;
    String title;
    String cab_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_bookcab);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent i = getIntent();
        // Read once in onCreate; a missing extra gives null, which is then passed on to Terms
        // unchanged.
        pid = i.getStringExtra(KEY_ID);
        title = i.getStringExtra(KEY_TITLE);
        cab_id = i.getStringExtra(KEY_CABID);

        buttonBook = (Button) findViewById(R.id.buttonBook);
        buttonBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), Terms.class);
                // putTrip looks up Home's trip ids in this activity, so the manual_bookcab layout
                // must contain all six trip EditTexts.
                Home.putTrip(Manual_BookCab.this, in);
                in.putExtra(KEY_ID, pid);
                in.putExtra(KEY_TITLE, title);
                in.putExtra(KEY_CABID, cab_id);
                startActivityForResult(in, 100);
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        boolean val;
        switch (item.getItemId()) {
            // The up arrow is handled as a back press and consumed by returning true; every other
            // item is left to the superclass.
            case android.R.id.home:
                onBackPressed();
                val = true;
                break;
            default:
                val = super.onOptionsItemSelected(item);
        }
        return val;
    }
}
