/*
 * Shows the activity_fav layout and does nothing more; no data is loaded here.
 */
package com.alsalia.sahihmoslim;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Fav extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);

    }

}
