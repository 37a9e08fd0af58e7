/*
 * Walks the reading path: Main's first book opens Count with its hadith list, and a hadith row
 * opens Show with its texts. It then checks Show's text sizes, the share intent and the clipboard
 * copy. Each step taps a row in the previous activity and starts the next one from the intent that
 * tap produced, so the extras passed between screens are tested as well. Every helper builds a new
 * Main, so each opened screen starts from a fresh chain.
 */
package com.alsalia.sahihmoslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    /**
     * The text share and copy both produce: book title, chapter title, a blank line, the Arabic
     * text, a blank line, the Persian text, a blank line, then a closing line and the store link.
     */
    private static final String SHARED = "كتاب الإيمان\nباب تحريم الكبر\n\n"
            + "لا يدخل الجنة من كان في قلبه مثقال ذرة من كبر\n\n"
            + "کسی که در دلش به اندازه ذره‌ای تکبر باشد به بهشت نمی‌رود.\n\n"
            + "ارسال شده از نرم افزار صحیح مسلم\n"
            + "http://play.google.com/store/apps/details?id=com.alsalia.sahihmoslim";

    @Test
    public void openingABookListsItsHadithAndTheArrowFinishes() {
        Count count = openBook();
        // The first book holds three hadith.
        assertEquals(3, count.recyclerView.getAdapter().getItemCount());
        // The third row shows its chapter title and the hadith number 3.
        assertEquals("باب تحريم الكبر 3", Screens.text(Screens.row(count.recyclerView, 2), R.id.titel)
                + " " + Screens.text(Screens.row(count.recyclerView, 2), R.id.hd_id));
        Screens.tapNavigation(count, R.id.toolbar);
        assertTrue(count.isFinishing());
    }

    @Test
    public void openingAHadithShowsItsTextsAtTheSavedSize() {
        Show show = openHadith();
        // The book title is read from the decor view because Show exposes no field for it.
        assertEquals("كتاب الإيمان", Screens.text(show.getWindow().getDecorView(), R.id.txt));
        assertEquals("باب تحريم الكبر", show.bobView.getText().toString());
        assertEquals("لا يدخل الجنة من كان في قلبه مثقال ذرة من كبر",
                show.bodyView.getText().toString());
        assertEquals("کسی که در دلش به اندازه ذره‌ای تکبر باشد به بهشت نمی‌رود.",
                show.faView.getText().toString());
        // With no size saved, the Persian text is 22sp.
        assertEquals(sp(show, 22), show.faView.getTextSize(), 0.01);
        Screens.tapNavigation(show, R.id.toolbar);
        assertTrue(show.isFinishing());

        // apply writes to the same preferences file that the next Show reads on creation.
        show.getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().putInt("s", 30).apply();
        show = openHadith();
        // The saved size of 30 applies to both the chapter title and the body.
        assertEquals(sp(show, 30), show.bodyView.getTextSize(), 0.01);
        assertEquals(sp(show, 30), show.bobView.getTextSize(), 0.01);
    }

    @Test
    public void shareSendsTheComposedText() {
        Show show = openHadith();
        // The share button builds a plain-text send intent holding the composed text.
        show.shareButton.performClick();
        Intent sent = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(SHARED, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTheSameTextOnTheClipboard() {
        Show show = openHadith();
        show.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) show.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts exactly the text that share sends on the clipboard.
        assertEquals(SHARED, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("متن کپی شد", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the first book in Main and starts the screen it asks for. */
    private static Count openBook() {
        // A new Main each time, so each opened screen starts from a fresh chain.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Screens.row(main.recyclerView, 0).findViewById(R.id.main_titel).performClick();
        return Robolectric.buildActivity(Count.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps the book's third hadith and starts the screen it asks for. */
    private static Show openHadith() {
        Count count = openBook();
        // Row 2 is the third hadith.
        Screens.row(count.recyclerView, 2).findViewById(R.id.titel).performClick();
        return Robolectric.buildActivity(Show.class, shadowOf(count).getNextStartedActivity()).setup().get();
    }

    /**
     * Converts sp to pixels with the given screen's metrics, matching what getTextSize reports.
     */
    private static float sp(Context context, int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
    }
}
