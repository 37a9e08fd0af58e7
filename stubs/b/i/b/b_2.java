// Stand-in for the ad service's start-up call (no ad service is had here). It starts nothing.
package b.i.b;

import android.content.Context;

public class b_2 {
    public static void K(Context context, String appId) {
    }
}
