/*
 * Click handler that finishes the Imam activity it was built with, closing that screen.
 */
package app.ui;

import android.view.View;

import com.alsalia.sahihmoslim.Imam;

public class FinishImamListener implements View.OnClickListener {
    public final Imam activity;

    public FinishImamListener(Imam activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
