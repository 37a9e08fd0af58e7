/*
 * Builds Main with real native drawing, lays its window out at 1080 by 1920, and lets its row
 * animations finish. It then prints every text in the book list and saves a PNG of the drawn
 * screen. print walks the list's views depth first.
 */
package com.alsalia.sahihmoslim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The host's part, not a test: starts Main as the launcher would, prints the texts of its list
 * and writes a picture of the screen to target/main.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        View screen = main.getWindow().getDecorView();
        // No window lays the decor view out here, so it is measured and placed at phone size by
        // hand.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        // lets the rows' fade-in run to its end; the slide-in of the layout animation is timed by
        // the window's frames, which a still picture has none of, so it is left out of the picture
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Clears the layout animation so the rows are drawn in their final places.
        main.recyclerView.setLayoutAnimation(null);
        print(main.recyclerView);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Draws the whole view tree into the bitmap through a canvas.
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, so target must exist there. The stream is
        // closed even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/main.png");
    }

    /**
     * Prints TextViews in child order and descends into groups. Other leaf views are skipped.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
