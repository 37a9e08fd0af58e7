/*
 * Gives views a ripple background built from style attributes and holds their clicks until the
 * ripple drawable's reported delay has passed. applyAttributes reads either a referenced ripple
 * style or the view's own attributes, then wraps the view's current background in a new
 * RippleDrawable. forwardTouch passes touch events into that drawable. onClick asks the drawable
 * how long to wait and, when that is positive, posts a ReenableClickRunnable on the view's
 * Handler. The shared clickPending flag marks that one is queued, and the runnable clears it
 * before calling the delegate.
 */
package app.view.click;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.rey.material.R;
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
     * Walks v and every descendant, cancelling each background of either ripple type. Other
     * backgrounds are skipped.
     */
    public static void resetRipple(View v) {
        // A null background fails both instanceof checks and is skipped, so views without a ripple
        // are passed over without error.
        Drawable background = v.getBackground();
        if (background instanceof RippleDrawable) {
            ((RippleDrawable) background).cancel();
        }
        else if (background instanceof ToolbarRippleDrawable) {
            ((ToolbarRippleDrawable) background).cancel();
        }

        // Recursion goes depth first through the whole tree and stops at any view that is not a
        // ViewGroup.
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int count = group.getChildCount();
            for (int i = 0; i < count; i ++) {	// Iterate using the count.
                resetRipple(group.getChildAt(i));	// Make recursive calls.
            }
        }
    }

    /**
     * Not static, so it reads and writes the enclosing listener's clickPending and delegate. One
     * instance is posted per delayed click and carries the view that was clicked.
     */
    public class ReenableClickRunnable implements Runnable {

        public View targetView;

        public ReenableClickRunnable(View v) {
            targetView = v;
        }

        @Override
        public void run() {
            // The flag is cleared before the delegate runs, so a click that the delegate itself
            // triggers can be delayed again.
            clickPending = false;
            // delegate is read when the runnable fires, not when it was posted, so a delegate set
            // or cleared in between decides what happens. With null, the click is dropped.
            if (delegate != null) {
                delegate.onClick(targetView);
            }
        }
    }

    /**
     * Wraps v's current background in a ripple drawable. A style reference in rd_style wins.
     * Otherwise attributes are read from attrs only when rd_enable is true. With neither, v's
     * background is left as it is.
     */
    public void applyAttributes(View v, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Chooses between TypedArray.getType, which exists from Lollipop on, and peekValue when
        // reading the type of the radius attribute.
        final int sdkVersion = Build.VERSION.SDK_INT;

        // Both branches read this same RippleDrawable attribute set and differ only in where the
        // values come from.
        final int[] idsToResolve = R.styleable.RippleDrawable;

        // In the layout editor the view is left unchanged. This return comes before any TypedArray
        // is obtained, so nothing needs recycling.
        if (v.isInEditMode())
            return;

        // Stays null unless a ripple is built, and a null value at the end leaves the view's
        // background untouched.
        Drawable background = null;
        // Read from the view's attrs and default styles. It is recycled once, after whichever
        // branch runs.
        final TypedArray rippledArray = context.obtainStyledAttributes(attrs, R.styleable.RippleView, defStyleAttr, defStyleRes);
        // 0 means no style reference was given.
        final int style = rippledArray.getResourceId(R.styleable.RippleView_rd_style, 0);
        if (style != 0) {
            // attrs is passed as null, so only the referenced style supplies values here.
            // Attributes written on the view itself are not consulted in this branch.
            final TypedArray rippleStyle = context.obtainStyledAttributes(null, idsToResolve, 0, style);
            final int backgroundColor = rippleStyle.getColor(R.styleable.RippleDrawable_rd_backgroundColor, 0);
            // Both animation durations default to the platform's medium animation time when the
            // style does not set them.
            final int backgroundAnimDuration = rippleStyle.getInteger(R.styleable.RippleDrawable_rd_backgroundAnimDuration, context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
            final int rippleType = rippleStyle.getInteger(R.styleable.RippleDrawable_rd_rippleType, 0);
            final int delayClickType = rippleStyle.getInteger(R.styleable.RippleDrawable_rd_delayClick, 0);
            final int delayRippleTime = rippleStyle.getInteger(R.styleable.RippleDrawable_rd_delayRipple, 0);
            int rippleRadiusType;
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                rippleRadiusType = rippleStyle.getType(R.styleable.RippleDrawable_rd_maxRippleRadius);
            }
            else {
                final TypedValue rippleRadiusValue = rippleStyle.peekValue(R.styleable.RippleDrawable_rd_maxRippleRadius);
                // peekValue gives null when the attribute is absent. That is mapped to TYPE_NULL,
                // so the check below falls through to the dimension path.
                rippleRadiusType = rippleRadiusValue == null ? TypedValue.TYPE_NULL : rippleRadiusValue.type;
            }
            final int rippleRadius;
            // A plain integer is used as it is, or -1 if it cannot be read. Any other type,
            // including no value, is resolved to pixels, with ThemeUtil.dpToPx(context, 48) as the
            // default.
            if (rippleRadiusType >= TypedValue.TYPE_FIRST_INT && rippleRadiusType <= TypedValue.TYPE_LAST_INT) {
                rippleRadius = rippleStyle.getInteger(R.styleable.RippleDrawable_rd_maxRippleRadius, -1);
            } else {
                // A dimension is converted to pixels by the display density, so 24dp on a density
                // of 3 gives 72.
                rippleRadius = rippleStyle.getDimensionPixelSize(R.styleable.RippleDrawable_rd_maxRippleRadius, ThemeUtil.dpToPx(context, 48));
            }
            int rippleColor;
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP)
                rippleColor = rippleStyle.getColor(R.styleable.RippleDrawable_rd_rippleColor, ThemeUtil.colorControlHighlight(context, 0));
            else
                rippleColor = rippleStyle.getColor(R.styleable.RippleDrawable_rd_rippleColor, ThemeUtil.colorControlHighlight(context, 0));
            final int rippleAnimDuration = rippleStyle.getInteger(R.styleable.RippleDrawable_rd_rippleAnimDuration, context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
            // A resource id of 0 means no interpolator was named. The variable then stays null and
            // is given a default further down.
            final int inInterpolatorResourceId = rippleStyle.getResourceId(R.styleable.RippleDrawable_rd_inInterpolator, 0);
            Interpolator inInterpolator = null;
            if (inInterpolatorResourceId != 0)
                inInterpolator = AnimationUtils.loadInterpolator(context, inInterpolatorResourceId);
            final int outInterpolatorResourceId = rippleStyle.getResourceId(R.styleable.RippleDrawable_rd_outInterpolator, 0);
            Interpolator outInterpolator = null;
            if (outInterpolatorResourceId != 0)
                outInterpolator = AnimationUtils.loadInterpolator(context, outInterpolatorResourceId);
            final int maskType = rippleStyle.getInteger(R.styleable.RippleDrawable_rd_maskType, 0);
            final int cornerRadius = rippleStyle.getDimensionPixelSize(R.styleable.RippleDrawable_rd_cornerRadius, 0);
            // Each corner falls back to the shared corner radius, which itself defaults to 0. For
            // example, 8px with only the top right set to 2px gives 2 there and 8 at the others.
            final int topLeftCornerRadius = rippleStyle.getDimensionPixelSize(R.styleable.RippleDrawable_rd_topLeftCornerRadius, cornerRadius);
            final int topRightCornerRadius = rippleStyle.getDimensionPixelSize(R.styleable.RippleDrawable_rd_topRightCornerRadius, cornerRadius);
            final int bottomRightCornerRadius = rippleStyle.getDimensionPixelSize(R.styleable.RippleDrawable_rd_bottomRightCornerRadius, cornerRadius);
            final int bottomLeftCornerRadius = rippleStyle.getDimensionPixelSize(R.styleable.RippleDrawable_rd_bottomLeftCornerRadius, cornerRadius);
            final int padding = rippleStyle.getDimensionPixelSize(R.styleable.RippleDrawable_rd_padding, 0);
            // Padding uses the same fallback rule as the corners.
            final int paddingLeft = rippleStyle.getDimensionPixelSize(R.styleable.RippleDrawable_rd_leftPadding, padding);
            final int paddingRight = rippleStyle.getDimensionPixelSize(R.styleable.RippleDrawable_rd_rightPadding, padding);
            final int paddingTop = rippleStyle.getDimensionPixelSize(R.styleable.RippleDrawable_rd_topPadding, padding);
            final int paddingBottom = rippleStyle.getDimensionPixelSize(R.styleable.RippleDrawable_rd_bottomPadding, padding);
            // Recycled once every value has been read. The array must not be used after this
            // point.
            rippleStyle.recycle();
            final Drawable original = v.getBackground();
            // An existing ripple background is not wrapped itself; its background drawable becomes
            // the base instead.
            if (original != null) {
                if (original instanceof RippleDrawable)
                    background = ((RippleDrawable) original).getBackgroundDrawable();
                else
                    background = original;
            }
            // Missing interpolators default to an accelerating curve for the in animation and a
            // decelerating curve for the out animation.
            if (inInterpolator == null)
                inInterpolator = new AccelerateInterpolator();
            if (outInterpolator == null)
                outInterpolator = new DecelerateInterpolator();
            // The new drawable wraps the base found above, which is still null when the view had
            // no background. The four padding values go to left, top, right and bottom.
            background = new RippleDrawable.Builder().backgroundDrawable(background).backgroundAnimDuration(backgroundAnimDuration).backgroundColor(backgroundColor).rippleType(rippleType).delayClickType(delayClickType).delayRippleTime(delayRippleTime).maxRippleRadius(rippleRadius).rippleAnimDuration(rippleAnimDuration).backgroundColor(rippleColor).inInterpolator(inInterpolator).outInterpolator(outInterpolator).maskType(maskType).topLeftCornerRadius(topLeftCornerRadius).topRightCornerRadius(topRightCornerRadius).bottomRightCornerRadius(bottomRightCornerRadius).bottomLeftCornerRadius(bottomLeftCornerRadius).left(paddingLeft).top(paddingTop).right(paddingRight).bottom(paddingBottom).build();
        } else {
            // rd_enable defaults to false, so a view that sets neither attribute keeps its
            // background, and background stays null.
            final boolean rippleEnabled = rippledArray.getBoolean(R.styleable.RippleView_rd_enable, false);
            if (rippleEnabled) {
                // Unlike the style branch, this reads the view's own attrs together with its
                // default style attribute and resource.
                final TypedArray rippleAttrs = context.obtainStyledAttributes(attrs, idsToResolve, defStyleAttr, defStyleRes);

                // Every value below is read with the same defaults and fallbacks as in the style
                // branch.
                final int backgroundColor = rippleAttrs.getColor(R.styleable.RippleDrawable_rd_backgroundColor, 0);
                final int backgroundAnimDuration = rippleAttrs.getInteger(R.styleable.RippleDrawable_rd_backgroundAnimDuration, context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
                final int rippleType = rippleAttrs.getInteger(R.styleable.RippleDrawable_rd_rippleType, 0);
                final int delayClickType = rippleAttrs.getInteger(R.styleable.RippleDrawable_rd_delayClick, 0);
                final int delayRippleTime = rippleAttrs.getInteger(R.styleable.RippleDrawable_rd_delayRipple, 0);
                int rippleRadiusType;
                if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP)
                    rippleRadiusType = rippleAttrs.getType(R.styleable.RippleDrawable_rd_maxRippleRadius);
                else {
                    final TypedValue rippleRadiusValue = rippleAttrs.peekValue(R.styleable.RippleDrawable_rd_maxRippleRadius);
                    rippleRadiusType = rippleRadiusValue == null ? TypedValue.TYPE_NULL : rippleRadiusValue.type;
                }
                final int rippleRadius;
                if (rippleRadiusType >= TypedValue.TYPE_FIRST_INT && rippleRadiusType <= TypedValue.TYPE_LAST_INT) {
                    rippleRadius = rippleAttrs.getInteger(R.styleable.RippleDrawable_rd_maxRippleRadius, -1);
                } else {
                    rippleRadius = rippleAttrs.getDimensionPixelSize(R.styleable.RippleDrawable_rd_maxRippleRadius, ThemeUtil.dpToPx(context, 48));
                }
                final int rippleColor;
                if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP)
                    rippleColor = rippleAttrs.getColor(R.styleable.RippleDrawable_rd_rippleColor, ThemeUtil.colorControlHighlight(context, 0));
                else
                    rippleColor = rippleAttrs.getColor(R.styleable.RippleDrawable_rd_rippleColor, ThemeUtil.colorControlHighlight(context, 0));
                final int rippleAnimDuration = rippleAttrs.getInteger(R.styleable.RippleDrawable_rd_rippleAnimDuration, context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
                final int inInterpolatorResourceId = rippleAttrs.getResourceId(R.styleable.RippleDrawable_rd_inInterpolator, 0);
                Interpolator inInterpolator = null;
                if (inInterpolatorResourceId != 0)
                    inInterpolator = AnimationUtils.loadInterpolator(context, inInterpolatorResourceId);
                final int outInterpolatorResourceId = rippleAttrs.getResourceId(R.styleable.RippleDrawable_rd_outInterpolator, 0);
                Interpolator outInterpolator = null;
                if (outInterpolatorResourceId != 0)
                    outInterpolator = AnimationUtils.loadInterpolator(context, outInterpolatorResourceId);
                final int maskType = rippleAttrs.getInteger(R.styleable.RippleDrawable_rd_maskType, 0);
                final int cornerRadius = rippleAttrs.getDimensionPixelSize(R.styleable.RippleDrawable_rd_cornerRadius, 0);
                final int topLeftCornerRadius = rippleAttrs.getDimensionPixelSize(R.styleable.RippleDrawable_rd_topLeftCornerRadius, cornerRadius);
                final int topRightCornerRadius = rippleAttrs.getDimensionPixelSize(R.styleable.RippleDrawable_rd_topRightCornerRadius, cornerRadius);
                final int bottomRightCornerRadius = rippleAttrs.getDimensionPixelSize(R.styleable.RippleDrawable_rd_bottomRightCornerRadius, cornerRadius);
                final int bottomLeftCornerRadius = rippleAttrs.getDimensionPixelSize(R.styleable.RippleDrawable_rd_bottomLeftCornerRadius, cornerRadius);
                final int padding = rippleAttrs.getDimensionPixelSize(R.styleable.RippleDrawable_rd_padding, 0);
                final int paddingLeft = rippleAttrs.getDimensionPixelSize(R.styleable.RippleDrawable_rd_leftPadding, padding);
                final int paddingRight = rippleAttrs.getDimensionPixelSize(R.styleable.RippleDrawable_rd_rightPadding, padding);
                final int paddingTop = rippleAttrs.getDimensionPixelSize(R.styleable.RippleDrawable_rd_topPadding, padding);
                final int paddingBottom = rippleAttrs.getDimensionPixelSize(R.styleable.RippleDrawable_rd_bottomPadding, padding);
                // Recycled before the view's background is touched, once all values are in local
                // variables.
                rippleAttrs.recycle();
                final Drawable original = v.getBackground();
                // Same unwrapping as the style branch: an existing RippleDrawable contributes only
                // its background drawable, not itself.
                if (original != null)

                    if (original instanceof RippleDrawable)
                        background = ((RippleDrawable) original).getBackgroundDrawable();
                    else
                        background = original;

                if (inInterpolator == null)
                    inInterpolator = new AccelerateInterpolator();
                if (outInterpolator == null)
                    outInterpolator = new DecelerateInterpolator();
                background = new RippleDrawable.Builder().backgroundDrawable(background).backgroundAnimDuration(backgroundAnimDuration).backgroundColor(backgroundColor).rippleType(rippleType).delayClickType(delayClickType).delayRippleTime(delayRippleTime).maxRippleRadius(rippleRadius).rippleAnimDuration(rippleAnimDuration).backgroundColor(rippleColor).inInterpolator(inInterpolator).outInterpolator(outInterpolator).maskType(maskType).topLeftCornerRadius(topLeftCornerRadius).topRightCornerRadius(topRightCornerRadius).bottomRightCornerRadius(bottomRightCornerRadius).bottomLeftCornerRadius(bottomLeftCornerRadius).left(paddingLeft).top(paddingTop).right(paddingRight).bottom(paddingBottom).build();
            }
        }
        // Recycled on both paths, after whichever branch ran.
        rippledArray.recycle();
        // Only a newly built ripple replaces the background.
        if (background != null) {
            v.setBackground(background);
        }
    }

    /**
     * Defers the delegate's click by the ripple's reported delay when it can, and otherwise calls
     * the delegate at once.
     */
    @Override
    public void onClick(View v) {
        final Drawable background = v.getBackground();
        // delay stays 0 for a null or non-ripple background, and ToolbarRippleDrawable forces -1,
        // so neither case is delayed.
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
                delay = -1;
            }
        }
        // A click is deferred only when the delay is positive, the view has a Handler (getHandler
        // gives null while the view is detached) and no delayed click is already queued. For
        // example, a delay of 300 posts the runnable to fire 300 ms later, while 0 or -1 calls the
        // delegate now.
        boolean delayed =  (delay > 0 && v.getHandler() != null && !clickPending);
        if (delayed) {
            // Set before posting, so the runnable's reset always comes after it.
            clickPending = true;
            // postDelayed takes milliseconds. The runnable captures v, so the delegate later
            // receives the clicked view.
            v.getHandler().postDelayed(new ReenableClickRunnable(v), delay);
        }
        else if (delegate != null) {
            // With a null delegate, an undelayed click has no effect.
            delegate.onClick(v);
        }
    }

    /**
     * Meant to be called from the view's touch handling so that its RippleDrawable sees each
     * event. Returns true only when a RippleDrawable received the event, and false for any other
     * background or none, including ToolbarRippleDrawable.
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
