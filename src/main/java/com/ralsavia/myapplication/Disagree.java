/*
 * Shows the disagree message; the back key opens Home with FLAG_ACTIVITY_CLEAR_TOP, clearing
 * screens above an existing Home, instead of simply closing this screen.
 */
package com.ralsavia.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Disagree extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disagree);
    }
    @Override
    public void onBackPressed() {
        Intent m = new Intent(this, Home.class);
        m.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(m);
    }
}
