/*
 * Click handler that finishes the Count activity it was built with, closing that screen.
 */
package app.ui;

import android.view.View;

import com.alsalia.sahihmoslim.Count;

public class FinishCountListener implements View.OnClickListener {
    public final Count activity;

    public FinishCountListener(Count activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
