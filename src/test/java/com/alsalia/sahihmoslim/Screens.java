/*
 * Static helpers that stand in for a user's gestures in Robolectric tests, where nothing lays out
 * views, runs animations or drains queued messages unless asked. Each helper makes one of those
 * steps happen explicitly. row lays a list out before looking up a row, click runs the looper
 * after a dialog tap, and settle steps a drawer animation frame by frame. noStoreApp changes how
 * later starts resolve for the whole application.
 */
package com.alsalia.sahihmoslim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Test helper: taps as a user would.
 */
final class Screens {
    private Screens() {
    }

    /** Taps the toolbar's navigation button (drawer toggle or up arrow). */
    static void tapNavigation(Activity activity, int toolbarId) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        // Takes the first ImageButton child, which the toolbar uses for its navigation icon.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        // A toolbar with no navigation icon fails the calling test here.
        throw new AssertionError("no navigation button");
    }

    /** Lays the list out and returns its row at position. */
    static View row(RecyclerView list, int position) {
        // Exact phone-sized specs force the layout manager to create rows. An unlaid-out list has
        // none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Gives null for a position that does not fit on the 1920-pixel screen.
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps a dialog button; the dialog hands the tap on through the main looper. */
    static void click(AlertDialog dialog, int button) {
        // Without idling the looper afterwards, the button's listener and the dismissal would not
        // run.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** From now on a start fails as it does with no store app: only web pages of scheme open. */
    static void noStoreApp(Activity activity, String scheme) {
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme(scheme);
        // From here on, a start with no matching activity throws, as on a device.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Registers this activity as the only handler of view intents with the given scheme, so
        // store links fail and web links of that scheme open.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(activity.getComponentName(), web);
    }

    /** Runs the frames of the drawer's slide, which moves it on each draw. */
    static void settle(DrawerLayout drawer) {
        // Sixty frames of 16 ms is about a second, long enough for the drawer slide to finish.
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }
}
