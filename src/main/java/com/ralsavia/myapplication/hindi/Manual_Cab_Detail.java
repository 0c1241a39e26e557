/*
 * Shows one cab's details: a slider of its three photos, plus its title, car type, seat count, bag
 * count and fare, all taken from the launching intent's string extras. onCreate reads the extras
 * into fields, fills the text views, builds one slide per photo and wires the booking button. The
 * booking button passes only the id, title and cab id on to Manual_BookCab. The lifecycle methods
 * pause the slider's auto cycling while hidden and resume it on return, and the up arrow acts as
 * the back button.
 */
package com.ralsavia.myapplication.hindi;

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
import com.ralsavia.myapplication.R;

import java.util.HashMap;

/**
 * Serves as its own slider click listener and page-change listener, so onSliderClick and
 * onPageSelected receive events from the slider built in onCreate.
 */
public class Manual_Cab_Detail extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener{

    private SliderLayout imageSlider;

    private TextView textViewTitle;

    private TextView cartype1;
    private TextView adult1;
    private TextView bag1;
    private TextView fare1;
    private Button buttoncabbook;

    /**
     * These key strings must equal those used by the screen that starts this one; Manual_Cab_Type
     * uses the same literal values, so "cartype" here matches its KEY_CARTYPE.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_PICKUPCITY = "pickup_city";
    public static final String KEY_DESTINATION = "destination";
    public static final String KEY_DATE = "date";
    public static final String KEY_TIME = "time";
    public static final String KEY_TRAVELDAYS = "travel_days";
    public static final String KEY_PASSENGERS = "passengers";
    public static final String KEY_TITLE = "title";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_IMAGE2 = "image2";
    public static final String KEY_IMAGE3 = "image3";
    public static final String KEY_CARTYPE = "cartype";
    public static final String KEY_ADULT = "adult";
    public static final String KEY_BAG = "bag";
    public static final String KEY_FARE = "fare";
    public static final String KEY_CABID = "cab_id";


    String pid;
    String date;
    String pickup_city;
    String destination;
    String title;
    String time;
    String travel_days;
    String passengers;
    String image;
    String image2;
    String image3;
    String cab_id;
    String cartype;
    String adult;
    String bag;
    String fare;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hindi_cabdetail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        textViewTitle = (TextView) findViewById(R.id.title);
        cartype1 = (TextView) findViewById(R.id.cartype1);
        adult1= (TextView) findViewById(R.id.adult1);
        bag1= (TextView) findViewById(R.id.bag1);
        fare1= (TextView) findViewById(R.id.fare1);



        Intent i = getIntent();
        // Any extra the caller did not put comes back as null, and that null flows into the text
        // views and the slider map below.
        pid = i.getStringExtra(KEY_ID);
        title = i.getStringExtra(KEY_TITLE);
        image = i.getStringExtra(KEY_IMAGE);
        image2 = i.getStringExtra(KEY_IMAGE2);
        image3 = i.getStringExtra(KEY_IMAGE3);
        cartype = i.getStringExtra(KEY_CARTYPE);
        adult = i.getStringExtra(KEY_ADULT);
        bag = i.getStringExtra(KEY_BAG);
        fare = i.getStringExtra(KEY_FARE);
        cab_id = i.getStringExtra(KEY_CABID);


        buttoncabbook = (Button) findViewById(R.id.buttoncabbook);
        buttoncabbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only id, title and cab_id are forwarded, so any value the booking screen needs
                // beyond these must come from somewhere else.
                Intent in = new Intent(getApplicationContext(),
                        Manual_BookCab.class);
                in.putExtra(KEY_ID, pid);
                in.putExtra(KEY_TITLE, title);
                in.putExtra(KEY_CABID, cab_id);
                startActivityForResult(in, 100);
            }
        });
        imageSlider = (SliderLayout) findViewById(R.id.slider);
        // The iteration order of a HashMap is not its insertion order, so the slides may not
        // appear as 1, 2, 3.
        HashMap<String,String> url_maps = new HashMap<String, String>();
        // Keys are the title plus a digit; for the title "Sedan" they are "Sedan3", "Sedan2" and
        // "Sedan1", and a null title gives "null3" and so on. Two keys that are equal would
        // collapse into one slide.
        url_maps.put(title+"3", image3);
        url_maps.put(title+"2", image2);
        url_maps.put(title+"1", image);
        for(String name : url_maps.keySet()){
            DefaultSliderView textSliderView = new DefaultSliderView(this);
            //(DefaultSliderView) extends BaseSliderView
            textSliderView
                    .description(name)
                    .image(url_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            //add your extra information
            textSliderView.bundle(new Bundle());
            // The same key is stored under "extra" so onSliderClick can read it back from the
            // clicked slide.
            textSliderView.getBundle()
                    .putString("extra",name);
            imageSlider.addSlider(textSliderView);
        }
        imageSlider.setCustomIndicator((PagerIndicator) findViewById(R.id.custom_indicator));
        // Each slide stays on screen for 5000 ms, that is 5 seconds, before the slider advances.
        imageSlider.setDuration(5000);
        imageSlider.addOnPageChangeListener(this);

        textViewTitle.setText(title);
        cartype1.setText(cartype);
        adult1.setText(adult);
        bag1.setText(bag);
        fare1.setText(fare);



    }
    @Override
    protected void onStop() {
        // stop the slider's automatic cycling while the activity is not visible
        imageSlider.stopAutoCycle();
        super.onStop();
    }
    @Override
    protected void onRestart() {
        // onRestart runs only after an onStop, so this resumes exactly the cycling that onStop
        // halted, not the first showing.
        super.onRestart();
        // starts the slider's cycling again when the screen comes back into view
        imageSlider.startAutoCycle();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

        // Shows the clicked slide's key, for example "Sedan2"; appending "" turns a missing value
        // into the text "null" instead of throwing.
        Toast.makeText(this,slider.getBundle().get("extra") + "",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only logs the new page index; onPageScrolled and onPageScrollStateChanged do nothing.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean val;
        // The action bar's home (up) item is treated as a back press and consumed; any other item
        // goes to the default handling.
        switch (item.getItemId()) {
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
