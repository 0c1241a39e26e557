/*
 * Shows one bus offer with two kinds of content. The title, car type, adult count, bag count and
 * fare appear as text, and up to three images appear in an auto-cycling slider. All values arrive
 * as Intent extras read in onCreate, which also wires the slider and the book button. The book
 * button forwards only the nine trip values to Bus_terms; the images and display-only details stay
 * on this screen. onStop and onRestart pause and resume the slider's cycling as the screen is
 * hidden and shown again.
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
 * Acts as its own listener for slide clicks and page changes, both registered in onCreate.
 */
public class Bus_Detail extends AppCompatActivity implements BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener{

    private SliderLayout imageSlider;
    private TextView textViewTitle;
    private TextView adult1;
    private TextView cartype1;
    private TextView bag1;
    private TextView fare1;
    String pickup_city;
    String destination;
    String date;
    String time;
    String travel_days;
    String passengers;
    String pid;
    String title;
    /**
     * Image URLs for the slider and strings for the detail text views; none of these are forwarded
     * to Bus_terms.
     */
    String image;
    String image2;
    String image3;
    String adult;
    String cartype;
    String bag;
    String fare;
    String bus_id;

    private Button buttoncabbook;

    public static final String KEY_IMAGE = "image";
    public static final String KEY_IMAGE2 = "image2";
    public static final String KEY_IMAGE3 = "image3";
    public static final String KEY_CARTYPE = "cartype";
    public static final String KEY_ADULT = "adult";
    public static final String KEY_BAG = "bag";
    public static final String KEY_FARE = "fare";
    public static final String KEY_PICKUPCITY = "pickup_city";
    public static final String KEY_DESTINATION = "destination";
    public static final String KEY_DATE = "date";
    public static final String KEY_TIME = "time";
    public static final String KEY_TRAVELDAYS = "travel_days";
    public static final String KEY_PASSENGERS = "passengers";
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_BUSID = "bus_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hindi_cabdetail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        textViewTitle =(TextView)findViewById(R.id.title);
        cartype1 =(TextView)findViewById(R.id.cartype1);
        adult1 =(TextView)findViewById(R.id.adult1);
        bag1 =(TextView)findViewById(R.id.bag1);
        fare1 =(TextView)findViewById(R.id.fare1);

        Intent i=getIntent();
        pickup_city=i.getStringExtra("pickup_city");
        destination=i.getStringExtra("destination");
        date=i.getStringExtra("date");
        time=i.getStringExtra("time");
        travel_days=i.getStringExtra("travel_days");
        passengers=i.getStringExtra("passengers");
        pid=i.getStringExtra("id");
        title=i.getStringExtra("title");
        image=i.getStringExtra("image");
        image2=i.getStringExtra("image2");
        image3=i.getStringExtra("image3");
        cartype=i.getStringExtra("cartype");
        adult=i.getStringExtra("adult");
        bag=i.getStringExtra("bag");
        fare=i.getStringExtra("fare");
        bus_id=i.getStringExtra("bus_id");

        buttoncabbook =(Button)findViewById(R.id.buttoncabbook);
        buttoncabbook.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {

            // Request code 100 goes with the launch, and the nine extra names are the ones
            // Bus_terms reads.
            Intent in=new Intent(getApplicationContext(),Bus_terms.class);
            in.putExtra("pickup_city",pickup_city);
            in.putExtra("destination",destination);
            in.putExtra("date",date);
            in.putExtra("time",time);
            in.putExtra("travel_days",travel_days);
            in.putExtra("passengers",passengers);
            in.putExtra("id",pid);
            in.putExtra("title",title);
            in.putExtra("bus_id",bus_id);
            startActivityForResult(in,100);
            }
        }
        );

        imageSlider = (SliderLayout)findViewById(R.id.slider);
        // Keys are the title plus a digit, so a title of Express gives Express1, Express2 and
        // Express3. The distinct suffixes keep three entries even when two image URLs are the
        // same, and a null title yields null1 to null3. HashMap iteration order is unspecified, so
        // the slides need not appear in 1, 2, 3 order.
        HashMap<String,String> url_maps = new HashMap<String, String>();
        url_maps.put(title+"3", image3);
        url_maps.put(title+"2", image2);
        url_maps.put(title+"1", image);

        for(String name : url_maps.keySet()){
            // Each slide gets its key both as caption and as the bundle value that onSliderClick
            // later shows.
            DefaultSliderView textSliderView = new DefaultSliderView(this);
            // configure the slide
            textSliderView
                    .description(name)
                    .image(url_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra",name);

            imageSlider.addSlider(textSliderView);
        }
        imageSlider.setCustomIndicator((PagerIndicator) findViewById(R.id.custom_indicator));
        // Slides advance automatically every 5000 ms, that is 5 seconds.
        imageSlider.setDuration(5000);
        // Registers this activity for page callbacks; of the three, only onPageSelected does
        // anything, logging the new position.
        imageSlider.addOnPageChangeListener(this);
        // The text views show the extras as given; a missing extra is null, which setText shows as
        // empty text.
        textViewTitle.setText(title);
        cartype1.setText(cartype);
        adult1.setText(adult);
        bag1.setText(bag);
        fare1.setText(fare);
    }
    @Override
    protected void onStop() {
        // Stopping the cycle while hidden keeps the slider from changing pages off screen;
        // onRestart only follows an onStop, so the two calls pair up.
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
        // Shows the clicked slide's key; concatenating an empty string turns the bundle value into
        // text and would print null if it were absent.
        Toast.makeText(this,slider.getBundle().get("extra") + "",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId())
        {
            // Up arrow acts as back.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
