/*
 * Click handler that finishes the Search activity it was built with, closing that screen.
 */
package app.ui;

import android.view.View;

import com.alsalia.sahihmoslim.Search;

public class FinishSearchListener implements View.OnClickListener {
    public final Search activity;

    public FinishSearchListener(Search activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
