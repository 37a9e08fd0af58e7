package com.alsalia.sahihmoslim;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void listsTheBooksOfTheSampleDatabase() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rec_main);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.main_titel);
        assertEquals("كتاب الإيمان", title.getText().toString());
    }
}
