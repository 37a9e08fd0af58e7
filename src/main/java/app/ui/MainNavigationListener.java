/*
 * Handles drawer menu taps for Main. Three items start the Search, Imam and Fav activities. Two
 * build an AlertDialog from a layout and set an OnShowListener that wires that layout's views once
 * it is shown. The exit item asks for confirmation and finishes Main through
 * DialogDismissListener.
 */
package app.ui;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.alsalia.sahihmoslim.Fav;
import com.alsalia.sahihmoslim.Imam;
import com.alsalia.sahihmoslim.Main;
import com.alsalia.sahihmoslim.R;
import com.alsalia.sahihmoslim.Search;
import com.google.android.material.navigation.NavigationView;

public class MainNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final Main activity;

    public MainNavigationListener(Main activity) {
        this.activity = activity;
    }

    /**
     * Opens the screen or dialog of the drawer item.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_search) {
            activity.startActivity(new Intent(activity, Search.class));
        } else if (id == R.id.nav_imam) {
            activity.startActivity(new Intent(activity, Imam.class));
        } else if (id == R.id.nav_fav) {
            activity.startActivity(new Intent(activity, Fav.class));
        } else if (id == R.id.nav_size) {
            AlertDialog dialog = new AlertDialog.Builder(activity).setView(R.layout.dialog_size).create();
            // The OnShowListener must be set before show(); otherwise the first showing passes
            // without it and the dialog's controls stay unwired.
            dialog.setOnShowListener(new SliderDialogListener(activity, dialog));
            dialog.show();
        } else if (id == R.id.nav_more) {
            AlertDialog dialog = new AlertDialog.Builder(activity).setView(R.layout.dialog_more).create();
            // The same order applies here: MoreDialogListener looks up dialog_more's views only
            // from onShow.
            dialog.setOnShowListener(new MoreDialogListener(activity, dialog));
            dialog.show();
        } else if (id == R.id.nav_exit) {
            // Only a positive button is set, so the only way to leave without exiting is to cancel
            // the dialog, for example with the back key.
            new AlertDialog.Builder(activity).setTitle("خروج از برنامه")
                    .setPositiveButton("بله", new DialogDismissListener(this)).show();
        }
        // Returns true for every id, unknown ones included, so the tapped item is always shown as
        // selected.
        return true;
    }
}
