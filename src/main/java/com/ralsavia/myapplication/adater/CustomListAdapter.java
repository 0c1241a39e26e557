/*
 * Binds a list of Movie records to list_row views for a ListView. The adapter holds the caller's
 * list object itself, so getCount and getItem always reflect what the owner has added since. Each
 * getView reuses a recycled row when one is passed in, or else inflates a new one. It writes every
 * text field of the row, then starts an asynchronous Picasso load into the thumbnail.
 */
package com.ralsavia.myapplication.adater;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsavia.myapplication.R;
import com.ralsavia.myapplication.model.Movie;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One row per Movie of the list it is given (the screen's own list, filled later and announced
 * with notifyDataSetChanged). Each field goes into the row view whose id the screens' click
 * handlers read back; the thumbnail is loaded from its URL.
 */
public class CustomListAdapter extends BaseAdapter {
    private Activity activity;
    private List<Movie> movieItems;

    public CustomListAdapter(Activity activity, List<Movie> movieItems) {
        this.activity = activity;
        this.movieItems = movieItems;
    }

    @Override
    public int getCount() {
        return movieItems.size();
    }

    @Override
    public Object getItem(int position) {
        return movieItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id points to a different record if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only inflates when no recycled row is offered; attachToRoot is false because the
        // ListView adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_row, parent, false);
        }
        Movie movie = movieItems.get(position);
        // Every field is written on each call, so a recycled row never keeps text from the record
        // it showed before.
        setText(convertView, R.id.pid, movie.getpid());
        setText(convertView, R.id.title, movie.getTitle());
        setText(convertView, R.id.image1, movie.getimage1());
        setText(convertView, R.id.image2, movie.getimage2());
        setText(convertView, R.id.image3, movie.getimage3());
        setText(convertView, R.id.rating, movie.getRating());
        setText(convertView, R.id.genre, movie.getGenre());
        setText(convertView, R.id.releaseYear, movie.getYear());
        setText(convertView, R.id.bag, movie.getbag());
        setText(convertView, R.id.cab_id, movie.getcab_id());
        // Picasso fills the ImageView later on the main thread, which is why ListsTest waits for
        // the drawable instead of checking it at once.
        Picasso.with(activity).load(movie.getThumbnailUrl())
                .into((ImageView) convertView.findViewById(R.id.thumbnail));
        return convertView;
    }

    /**
     * The id must be a TextView in list_row, or this call fails with a null or cast error.
     */
    private static void setText(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
