/*
 * Lists bus types fetched from a server and passes the chosen one, with the trip details, to the
 * Bus_Detail screen. onCreate reads six trip extras, attaches an adapter over an empty list, shows
 * a progress dialog, and posts a request whose only form parameter is the passenger count. When
 * the JSON array arrives, each element becomes a Movie in the shared list and the adapter is told
 * to redraw; an error only closes the dialog. Tapping a row reads that row's text views and
 * forwards them with the trip extras. Leaving the screen closes the dialog and stops the request
 * queue.
 */
package com.ralsavia.myapplication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.ralsavia.myapplication.adater.CustomListAdapter2;
import com.ralsavia.myapplication.model.Movie;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bus type listing
 */
public class BusType extends AppCompatActivity {
    // Bus types json url
    private static final String url = "http://booking.example/app/get_bustype.php";
    /**
     * Set to null once dismissed, which lets hidePDialog run more than once.
     */
    private ProgressDialog pDialog;
    /**
     * Backing list shared with the adapter. Only the response callback fills it, so it stays empty
     * until the server answers.
     */
    private List<Movie> movieList = new ArrayList<Movie>();
    private ListView listView;
    private CustomListAdapter2 adapter;
    /**
     * Created in onCreate and stopped in onDestroy.
     */
    private RequestQueue mRequestQueue;
    private static final String TAG = BusType.class.getSimpleName();

    /**
     * Trip values from the launching Intent. passengers must be set before the request is built,
     * because the request copies it in its constructor.
     */
    String pickup_city;
    String destination;
    String date;
    String time;
    String travel_days;
    String passengers;
    String name;
    /**
     * Keys for the bus details sent to Bus_Detail.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_IMAGE2 = "image2";
    public static final String KEY_IMAGE3 = "image3";
    public static final String KEY_CARTYPE = "cartype";
    public static final String KEY_ADULT = "adult";
    public static final String KEY_FARE = "fare";
    public static final String KEY_BAG = "bag";
    public static final String KEY_BUSID = "bus_id";
    /**
     * Trip keys, read from the incoming Intent and forwarded unchanged.
     */
    public static final String KEY_PICKUPCITY = "pickup_city";
    public static final String KEY_DESTINATION = "destination";
    public static final String KEY_DATE = "date";
    public static final String KEY_TIME = "time";
    public static final String KEY_TRAVELDAYS = "travel_days";
    public static final String KEY_PASSENGERS = "passengers";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartype);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent i = getIntent();
        pickup_city = i.getStringExtra(KEY_PICKUPCITY);
        destination = i.getStringExtra(KEY_DESTINATION);
        date = i.getStringExtra(KEY_DATE);
        time = i.getStringExtra(KEY_TIME);
        travel_days= i.getStringExtra(KEY_TRAVELDAYS);
        passengers= i.getStringExtra(KEY_PASSENGERS);

        listView = (ListView) findViewById(R.id.list);

        adapter = new CustomListAdapter2(this, movieList);
        listView.setAdapter(adapter);

        // Shown before the request is queued and dismissed by either callback.
        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {

                // Values come from the tapped row's views, not from movieList, so they are
                // whatever text the adapter put there. The view IDs map to keys as follows: rating
                // to cartype, genre to adult, releaseYear to fare, and cab_id to bus_id.
                String pid = ((TextView) view.findViewById(R.id.pid)).getText().toString();
                String title = ((TextView) view.findViewById(R.id.title)).getText().toString();
                String image = ((TextView) view.findViewById(R.id.image1)).getText().toString();
                String image2 = ((TextView) view.findViewById(R.id.image2)).getText().toString();
                String image3 = ((TextView) view.findViewById(R.id.image3)).getText().toString();
                String cabtype = ((TextView) view.findViewById(R.id.rating)).getText().toString();
                String adult = ((TextView) view.findViewById(R.id.genre)).getText().toString();
                String fare = ((TextView) view.findViewById(R.id.releaseYear)).getText().toString();
                String bag = ((TextView) view.findViewById(R.id.bag)).getText().toString();
                String bus_id = ((TextView) view.findViewById(R.id.cab_id)).getText().toString();

                Intent in = new Intent(getApplicationContext(),
                        Bus_Detail.class);
                // sending trip and bus details to next activity
                in.putExtra(KEY_PICKUPCITY, pickup_city);
                in.putExtra(KEY_DESTINATION, destination);
                in.putExtra(KEY_DATE, date);
                in.putExtra(KEY_TIME, time);
                in.putExtra(KEY_TRAVELDAYS, travel_days);
                in.putExtra(KEY_PASSENGERS, passengers);
                in.putExtra(KEY_ID, pid);
                in.putExtra(KEY_TITLE, title);
                in.putExtra(KEY_IMAGE, image);
                in.putExtra(KEY_IMAGE2, image2);
                in.putExtra(KEY_IMAGE3, image3);
                in.putExtra(KEY_CARTYPE, cabtype);
                in.putExtra(KEY_ADULT, adult);
                in.putExtra(KEY_BAG, bag);
                in.putExtra(KEY_FARE, fare);
                in.putExtra(KEY_BUSID, bus_id);

                // starting new activity and expecting some response back
                startActivityForResult(in, 100);
            }
        });

        // A new queue is made for each creation of this screen.
        mRequestQueue = Volley.newRequestQueue(BusType.this);
        // The params argument is null here because the request builds its own body from the
        // passengers field.
        CustomJsonRequest mJsonRequest = new CustomJsonRequest(Request.Method.POST,
                url, null, new Response.Listener<JSONArray>()
        {

            @Override
            public void onResponse(JSONArray response) {
                Log.d(TAG, response.toString());
                // Dismissed before parsing, so the dialog also closes when the array is empty.
                hidePDialog();
                // Each element is parsed on its own. If one lacks a key, getString throws, that
                // element is skipped and the rest are still added. For example, three objects
                // where the second has no "bag" give two rows.
                for (int i = 0; i < response.length(); i++) {
                    try {

                        JSONObject obj = response.getJSONObject(i);

                        Movie movie = new Movie();
                        movie.setpid(obj.getString("id"));
                        movie.setTitle(obj.getString("bus_name"));
                        // The thumbnail and the first image both use img_path1; the second and
                        // third images use img_path3 and img_path5.
                        movie.setThumbnailUrl(obj.getString("img_path1"));
                        movie.setimage1(obj.getString("img_path1"));
                        movie.setimage2(obj.getString("img_path3"));
                        movie.setimage3(obj.getString("img_path5"));
                        // Server fields go into differently named setters: bus_type into rating,
                        // adult into genre, fare into year and bus_id into cab_id. The row click
                        // reads them back from the matching views.
                        movie.setRating(obj.getString("bus_type"));
                        movie.setGenre(obj.getString("adult"));
                        movie.setbag(obj.getString("bag"));
                        movie.setYear(obj.getString("fare"));
                        movie.setcab_id(obj.getString("bus_id"));


                        movieList.add(movie);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // notifying list adapter about data changes
                // so that it renders the list view with updated data
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list stays empty and closing the dialog is the only visible
                // effect.
                VolleyLog.d("Error: " + error.getMessage());
                hidePDialog();

            }
        } ) {
            // Overrides the request class's own parse so the body is read as a JSON array, which
            // is what the listener above expects. The charset comes from the response headers.
            @Override
            protected Response<JSONArray> parseNetworkResponse(
                    NetworkResponse response) {
                Response<JSONArray> res;
                try {
                    String jsonReceived = new String(response.data,
                            HttpHeaderParser
                                    .parseCharset(response.headers));
                    // The response's cache headers are attached so Volley can cache it.
                    res = Response.success(new JSONArray(jsonReceived),
                            HttpHeaderParser
                                    .parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    // Both failures become a ParseError, which Volley hands to the error listener.
                    res = Response.error(new ParseError(e));
                } catch (JSONException je) {
                    res = Response.error(new ParseError(je));
                }
                return res;
            }
        };
        // Adding the request starts the call in the background; Volley delivers the callbacks on
        // the main thread.
        mRequestQueue.add(mJsonRequest);
    }


    /**
     * Request that posts the passenger count as a form parameter
     */
    public class CustomJsonRequest extends Request {

        /**
         * Raw type, so the listener receives whatever object the parse step produces.
         */
        private Response.Listener listener;
        Map<String, String> params;

        /**
         * The params argument is not used. The body always holds a single passengers entry, taken
         * from the enclosing activity's field at construction time. As an inner class, each
         * instance needs a BusType instance to build.
         */
        public CustomJsonRequest(int method, String url, Map<String, String> params
                , Response.Listener reponseListener, Response.ErrorListener errorListener ) {
            super(method, url, errorListener);
            Map<String, String> params1 = new HashMap<>();
            params1.put(KEY_PASSENGERS, passengers);
            this.params = params1;
            this.listener = reponseListener;
        }

        @Override
        protected void deliverResponse(Object response) {

            // Called by Volley with the parsed result.
            listener.onResponse(response);
        }

        /**
         * Volley form-encodes this map as the POST body.
         */
        @Override
        public Map<String, String> getParams() throws AuthFailureError {
            return params;
        }
        /**
         * The default parse reads one JSON object; the instance built in onCreate replaces it with
         * an array parser.
         */
        @Override
        protected Response parseNetworkResponse(NetworkResponse response) {
            Response<JSONObject> res;
            try {
                String jsonReceived = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                res = Response.success(new JSONObject(jsonReceived),HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                res = Response.error(new ParseError(e));
            } catch (JSONException je) {
                res =  Response.error(new ParseError(je));
            }
            return res;
        }

    }

    /**
     * hidePDialog covers the case where no callback ran yet, and stopping the queue ends its
     * threads with the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        // stops the queue's threads with the screen
        mRequestQueue.stop();
    }

    /**
     * Can be called repeatedly; after the first call the null check makes later calls do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * The action bar's home item acts as a back press; other items go to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:

                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
