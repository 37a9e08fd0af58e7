package app.view.click;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.alsalia.sahihmoslim.R;
import com.rey.material.drawable.RippleDrawable;
import com.rey.material.drawable.ToolbarRippleDrawable;
import com.rey.material.util.ThemeUtil;

/**
 * Applies ripple backgrounds from style attributes and delays clicks until the running
 * ripple animation has finished.
 */
public final class DelayedClickListener implements View.OnClickListener {

    // delegate click listener to be called after ripple animation has finished
    public View.OnClickListener delegate;

    // flag tracking if we have a pending delayed click
    public boolean clickPending = false;

    /**
     * Walks v and every descendant, passing 0 to each background of either ripple type. Other
     * backgrounds are skipped.
     */
    public static void resetRipple(View v) {
        Drawable background = v.getBackground();
        if (background instanceof RippleDrawable) {
            ((RippleDrawable) background).cancel();
        }
        else if (background instanceof ToolbarRippleDrawable) {
            ((ToolbarRippleDrawable) background).cancel();
        }

        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int count = group.getChildCount();
            for (int i = 0; i < count; i ++) {	// Iterate using the count.
                resetRipple(group.getChildAt(i));	// Make recursive calls.
            }
        }
    }

    public class ReenableClickRunnable implements Runnable {

        public View targetView;

        public ReenableClickRunnable(View v) {
            targetView = v;
        }

        @Override
        public void run() {
            // clickPending is cleared before the delegate runs, so a click raised from inside the
            // delegate can be delayed again.
            clickPending = false;
            // delegate is read when the runnable runs, not when it was posted, so a listener
            // swapped during the delay is the one called; null drops the click.
            if (delegate != null) {
                delegate.onClick(targetView);
            }
        }
    }

    /**
     * Wraps v's current background in a ripple drawable. A style reference at index 1 of the first
     * array wins. Otherwise attributes are read from attrs only when the boolean at index 0 is
     * true. With neither, v's background is left as it is.
     */
    public void applyAttributes(View v, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final int sdkVersion = Build.VERSION.SDK_INT;

        final int[] idsToResolve = com.rey.material.R.styleable.RippleDrawable;

        // Returns before any TypedArray is obtained, so nothing needs recycling in the layout
        // editor.
        if (v.isInEditMode())
            return;

        Drawable background = null;
        final TypedArray rippledArray = context.obtainStyledAttributes(attrs, com.rey.material.R.styleable.RippleView, defStyleAttr, defStyleRes);
        final int style = rippledArray.getResourceId(1, 0);
        if (style != 0) {
            // A null AttributeSet means only the referenced style supplies values; attributes
            // written on the view itself are not read on this path.
            final TypedArray rippleStyle = context.obtainStyledAttributes(null, idsToResolve, 0, style);
            final int rippleColor = rippleStyle.getColor(1, 0);
            final int rippleAlpha = rippleStyle.getInteger(0, context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
            final int rippleDuration = rippleStyle.getInteger(17, 0);
            final int rippleFadeDuration = rippleStyle.getInteger(6, 0);
            final int rippleHover = rippleStyle.getInteger(7, 0);
            int rippleRadiusType;
            // TypedArray.getType exists only from API 21. Older versions read the type through
            // peekValue, with a missing value mapped to TYPE_NULL so it takes the dimension
            // branch.
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                rippleRadiusType = rippleStyle.getType(11);
            }
            else {
                final TypedValue rippleRadiusValue = rippleStyle.peekValue(11);
                rippleRadiusType = rippleRadiusValue == null ? TypedValue.TYPE_NULL : rippleRadiusValue.type;
            }
            final int rippleRadius;
            // A plain integer is used as it is, or -1 if it cannot be read. Any other type,
            // including no value, is resolved to pixels, with ThemeUtil.dpToPx(context, 48) as the
            // default.
            if (rippleRadiusType >= TypedValue.TYPE_FIRST_INT && rippleRadiusType <= TypedValue.TYPE_LAST_INT) {
                rippleRadius = rippleStyle.getInteger(11, -1);
            } else {
                rippleRadius = rippleStyle.getDimensionPixelSize(11, ThemeUtil.dpToPx(context, 48));
            }
            int ripplePersistent;
            // The default color comes from colorControlHighlight: the framework attribute from API
            // 21, the app's own attribute before that.
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP)
                ripplePersistent = rippleStyle.getColor(16, ThemeUtil.colorControlHighlight(context, 0));
            else
                ripplePersistent = rippleStyle.getColor(16, ThemeUtil.colorControlHighlight(context, 0));
            final int rippleFadeToPersistent = rippleStyle.getInteger(15, context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
            final int rippleHasToBeDoneResourceId = rippleStyle.getResourceId(8, 0);
            Interpolator rippleHasToBeDone = null;
            if (rippleHasToBeDoneResourceId != 0)
                rippleHasToBeDone = AnimationUtils.loadInterpolator(context, rippleHasToBeDoneResourceId);
            final int rippleDelayClickResourceId = rippleStyle.getResourceId(12, 0);
            Interpolator rippleDelayClick = null;
            if (rippleDelayClickResourceId != 0)
                rippleDelayClick = AnimationUtils.loadInterpolator(context, rippleDelayClickResourceId);
            final int rippleInAdapter = rippleStyle.getInteger(10, 0);
            final int ripplePadding = rippleStyle.getDimensionPixelSize(5, 0);
            // Each side falls back to the shared padding, which itself defaults to 0. For example,
            // padding 8px with only right set to 2px gives left 8, right 2, top 8, bottom 8.
            final int ripplePaddingLeft = rippleStyle.getDimensionPixelSize(18, ripplePadding);
            final int ripplePaddingRight = rippleStyle.getDimensionPixelSize(20, ripplePadding);
            final int ripplePaddingTop = rippleStyle.getDimensionPixelSize(4, ripplePadding);
            final int ripplePaddingBottom = rippleStyle.getDimensionPixelSize(2, ripplePadding);
            final int rippleMargin = rippleStyle.getDimensionPixelSize(13, 0);
            // Margins use the same fallback rule as padding.
            final int rippleMarginLeft = rippleStyle.getDimensionPixelSize(9, rippleMargin);
            final int rippleMarginRight = rippleStyle.getDimensionPixelSize(14, rippleMargin);
            final int rippleMarginTop = rippleStyle.getDimensionPixelSize(19, rippleMargin);
            final int rippleMarginBottom = rippleStyle.getDimensionPixelSize(3, rippleMargin);
            rippleStyle.recycle();
            final Drawable original = v.getBackground();
            // An existing ripple background is not wrapped itself; its j field becomes the base
            // instead.
            if (original != null) {
                if (original instanceof RippleDrawable)
                    background = ((RippleDrawable) original).getBackgroundDrawable();
                else
                    background = original;
            }
            // These defaults apply when the style gives no interpolator resource, i.e. id 0.
            if (rippleHasToBeDone == null)
                rippleHasToBeDone = new AccelerateInterpolator();
            if (rippleDelayClick == null)
                rippleDelayClick = new DecelerateInterpolator();
            // Margins are passed left, top, right, bottom, unlike padding, which is passed left,
            // right, top, bottom.
            background = new RippleDrawable.Builder().backgroundDrawable(background).backgroundAnimDuration(rippleAlpha).backgroundColor(rippleColor).rippleType(rippleDuration).delayClickType(rippleFadeDuration).delayRippleTime(rippleHover).maxRippleRadius(rippleRadius).rippleAnimDuration(rippleFadeToPersistent).rippleColor(ripplePersistent).inInterpolator(rippleHasToBeDone).outInterpolator(rippleDelayClick).maskType(rippleInAdapter).topLeftCornerRadius(ripplePaddingLeft).topRightCornerRadius(ripplePaddingRight).bottomRightCornerRadius(ripplePaddingTop).bottomLeftCornerRadius(ripplePaddingBottom).left(rippleMarginLeft).top(rippleMarginTop).right(rippleMarginRight).bottom(rippleMarginBottom).build();
        } else {
            // Same steps as the styled branch, but read from attrs with the caller's default style
            // and resource, so attributes on the view take part.
            final boolean rippleOverlay = rippledArray.getBoolean(0, false);
            if (rippleOverlay) {
                final TypedArray rippleAttrs = context.obtainStyledAttributes(attrs, idsToResolve, defStyleAttr, defStyleRes);

                final int rippleColor = rippleAttrs.getColor(1, 0);
                final int rippleAlpha = rippleAttrs.getInteger(0, context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
                final int rippleDuration = rippleAttrs.getInteger(17, 0);
                final int rippleFadeDuration = rippleAttrs.getInteger(6, 0);
                final int rippleHover = rippleAttrs.getInteger(7, 0);
                int rippleRadiusType;
                if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP)
                    rippleRadiusType = rippleAttrs.getType(11);
                else {
                    final TypedValue rippleRadiusValue = rippleAttrs.peekValue(11);
                    rippleRadiusType = rippleRadiusValue == null ? TypedValue.TYPE_NULL : rippleRadiusValue.type;
                }
                final int rippleRadius;
                if (rippleRadiusType >= TypedValue.TYPE_FIRST_INT && rippleRadiusType <= TypedValue.TYPE_LAST_INT) {
                    rippleRadius = rippleAttrs.getInteger(11, -1);
                } else {
                    rippleRadius = rippleAttrs.getDimensionPixelSize(11, ThemeUtil.dpToPx(context, 48));
                }
                final int ripplePersistent;
                if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP)
                    ripplePersistent = rippleAttrs.getColor(16, ThemeUtil.colorControlHighlight(context, 0));
                else
                    ripplePersistent = rippleAttrs.getColor(16, ThemeUtil.colorControlHighlight(context, 0));
                final int rippleFadeToPersistent = rippleAttrs.getInteger(15, context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
                final int rippleHasToBeDoneResourceId = rippleAttrs.getResourceId(8, 0);
                Interpolator rippleHasToBeDone = null;
                if (rippleHasToBeDoneResourceId != 0)
                    rippleHasToBeDone = AnimationUtils.loadInterpolator(context, rippleHasToBeDoneResourceId);
                final int rippleDelayClickResourceId = rippleAttrs.getResourceId(12, 0);
                Interpolator rippleDelayClick = null;
                if (rippleDelayClickResourceId != 0)
                    rippleDelayClick = AnimationUtils.loadInterpolator(context, rippleDelayClickResourceId);
                final int rippleInAdapter = rippleAttrs.getInteger(10, 0);
                final int ripplePadding = rippleAttrs.getDimensionPixelSize(5, 0);
                final int ripplePaddingLeft = rippleAttrs.getDimensionPixelSize(18, ripplePadding);
                final int ripplePaddingRight = rippleAttrs.getDimensionPixelSize(20, ripplePadding);
                final int ripplePaddingTop = rippleAttrs.getDimensionPixelSize(4, ripplePadding);
                final int ripplePaddingBottom = rippleAttrs.getDimensionPixelSize(2, ripplePadding);
                final int rippleMargin = rippleAttrs.getDimensionPixelSize(13, 0);
                final int rippleMarginLeft = rippleAttrs.getDimensionPixelSize(9, rippleMargin);
                final int rippleMarginRight = rippleAttrs.getDimensionPixelSize(14, rippleMargin);
                final int rippleMarginTop = rippleAttrs.getDimensionPixelSize(19, rippleMargin);
                final int rippleMarginBottom = rippleAttrs.getDimensionPixelSize(3, rippleMargin);
                rippleAttrs.recycle();
                final Drawable original = v.getBackground();
                // The if/else is the whole body. A null original leaves background null, so the
                // ripple is built around nothing.
                if (original != null)

                    if (original instanceof RippleDrawable)
                        background = ((RippleDrawable) original).getBackgroundDrawable();
                    else
                        background = original;

                if (rippleHasToBeDone == null)
                    rippleHasToBeDone = new AccelerateInterpolator();
                if (rippleDelayClick == null)
                    rippleDelayClick = new DecelerateInterpolator();
                background = new RippleDrawable.Builder().backgroundDrawable(background).backgroundAnimDuration(rippleAlpha).backgroundColor(rippleColor).rippleType(rippleDuration).delayClickType(rippleFadeDuration).delayRippleTime(rippleHover).maxRippleRadius(rippleRadius).rippleAnimDuration(rippleFadeToPersistent).rippleColor(ripplePersistent).inInterpolator(rippleHasToBeDone).outInterpolator(rippleDelayClick).maskType(rippleInAdapter).topLeftCornerRadius(ripplePaddingLeft).topRightCornerRadius(ripplePaddingRight).bottomRightCornerRadius(ripplePaddingTop).bottomLeftCornerRadius(ripplePaddingBottom).left(rippleMarginLeft).top(rippleMarginTop).right(rippleMarginRight).bottom(rippleMarginBottom).build();
            }
        }
        // Reached on every path after the editor check. v is untouched when no ripple was
        // configured, because background stays null.
        rippledArray.recycle();
        if (background != null) {
            v.setBackground(background);
        }
    }

    @Override
    public void onClick(View v) {
        final Drawable background = v.getBackground();
        long delay = 0;
        if (background != null) {
            if (background instanceof RippleDrawable) {
                RippleDrawable rippleBackground = (RippleDrawable) background;
                // The delay is the time left in the ripple animation. With clicks delayed until
                // after release it is twice the longer of the background and ripple durations
                // while the touch is held, or once that after release, minus the time since the
                // animation started; with clicks delayed until release, once that while held.
                // Every other state gives -1.
                delay = rippleBackground.getClickDelayTime();
            }
            else if (background instanceof ToolbarRippleDrawable) {
                ToolbarRippleDrawable rippleCompat = (ToolbarRippleDrawable) background;
                // This background type never delays the click.
                delay = -1;
            }
        }
        // A delay of zero or less, a detached view with no Handler, or a click already pending all
        // fall through to an immediate delegate call. A second click during a pending delay is
        // therefore delivered at once, and the posted one still runs later.
        boolean delayed =  (delay > 0 && v.getHandler() != null && !clickPending);
        if (delayed) {
            clickPending = true;
            View clicked = v;
            v.getHandler().postDelayed(new ReenableClickRunnable(clicked), delay);
        }
        else if (delegate != null) {
            delegate.onClick(v);
        }
    }

    /**
     * Returns true only when v has a ripple background, which then receives the event.
     */
    public boolean forwardTouch(View v, MotionEvent event) {
        final Drawable background = v.getBackground();
        if (background != null && background instanceof RippleDrawable) {
            ((RippleDrawable) background).onTouch(v, event);
            return true;
        }
        return false;
    }
}
