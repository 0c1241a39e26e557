package com.ralsavia.myapplication.adater;

import android.app.Activity;

import com.ralsavia.myapplication.model.Movie;

import java.util.List;

/**
 * The same adapter, for BusType's list of buses.
 */
public class CustomListAdapter2 extends CustomListAdapter {
    public CustomListAdapter2(Activity activity, List<Movie> movieItems) {
        super(activity, movieItems);
    }
}
