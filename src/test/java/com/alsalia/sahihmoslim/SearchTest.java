/*
 * Runs Search's three modes, chapter titles, Persian text and Arabic text, against the sample
 * database. It checks hit counts, which text view a row shows, where highlights start, and which
 * hadith a tapped hit opens in Show. searchFor performs a user's steps in order: pick a mode,
 * type, tap search. It returns the first row only when the result list is visible. The last test
 * covers empty input and a tap with no mode chosen.
 */
package com.alsalia.sahihmoslim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Search search;

    @Before
    public void openFromTheDrawer() {
        // Search is opened the way the drawer does, so it receives the same intent as in the app.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav)).getMenu().performIdentifierAction(R.id.nav_search, 0);
        // Each test gets its own Search.
        search = Robolectric.buildActivity(Search.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void searchesTitlesPersianAndArabicTextsAndOpensAHit() {
        // Title mode matches chapter titles.
        View row = searchFor(search.titleRadio, "الوضوء", 0);
        assertEquals(1, search.resultList.getAdapter().getItemCount());
        assertEquals("باب فضل الوضوء", Screens.text(row, R.id.titel));
        row.findViewById(R.id.titel).performClick();
        assertEquals(Show.class.getName(), shown().getComponent().getClassName());
        // Show's title and chapter are static fields, so the hit's values can be read without
        // building Show.
        assertEquals("كتاب الطهارة باب فضل الوضوء", Show.title + " " + Show.bobText);

        row = searchFor(search.faRadio, "ایمان", 0);
        assertEquals(1, search.resultList.getAdapter().getItemCount());
        // In Persian mode a row hides its Arabic text view.
        assertEquals(View.GONE, row.findViewById(R.id.txt_row_search_arabic).getVisibility());
        assertEquals("پاکیزگی نیمی از ایمان است.", Screens.text(row, R.id.txt_row_search_fa));
        row.findViewById(R.id.txt_row_search_fa).performClick();
        assertEquals(Show.class.getName(), shown().getComponent().getClassName());
        // A Persian hit opens the hadith whose Arabic body belongs to that text.
        assertEquals("الطهور شطر الإيمان", Show.bodyText);

        row = searchFor(search.arabicRadio, "النصيحة", 0);
        assertEquals(1, search.resultList.getAdapter().getItemCount());
        assertEquals(View.GONE, row.findViewById(R.id.txt_row_search_fa).getVisibility());
        assertEquals("الدين النصيحة", Screens.text(row, R.id.txt_row_search_arabic));
        // The match begins at index 6: the first word and the space take five and one characters.
        assertArrayEquals(new int[] {6}, highlights(row, R.id.txt_row_search_arabic));
        row.findViewById(R.id.txt_row_search_arabic).performClick();
        assertEquals("دین، خیرخواهی است.", Show.faText);
    }

    @Test
    public void searchRules() {
        // every occurrence of the typed text is highlighted
        View row = searchFor(search.faRadio, "دوست", 0);
        // Both occurrences in the Persian text are highlighted, one span per match.
        assertArrayEquals(new int[] {45, 68}, highlights(row, R.id.txt_row_search_fa));
        row = searchFor(search.titleRadio, "باب", 0);
        // Four chapter titles contain the searched word, and in the first the match starts at
        // index 0.
        assertEquals(4, search.resultList.getAdapter().getItemCount());
        assertArrayEquals(new int[] {0}, highlights(row, R.id.titel));

        // empty input, in each mode: a toast, and the list is hidden
        for (RadioButton mode : new RadioButton[] {search.titleRadio, search.faRadio, search.arabicRadio}) {
            // Showing the list first proves that this search is what hides it.
            search.resultList.setVisibility(View.VISIBLE);
            // Clears earlier toasts so the check reads only this search's message.
            ShadowToast.reset();
            searchFor(mode, "", 0);
            assertEquals("لطفا چیزی بنویسید", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, search.resultList.getVisibility());
        }

        // with no mode checked, a tap does nothing
        Search fresh = Robolectric.buildActivity(Search.class).setup().get();
        // A Search built without the drawer's intent has no mode checked.
        fresh.searchInput.setText("باب");
        ShadowToast.reset();
        fresh.searchButton.performClick();
        // Nothing was searched, so the list never received an adapter.
        assertNull(fresh.resultList.getAdapter());
        assertNull(ShadowToast.getLatestToast());
    }

    private View searchFor(RadioButton mode, String text, int position) {
        mode.performClick();
        search.searchInput.setText(text);
        search.searchButton.performClick();
        // Returns null when the search hid the list, as it does for empty input.
        return search.resultList.getVisibility() == View.VISIBLE ? Screens.row(search.resultList, position) : null;
    }

    private Intent shown() {
        // Reads the next start recorded for the application.
        return shadowOf(search.getApplication()).getNextStartedActivity();
    }

    private static int[] highlights(View row, int id) {
        Spanned text = (Spanned) ((TextView) row.findViewById(id)).getText();
        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        int[] starts = new int[spans.length];
        for (int i = 0; i < spans.length; i++) {
            starts[i] = text.getSpanStart(spans[i]);
        }
        // Sorted so the check does not depend on the order in which getSpans returns the spans.
        java.util.Arrays.sort(starts);
        return starts;
    }
}
