package com.alsalia.sahihmoslim;

import android.os.Bundle;

import b.b.c.j;

/**
 * Only inflates activity_fav; nothing is loaded here.
 */
public class Fav extends j {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);

    }

}
