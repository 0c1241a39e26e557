/*
 * Shows a list of cabs fetched from the server for one trip, and opens a detail screen for the cab
 * the user taps. onCreate reads the trip fields from the starting Intent and binds movieList to
 * the ListView through the adapter. It then shows a progress dialog and posts the passenger count
 * through a Volley queue. The response listener turns each JSON array entry into a Movie, appends
 * it to movieList and refreshes the adapter; a failed request shows a toast instead. A row tap
 * copies the trip fields and the row's text views into extras for CabDetail.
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
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.ralsavia.myapplication.CabDetail;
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

public class cartype extends AppCompatActivity {

    /**
     * Extra keys shared with CabDetail; KEY_ID, KEY_BAG, KEY_FARE and KEY_CABID also name fields
     * read from each JSON object in the response.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CARTYPE = "cartype";
    public static final String KEY_ADULT = "adult";
    public static final String KEY_BAG = "bag";
    public static final String KEY_FARE = "fare";

    public static final String KEY_CABID = "cab_id";

    public static final String KEY_IMAGE = "image";
    public static final String KEY_IMAGE2 = "image2";
    public static final String KEY_IMAGE3 = "image3";
    public static final String KEY_PICKUPCITY = "pickup_city";
    public static final String KEY_DESTINATION = "destination";
    public static final String KEY_DATE = "date";
    public static final String KEY_TIME = "time";
    public static final String KEY_TRAVELDAYS = "travel_days";
    public static final String KEY_PASSENGERS = "passengers";
    private static final String url = "http://cabbooking.example/travels_app/get_cartypes.php";
    private static final String TAG = cartype.class.getSimpleName();
    private ProgressDialog pDialog;
    /**
     * Backing list handed to the adapter in onCreate. Only the response listener appends to it,
     * and it is never cleared, so each entry of the response adds one row.
     */
    private List<Movie> movieList = new ArrayList<Movie>();
    private ListView listView;
    private CustomListAdapter adapter;
    private RequestQueue requestQueue;
    /**
     * Trip details copied from the starting Intent and forwarded unchanged to CabDetail; each is
     * null when its extra is missing. passengers is also the only value posted to the server.
     */
    String name, pickup_city, destination, date, time, travel_days, passengers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hindi_cartype);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Intent i = getIntent();
        pickup_city = i.getStringExtra(KEY_PICKUPCITY);
        destination = i.getStringExtra(KEY_DESTINATION);
        date = i.getStringExtra(KEY_DATE);
        time = i.getStringExtra(KEY_TIME);
        travel_days = i.getStringExtra(KEY_TRAVELDAYS);
        // The literal equals KEY_PASSENGERS, so this reads the same extra that is forwarded under
        // that key below.
        passengers = i.getStringExtra("passengers");
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapter(this, movieList);
        listView.setAdapter(adapter);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        // The dialog stays up until hidePDialog runs from the response listener, the error
        // listener or onDestroy.
        pDialog.show();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Values are read back from the tapped row's views, not from movieList. The row
                // layout must therefore hold a TextView for every one of these ids: a missing id
                // makes getText throw NullPointerException, and a view of another type fails the
                // cast.
                String pid = ((TextView) view.findViewById(R.id.pid)).getText().toString();
                String title = ((TextView) view.findViewById(R.id.title)).getText().toString();
                String image = ((TextView) view.findViewById(R.id.image1)).getText().toString();
                String image2 = ((TextView) view.findViewById(R.id.image2)).getText().toString();
                String image3 = ((TextView) view.findViewById(R.id.image3)).getText().toString();
                // The ids follow Movie's field names, so the cab type is read from rating, the
                // adult count from genre and the fare from releaseYear.
                String cabtype = ((TextView) view.findViewById(R.id.rating)).getText().toString();
                String adult = ((TextView) view.findViewById(R.id.genre)).getText().toString();
                String fare = ((TextView) view.findViewById(R.id.releaseYear)).getText().toString();
                String bag = ((TextView) view.findViewById(R.id.bag)).getText().toString();
                String cab_id = ((TextView) view.findViewById(R.id.cab_id)).getText().toString();
                Intent in = new Intent(getApplicationContext(), CabDetail.class);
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
                in.putExtra(KEY_CABID, cab_id);
                startActivityForResult(in, 100);
            }
        });
        // The anonymous subclass overrides parseNetworkResponse so the body becomes a JSONArray,
        // the type this listener takes; the null params argument has no effect.
        Request myReq = new CustomJsonRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        // The dialog is dismissed before parsing, so it closes even if every entry
                        // fails.
                        hidePDialog();
                        for (int i = 0; i < response.length(); i++) {
                            // The try wraps each entry separately: an object missing any key is
                            // logged and skipped, while the others are still added.
                            try
                            {
                                JSONObject obj = response.getJSONObject(i);
                                Movie movie = new Movie();
                                movie.setpid(obj.getString(KEY_ID));
                                movie.setTitle(obj.getString("cab_name"));
                                // img_path1 serves as both the list thumbnail and the first detail
                                // image; the second and third images come from img_path3 and
                                // img_path5.
                                movie.setThumbnailUrl(obj.getString("img_path1"));
                                movie.setimage1(obj.getString("img_path1"));
                                movie.setimage2(obj.getString("img_path3"));
                                movie.setimage3(obj.getString("img_path5"));
                                movie.setRating(obj.getString("cab_type"));
                                movie.setGenre(obj.getString("adult"));
                                movie.setbag(obj.getString(KEY_BAG));
                                movie.setYear(obj.getString(KEY_FARE));
                                movie.setcab_id(obj.getString(KEY_CABID));
                                movieList.add(movie);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // A single refresh after the loop redraws the list with every appended row
                        // at once.
                        adapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(cartype.this, "Plz Check Your Internet Connection", Toast.LENGTH_LONG).show();
                        hidePDialog();
                    }
                }){
            @Override
            protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                // The server answers with a JSON array of cabs
                Response parsed;
                try {
                    // The body is decoded with the charset from the Content-Type header, or
                    // Volley's default charset when none is given, and the cache headers are kept
                    // with the result.
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    parsed = Response.success(new JSONArray(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    // Either failure reaches the error listener as a ParseError, so a malformed
                    // body also shows the connection toast.
                    parsed = Response.error(new ParseError(e));
                } catch (JSONException je) {
                    parsed = Response.error(new ParseError(je));
                }
                return parsed;
            }
        };
        // Each activity instance gets its own queue, and onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(myReq);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        // stops the queue's threads with the screen
        requestQueue.stop();
    }
    /**
     * Dismisses the dialog at most once. Nulling the field makes later calls, such as onDestroy
     * after a response, do nothing.
     */
    private void hidePDialog()
    {
        if (pDialog != null)
        {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up closes this screen the same way the Back key does.
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
    /**
     * Volley request that posts params as form fields and passes the parsed body to the stored
     * listener. Its own parseNetworkResponse yields a JSONObject; onCreate overrides that to
     * produce a JSONArray.
     */
    public class CustomJsonRequest extends Request {

        Map<String, String> params;
        private Response.Listener listener;

        public CustomJsonRequest(int method, String
                url, Map<String, String> params, Response.Listener reponseListener,
                                 Response.ErrorListener errorListener) {
            // Request takes only the error listener, so the success listener is kept in a field
            // for deliverResponse.
            super(method, url, errorListener);
            // The passed params are ignored; only the passenger count is posted
            Map<String, String> params1 = new HashMap<String, String>();
            // Reads the activity's passengers field when the request is built, so onCreate must
            // set it first, as it does.
            params1.put(KEY_PASSENGERS, passengers);
            this.params = params1;
            this.listener = reponseListener;

        }

        @Override
        protected void deliverResponse(Object response) {
            // Volley calls this with the value returned by parseNetworkResponse once the request
            // succeeds.
            listener.onResponse(response);
        }

        @Override
        public Map<String, String> getParams()
                throws AuthFailureError {
            // Volley form-encodes this map as the body of the POST.
            return params;
        }

        @Override
        protected Response parseNetworkResponse(NetworkResponse response) {
            Response parsed;
            try {
                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                parsed = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                parsed = Response.error(new ParseError(e));
            } catch (JSONException je) {
                parsed = Response.error(new ParseError(je));
            }
            return parsed;
        }
    }
}
