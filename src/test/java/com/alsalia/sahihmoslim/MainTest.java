/*
 * Starts Main through its full lifecycle for each test and checks its visible behaviour: the book
 * list read from the bundled database, the ad calls, the drawer, the exit dialog and its store
 * links, and the one-time database copy. Taps go through the Screens helpers. Started activities
 * are read back from Robolectric's record of starts instead of being run. The database test
 * reopens DatabaseHelper on the same file to show when the bundled copy is and is not made.
 */
package com.alsalia.sahihmoslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * A new Main per test, since JUnit creates a new instance for each test method.
     */
    private final Main main = Robolectric.buildActivity(Main.class).setup().get();

    @Test
    public void listsTheBooksOfTheSampleDatabase() {
        // The sample database holds two books.
        assertEquals(2, main.recyclerView.getAdapter().getItemCount());
        View row = Screens.row(main.recyclerView, 1);
        // Joins the title, book id and total of the second row to check all three columns in one
        // assertion.
        assertEquals("كتاب الطهارة 2 3", Screens.text(row, R.id.main_titel) + " "
                + Screens.text(row, R.id.id_book) + " " + Screens.text(row, R.id.main_tot));
    }

    @Test
    public void adsAreAskedForButNoneIsServedAndATapStillGoesOn() {
        // The banner view is on screen even though nothing is served into it.
        assertTrue(main.adView.isShown());
        // The interstitial's a() always returns false here, so no ad is ever ready to show.
        assertFalse(main.categoryListAdapter.interstitial.a());
        Screens.row(main.recyclerView, 0).findViewById(R.id.main_titel).performClick();
        // With no ad ready, the tap still opens Count.
        assertEquals(Count.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerToggleOpensTheDrawerAndBackClosesIt() {
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        // Taps the toolbar's toggle. The drawer then slides in over the frames that settle runs.
        Screens.tapNavigation(main, R.id.tollbar);
        Screens.settle(drawer);
        // The drawer is on the right edge.
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // While the drawer is open, back closes it instead of asking to exit.
        main.onBackPressed();
        Screens.settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        // No exit dialog was shown by that back press.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAsksBeforeExitingAndRatesInTheStoreOrOnTheWeb() {
        // Each back press builds a new dialog, so every choice below starts from a fresh one.
        AlertDialog dialog = exitDialog();
        // The negative button only closes the dialog.
        Screens.click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());

        dialog = exitDialog();
        Screens.click(dialog, DialogInterface.BUTTON_NEUTRAL);
        // The neutral button first tries the store app's own link for this package.
        assertEquals(Uri.parse("market://details?id=com.alsalia.sahihmoslim"),
                shadowOf(main).getNextStartedActivity().getData());
        // with no store app, the web page is opened instead
        Screens.noStoreApp(main, "http");
        Screens.click(exitDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.alsalia.sahihmoslim"),
                shadowOf(main).getNextStartedActivity().getData());
        // Rating, by either route, leaves the app open.
        assertFalse(main.isFinishing());

        Screens.click(exitDialog(), DialogInterface.BUTTON_POSITIVE);
        // Only the positive button finishes Main.
        assertTrue(main.isFinishing());
    }

    @Test
    public void theBundledDatabaseIsCopiedOnlyOnFirstRun() {
        Application context = main.getApplication();
        // Main's start has already copied the bundled database to the file named dbs.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("dbs").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        ContentValues row = new ContentValues();
        row.put("book", "kept");
        db.insert("main", null, row);
        db.close();
        // Closes the activity's own helper before a new helper opens the same file.
        main.dbHelper.close();
        db = new DatabaseHelper(context).getReadableDatabase();
        // Seven rows means the six bundled rows plus the inserted one. The existing file was kept,
        // not copied over.
        assertEquals(7, DatabaseUtils.queryNumEntries(db, "main"));

        // a copy that fails stops the start and leaves no file behind, so the next start copies
        db.close();
        // Removes the file so the next helper has to copy again.
        context.deleteDatabase("dbs");
        // A context whose asset manager holds no files makes the copy fail.
        Context noAssets = new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                return new AssetManager();
            }
        };
        // The failed copy throws out of the open instead of leaving an empty database.
        assertThrows(RuntimeException.class, () -> new DatabaseHelper(noAssets).getReadableDatabase());
        // Back to six rows: the failure left no file behind, so a normal start copies the bundled
        // data again.
        assertEquals(6, DatabaseUtils.queryNumEntries(new DatabaseHelper(context).getReadableDatabase(), "main"));
    }

    private AlertDialog exitDialog() {
        // Back with the drawer closed opens the exit dialog, which is the most recent dialog
        // shown.
        main.onBackPressed();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
