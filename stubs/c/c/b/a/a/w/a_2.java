// Stand-in for the ad service's error log: writes the message and throwable to the Android log.
package c.c.b.a.a.w;

import android.util.Log;

public class a_2 {
    public static void r2(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
