/*
 * Drives DelayedClickListener on a real view hosted in a Fav activity. applyAttributes swaps the
 * view's background for a ripple drawable, forwardTouch feeds touches to that ripple, and onClick
 * holds a click back while the ripple reports a pending delay. resetRipple walks a view tree and
 * clears those delays. JUnit makes a new instance per test, so the activity, views, listener and
 * click count start fresh each time.
 */
package app.view.click;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alsalia.sahihmoslim.Fav;
import com.alsalia.sahihmoslim.R;
import com.rey.material.drawable.RippleDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DelayedClickListenerTest {
    private final Fav activity = Robolectric.buildActivity(Fav.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);
    private final View view = new View(activity);
    private final Drawable original = new ColorDrawable(0xff336699);
    private final DelayedClickListener listener = new DelayedClickListener();
    private int clicks;

    {
        // The view starts with a known drawable so tests can check it is kept as the ripple's
        // inner background.
        view.setBackground(original);
        parent.addView(view);
        activity.setContentView(parent);
        // Counts each click the listener passes on, so tests can see whether a click was
        // delivered, held or released later.
        listener.delegate = v -> clicks++;
    }

    @Test
    public void applyAttributesWrapsTheBackgroundFromAStyleOrTheViewsOwnAttributes() throws Exception {
        // The style alone turns the ripple on. The view's old background becomes the ripple's
        // background drawable rather than being dropped.
        listener.applyAttributes(view, activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rd_style, "@style/Material.Drawable.Ripple.Touch").build(), 0, 0);
        RippleDrawable ripple = (RippleDrawable) view.getBackground();
        assertSame(original, ripple.getBackgroundDrawable());
        // an existing ripple is not wrapped again: its own background is
        listener.applyAttributes(view, activity, delayedRipple(), 0, 0);
        ripple = (RippleDrawable) view.getBackground();
        assertSame(original, ripple.getBackgroundDrawable());
        assertEquals(RippleDrawable.DELAY_CLICK_AFTER_RELEASE, ripple.getDelayClickType());

        View plain = new View(activity);
        plain.setBackground(original);
        // With no ripple attributes at all, the view keeps its own background object.
        listener.applyAttributes(plain, activity, Robolectric.buildAttributeSet().build(), 0, 0);
        assertSame(original, plain.getBackground());

        // each mask corner takes its own attribute; the radii run top-left, top-right,
        // bottom-right, bottom-left
        View corners = new View(activity);
        listener.applyAttributes(corners, activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rd_enable, "true")
                .addAttribute(R.attr.rd_bottomLeftCornerRadius, "1px")
                .addAttribute(R.attr.rd_bottomRightCornerRadius, "2px").build(), 0, 0);
        // The mask and its radii are private, so they are read by reflection. A rename of either
        // field in the drawable library breaks this test.
        Field mask = RippleDrawable.class.getDeclaredField("mMask");
        Field radii = RippleDrawable.Mask.class.getDeclaredField("cornerRadius");
        mask.setAccessible(true);
        radii.setAccessible(true);
        // Each corner takes an x and a y radius. Bottom-right 2px fills indices 4 and 5,
        // bottom-left 1px fills 6 and 7, and the unset corners stay 0.
        assertArrayEquals(new float[] {0, 0, 0, 0, 2, 2, 1, 1},
                (float[]) radii.get(mask.get(corners.getBackground())), 0);
    }

    @Test
    public void aClickWaitsForTheRunningRipple() {
        // The background here is still the plain ColorDrawable with no ripple, so the click
        // reaches the delegate at once.
        listener.onClick(view);
        assertEquals(1, clicks);

        listener.applyAttributes(view, activity, delayedRipple(), 0, 0);
        // The ripple takes both touches. After the release it reports a positive click delay.
        assertTrue(listener.forwardTouch(view, touch(MotionEvent.ACTION_DOWN)));
        assertTrue(listener.forwardTouch(view, touch(MotionEvent.ACTION_UP)));
        long delay = ((RippleDrawable) view.getBackground()).getClickDelayTime();
        assertTrue(delay > 0);
        // With a delay pending, the click is held, so the count stays at 1.
        listener.onClick(view);
        assertEquals(1, clicks);
        // a click while one waits is delivered at once; the waiting one still comes
        listener.onClick(view);
        assertEquals(2, clicks);
        // Running the main looper for the reported delay lets the held click through, bringing the
        // count to 3.
        ShadowLooper.idleMainLooper(delay, TimeUnit.MILLISECONDS);
        assertEquals(3, clicks);
    }

    @Test
    public void resetRippleCancelsTheRipplesOfAViewAndItsChildren() {
        listener.applyAttributes(view, activity, delayedRipple(), 0, 0);
        listener.forwardTouch(view, touch(MotionEvent.ACTION_DOWN));
        listener.forwardTouch(view, touch(MotionEvent.ACTION_UP));
        assertTrue(((RippleDrawable) view.getBackground()).getClickDelayTime() > 0);
        // Called on the parent, so the reset must walk down to the child view to clear its ripple.
        DelayedClickListener.resetRipple(parent);
        // After the reset the ripple reports -1, meaning no delay is pending.
        assertEquals(-1, ((RippleDrawable) view.getBackground()).getClickDelayTime());
        // The parent itself never got ripple attributes, so forwardTouch reports its touch as not
        // taken.
        assertFalse(listener.forwardTouch(parent, touch(MotionEvent.ACTION_DOWN)));
    }

    /**
     * Turns a ripple on, holds clicks until after release, and gives the animation 300 ms. This
     * makes the click delay positive after a down and up.
     */
    private static AttributeSet delayedRipple() {
        return Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rd_enable, "true")
                .addAttribute(R.attr.rd_delayClick, "afterRelease")
                .addAttribute(R.attr.rd_rippleAnimDuration, "300")
                .build();
    }

    /**
     * Down time and event time are the same instant, at point 10,10, with no meta keys.
     */
    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }
}
