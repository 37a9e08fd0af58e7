// Stand-in for the ad service's banner: an empty view that layouts can hold. It serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.c.b.a.a.e;

/**
 * A plain View here, while the library's AdView is a ViewGroup.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(e request) {
    }
}
