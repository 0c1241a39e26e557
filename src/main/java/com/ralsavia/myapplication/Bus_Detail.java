/*
 * Shows one bus's details from the values the launching screen passes in: a title, car type, adult
 * and bag counts, a fare, and up to three images in an auto-cycling slider. onCreate reads every
 * extra into fields once, fills the text views and builds the slider. The book button later reads
 * the same fields and hands the trip fields on to Bus_terms. onStop and onRestart pause and resume
 * the slider's cycling, and the action bar's home arrow acts as back.
 */
package com.ralsavia.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.HashMap;

public class Bus_Detail extends AppCompatActivity implements BaseSliderView.OnSliderClickListener,
    ViewPagerEx.OnPageChangeListener {
    private TextView textViewTitle, cartype1, adult1, bag1, fare1;
    private Button buttoncabbook;
    private SliderLayout imageSlider;
    public static final String KEY_PICKUPCITY = "pickup_city";
    public static final String KEY_DESTINATION = "destination";
    public static final String KEY_DATE = "date";
    public static final String KEY_TIME = "time";
    public static final String KEY_TRAVELDAYS = "travel_days";
    public static final String KEY_PASSENGERS = "passengers";
    public static final String KEY_FARE = "fare";
    public static final String KEY_ID= "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_IMAGE2 = "image2";
    public static final String KEY_IMAGE3 = "image3";
    public static final String KEY_CARTYPE = "cartype";
    public static final String KEY_ADULT = "adult";
    public static final String KEY_BAG = "bag";
    public static final String KEY_BUSID = "bus_id";
    /**
     * Filled from the launching intent in onCreate; any extra the caller did not pass stays null
     * here and is forwarded as null.
     */
    String pickup_city,destination,date,time,travel_days,fare,pid,title,image,image2,image3,passengers,cartype,adult,bag,bus_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cabdetail);
        // getSupportActionBar returns null when the theme has no action bar, so this screen relies
        // on a theme that supplies one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        textViewTitle = findViewById(R.id.title);
        cartype1 = findViewById(R.id.cartype1);
        adult1 = findViewById(R.id.adult1);
        bag1 = findViewById(R.id.bag1);
        fare1 = findViewById(R.id.fare1);
        Intent i = getIntent();
        pickup_city = i.getStringExtra(KEY_PICKUPCITY);
        destination = i.getStringExtra(KEY_DESTINATION);
        date = i.getStringExtra(KEY_DATE);
        time = i.getStringExtra(KEY_TIME);
        travel_days = i.getStringExtra(KEY_TRAVELDAYS);
        passengers = i.getStringExtra(KEY_PASSENGERS);
        pid = i.getStringExtra(KEY_ID);
        title = i.getStringExtra(KEY_TITLE);
        image = i.getStringExtra(KEY_IMAGE);
        image2 = i.getStringExtra(KEY_IMAGE2);
        image3 = i.getStringExtra(KEY_IMAGE3);
        cartype = i.getStringExtra(KEY_CARTYPE);
        adult = i.getStringExtra(KEY_ADULT);
        bag = i.getStringExtra(KEY_BAG);
        fare = i.getStringExtra(KEY_FARE);
        bus_id = i.getStringExtra(KEY_BUSID);

        buttoncabbook = findViewById(R.id.buttoncabbook);
        buttoncabbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts Bus_terms with request code 100 and forwards only the trip
                // fields and ids; fare, images, car type and the adult and bag counts stay on this
                // screen.
                Intent in = new Intent(getApplicationContext(),
                        Bus_terms.class);

                in.putExtra(KEY_PICKUPCITY, pickup_city);
                in.putExtra(KEY_DESTINATION, destination);
                in.putExtra(KEY_DATE, date);
                in.putExtra(KEY_TIME, time);
                in.putExtra(KEY_TRAVELDAYS, travel_days);
                in.putExtra(KEY_PASSENGERS, passengers);
                in.putExtra(KEY_ID, pid);
                in.putExtra(KEY_TITLE, title);
                in.putExtra(KEY_BUSID, bus_id);


                startActivityForResult(in, 100);
            }
        });
        imageSlider = findViewById(R.id.slider);
        // Keys are the title plus a suffix, so a title of "Express" gives slides named "Express3",
        // "Express2" and "Express1"; the suffixes keep the three keys distinct even when title is
        // null ("null3" and so on).
        HashMap<String,String> url_maps = new HashMap<String, String>();
        url_maps.put(title + "3",image3);
        url_maps.put(title + "2", image2);
        url_maps.put(title + "1",image);

        // A HashMap does not iterate in insertion order, so the slides appear in the order the map
        // yields them, not the order of the put calls above.
        for(String name : url_maps.keySet()){
            DefaultSliderView textSliderView = new DefaultSliderView(this);
            textSliderView
                    .description(name)
                    .image(url_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // The slide's name is stored in its own bundle under "extra" so onSliderClick can read
            // it back from the clicked slide.
            textSliderView.getBundle()
                    .putString("extra",name);

            imageSlider.addSlider(textSliderView);
        }
        imageSlider.setCustomIndicator((PagerIndicator) findViewById(R.id.custom_indicator));
        // Sets 5000 ms between automatic page changes.
        imageSlider.setDuration(5000);
        imageSlider.addOnPageChangeListener(this);
        // The text views are filled only after the slider is built, straight from the extras read
        // above.
        textViewTitle.setText(title);
        cartype1.setText(cartype);
        adult1.setText(adult);
        bag1.setText(bag);
        fare1.setText(fare);


    }
    @Override
    protected void onStop() {

        // Cycling is stopped while the screen is not visible, and onRestart starts it again.
        imageSlider.stopAutoCycle();

        super.onStop();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // starts the slider's cycling again when the screen comes back into view
        imageSlider.startAutoCycle();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Reads the clicked slide's name from its bundle; appending "" turns the stored value, or
        // a null, into a String for the toast.
        Toast.makeText(this,slider.getBundle().get("extra") + "",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only logs the new page index; the other two page callbacks do nothing.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean bReturnValue = true;

        // The home arrow runs the normal back action and returns true so the click counts as
        // handled; every other item goes to the superclass and its answer is returned.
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
