/*
 * Click handler that finishes the Show activity it was built with, closing that screen.
 */
package app.ui;

import android.view.View;

import com.alsalia.sahihmoslim.Show;

public class FinishShowListener implements View.OnClickListener {
    public final Show activity;

    public FinishShowListener(Show activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
