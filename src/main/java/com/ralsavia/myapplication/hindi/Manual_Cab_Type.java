/*
 * Loads the list of cabs for one cab type and opens a selected cab's detail screen. onCreate reads
 * the cab type from the intent, binds an adapter to movieList, shows a loading dialog and queues a
 * POST whose body carries that cab type. The response listener turns each JSON object into a
 * Movie, appends it to movieList and refreshes the adapter. A row tap reads the values back out of
 * the row's text views and forwards them to Manual_Cab_Detail. Both the response and error paths
 * close the dialog, and onDestroy closes it and stops the queue.
 */
package com.ralsavia.myapplication.hindi;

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
import com.ralsavia.myapplication.R;
import com.ralsavia.myapplication.adater.CustomListAdapter;
import com.ralsavia.myapplication.model.Movie;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Manual_Cab_Type extends AppCompatActivity {

    /**
     * These extra names must match the keys Manual_Cab_Detail reads, since the two classes share
     * the data only through these strings.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_CABID = "cab_id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_IMAGE2 = "image2";
    public static final String KEY_IMAGE3 = "image3";

    public static final String KEY_CABTYPE = "cab_type";
    public static final String KEY_CARTYPE = "cartype";
    public static final String KEY_ADULT = "adult";
    public static final String KEY_BAG = "bag";
    public static final String KEY_FARE = "fare";




    private static final String TAG = Manual_Cab_Type.class.getSimpleName();
    private static final String url = "http://travels-app.example/travels_app/menual_cab_type.php";
    private ProgressDialog pDialog;
    /**
     * The adapter holds this same list, so rows added in onResponse appear only after
     * notifyDataSetChanged is called.
     */
    private List<Movie> movieList = new ArrayList<Movie>();
    private ListView listView;
    private CustomListAdapter adapter;
    private RequestQueue requestQueue;

    String pickup_city;
    String destination;
    String date;
    String time;
    String travel_days;
    String passengers;

    String cab_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hindi_cartype);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent i = getIntent();
        // The request built below reads cab_type in its constructor, so this value must be set
        // before that point; if the extra is missing, null is posted.
        cab_type= i.getStringExtra(KEY_CABTYPE);


        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapter(this, movieList);
        listView.setAdapter(adapter);
        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        // The dialog stays up until hidePDialog runs from onResponse, onErrorResponse or
        // onDestroy.
        pDialog.show();

        // Open the details of the selected cab
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getting values from selected ListItem

                String pid = ((TextView) view.findViewById(R.id.pid)).getText().toString();
                String title = ((TextView) view.findViewById(R.id.title)).getText().toString();
                String image = ((TextView) view.findViewById(R.id.image1)).getText().toString();
                String image2 = ((TextView) view.findViewById(R.id.image2)).getText().toString();
                String image3 = ((TextView) view.findViewById(R.id.image3)).getText().toString();
                // The Movie fields are reused: the rating view holds the cab type, genre holds the
                // adult count and releaseYear holds the fare. These go out under the detail
                // screen's own key names.
                String cabtype = ((TextView) view.findViewById(R.id.rating)).getText().toString();
                String adult = ((TextView) view.findViewById(R.id.genre)).getText().toString();
                String fare = ((TextView) view.findViewById(R.id.releaseYear)).getText().toString();
                String bag = ((TextView) view.findViewById(R.id.bag)).getText().toString();
                String  cab_id = ((TextView) view.findViewById(R.id.cab_id)).getText().toString();

                // Starting cab detail activity
                Intent in = new Intent(getApplicationContext(),
                        Manual_Cab_Detail.class);
                in.putExtra(KEY_ID, pid);
                in.putExtra(KEY_TITLE, title);
                in.putExtra(KEY_IMAGE, image);
                in.putExtra(KEY_IMAGE2, image2);
                in.putExtra(KEY_IMAGE3, image3);

                in.putExtra(KEY_CARTYPE, cabtype);
                in.putExtra(KEY_ADULT, adult);
                in.putExtra(KEY_BAG, bag);
                in.putExtra(KEY_FARE, fare);
                in.putExtra(KEY_CABID, cab_id);



                // Request code 100 is passed, but this class shows no onActivityResult, so any
                // result is handled by the default.
                startActivityForResult(in, 100);
            }
        });




        // The null params argument is ignored by CustomJsonRequest, which builds its own map from
        // cab_type.
        CustomJsonRequest customJsonRequest = new CustomJsonRequest(Request.Method.POST, url,
                null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {



                // Parsing json
                Log.d(TAG, response.toString());
                // hiding the progress dialog after all task complete.
                hidePDialog();
                // Each entry has its own try, so an object that lacks any listed key is logged and
                // skipped while the others are still added; an empty array leaves the list empty.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject obj = response.getJSONObject(i);
                        Movie movie = new Movie();
                        movie.setpid(obj.getString("id"));
                        movie.setTitle(obj.getString("cab_name"));
                        movie.setThumbnailUrl(obj.getString("img_path1"));
                        // The three detail photos come from img_path1, img_path3 and img_path5,
                        // and img_path1 also serves as the thumbnail.
                        movie.setimage1(obj.getString("img_path1"));
                        movie.setimage2(obj.getString("img_path3"));
                        movie.setimage3(obj.getString("img_path5"));
                        movie.setRating(obj.getString("cab_type"));
                        movie.setGenre(obj.getString("adult"));
                        movie.setbag(obj.getString("bag"));
                        movie.setYear(obj.getString("fare"));
                        movie.setcab_id(obj.getString("cab_id"));

                        // adding movie to movies list
                        movieList.add(movie);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // notifying list adapter about data changes
                //  so that it renders the list view with updated data
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                // hide the progress dialog
                hidePDialog();

            }
        }) {
            // the list endpoint answers with a JSON array
            @Override
            protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Decodes the bytes with the charset named in the response headers, falling
                    // back to Volley's default when none is given.
                    String jsonString = new String(response.data,HttpHeaderParser.parseCharset(response.headers));
                    return Response.success(new JSONArray(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }
        };
        // A fresh queue is made for each activity instance and is stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(customJsonRequest);


    }
    /**
     * Uses the raw Request type so one class can carry either parse result. As an inner class it
     * reads the activity's cab_type field, which is why the activity must exist before it is
     * built.
     */
    public class CustomJsonRequest extends Request {

        private Response.Listener listener;
        Map<String, String> params;
        public CustomJsonRequest(int method, String url, Map<String, String> params,Response.Listener reponseListener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            // always posts the selected cab type; the params argument is not used
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("cab_type",cab_type);
            this.params=requestParams;
            listener = reponseListener;
        }
        @Override
        protected void deliverResponse(Object response) {
            // Passes through whatever parseNetworkResponse produced; the listener's declared type
            // must match that object or the cast fails.
            listener.onResponse(response);
        }
        @Override
        public Map<String, String> getParams() throws AuthFailureError {
            // Volley calls this for POST requests to build the form-encoded body, here the single
            // field cab_type.
            return params;
        }
        @Override
        protected Response parseNetworkResponse(NetworkResponse response) {
            try {
                String jsonString = new String(response.data,HttpHeaderParser.parseCharset(response.headers));
                return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            } catch (JSONException je) {
                return Response.error(new ParseError(je));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        // stops the queue's threads with the screen
        requestQueue.stop();
    }

    /**
     * Setting the field to null after dismiss makes repeated calls harmless, since the response
     * path and onDestroy may both call it.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        boolean val;
        // Home (up) acts as back and is consumed; other items use the default handling.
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
