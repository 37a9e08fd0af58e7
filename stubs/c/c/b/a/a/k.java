// Stand-in for the ad service's interstitial ad. It serves no ad: a load never completes, so a()
// stays false and e() shows nothing.
package c.c.b.a.a;

import android.content.Context;

public class k {
    public String adUnitId;

    public k(Context context) {
    }

    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(e request) {
    }

    public boolean a() {
        return false;
    }

    public void e() {
    }
}
