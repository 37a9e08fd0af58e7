/*
 * Follows each item of Main's navigation drawer to the screen it starts or the dialog it shows. It
 * also checks the text-size and more dialogs and the Imam and Fav screens those items lead to.
 * select fires a menu item the way the drawer does and returns the start it caused. dialog
 * additionally runs the main looper so the dialog is really shown before the test reads it.
 */
package com.alsalia.sahihmoslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.rey.material.widget.Slider;
import com.rey.material.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private final Main main = Robolectric.buildActivity(Main.class).setup().get();

    @Test
    public void eachDrawerItemReachesItsScreenOrDialog() {
        // The search, imam and favourites items start their activities and show no dialog.
        assertEquals(Search.class.getName(), select(R.id.nav_search).getComponent().getClassName());
        assertEquals(Imam.class.getName(), select(R.id.nav_imam).getComponent().getClassName());
        assertEquals(Fav.class.getName(), select(R.id.nav_fav).getComponent().getClassName());
        // The size item shows a dialog holding a slider.
        assertTrue(dialog(R.id.nav_size).findViewById(R.id.slider) instanceof Slider);
        assertTrue(dialog(R.id.nav_more).findViewById(R.id.txt_tel) instanceof TextView);
        // None of the dialogs above closed the app.
        assertFalse(main.isFinishing());
        // The exit item asks first, and only its positive button finishes Main.
        Screens.click(dialog(R.id.nav_exit), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void textSizeIsPreviewedThenSavedAndUsedByShow() {
        AlertDialog dialog = dialog(R.id.nav_size);
        Slider slider = dialog.findViewById(R.id.slider);
        TextView preview = dialog.findViewById(R.id.txt_size);
        // With no size saved yet, the slider starts at 19.
        assertEquals(19, slider.getValue());
        // Passing false moves the slider without animating it, so the preview updates at once.
        slider.setValue(30, false);
        assertEquals(sp(30), preview.getTextSize(), 0.01);
        // Moving the slider only previews the size. Nothing is stored until save.
        assertEquals(-1, main.prefs.getInt("s", -1));
        dialog.findViewById(R.id.btn_save).performClick();
        // Save writes the slider value under key s.
        assertEquals(30, main.prefs.getInt("s", -1));
        assertEquals("تنظیمات با موفقیت ذخیره شد", ShadowToast.getTextOfLatestToast());
        // A Show built after the save reads key s when it is created, so its body uses 30sp.
        Show show = Robolectric.buildActivity(Show.class).setup().get();
        assertEquals(sp(30), show.bodyView.getTextSize(), 0.01);
    }

    @Test
    public void moreDialogOpensTheChannelAndTheDeveloperPageAndCloses() {
        AlertDialog dialog = dialog(R.id.nav_more);
        dialog.findViewById(R.id.txt_tel).performClick();
        // The first link opens the channel page.
        assertEquals(Uri.parse("https://t.me/example_channel"), shadowOf(main).getNextStartedActivity().getData());
        dialog.findViewById(R.id.txt_more).performClick();
        assertEquals(Uri.parse("market://developer?id=Example+Developer"),
                shadowOf(main).getNextStartedActivity().getData());
        // with no store app, the web page is opened instead
        Screens.noStoreApp(main, "https");
        dialog.findViewById(R.id.txt_more).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"),
                shadowOf(main).getNextStartedActivity().getData());
        // This entry closes only the dialog, not the app.
        dialog.findViewById(R.id.text_exe).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void imamShowsTheBundledPageAndTheArrowFinishes() {
        // Imam is started with the very intent the drawer sent.
        Imam imam = Robolectric.buildActivity(Imam.class, select(R.id.nav_imam)).setup().get();
        // The page comes from the app's assets, not from the network.
        assertEquals("file:///android_asset/t.htm", shadowOf((WebView) imam.webView).getLastLoadedUrl());
        Screens.tapNavigation(imam, R.id.toolbar);
        assertTrue(imam.isFinishing());
    }

    @Test
    public void favouritesOpensWithItsLayout() {
        Fav fav = Robolectric.buildActivity(Fav.class, select(R.id.nav_fav)).setup().get();
        // Fav's content frame holds exactly one child, its inflated layout.
        assertEquals(1, ((android.view.ViewGroup) fav.findViewById(android.R.id.content)).getChildCount());
        assertFalse(fav.isFinishing());
    }

    private Intent select(int item) {
        ((NavigationView) main.findViewById(R.id.nav)).getMenu().performIdentifierAction(item, 0);
        // Menu items that only show a dialog start nothing, so this returns null for them.
        return shadowOf(main).getNextStartedActivity();
    }

    private AlertDialog dialog(int item) {
        select(item);
        // the dialog hands on its show through the main looper; its slider then moves to the size
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Converts sp to pixels with the display's metrics, because getTextSize reports pixels.
     */
    private float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, main.getResources().getDisplayMetrics());
    }
}
