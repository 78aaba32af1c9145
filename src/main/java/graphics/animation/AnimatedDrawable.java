/*
 * Base drawable for an animation driven by several ValueAnimators. Subclasses build the animators
 * in createAnimators and paint each frame in drawFrame, using one paint that starts white, filled
 * and anti-aliased. start creates the animators on its first call, attaches the listeners stored
 * in updateListeners, starts every animator and invalidates. stop strips listeners from each
 * started animator and ends it. onBoundsChange keeps a copy of the bounds, and setAlpha applies
 * alpha to the paint.
 */
package graphics.animation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class AnimatedDrawable extends Drawable implements Animatable {
    /**
     * One static instance shared by every drawable as the initial bounds, so bounds is always
     * replaced, never changed in place.
     */
    public static final Rect ZERO_BOUNDS_RECT = new Rect();
    public ArrayList<ValueAnimator> animators;
    public Paint paint;
    /**
     * Marks that createAnimators has run; it runs at most once, so the same animators are
     * restarted after stop.
     */
    public boolean started;
    public int alpha = 255;
    public Rect bounds = ZERO_BOUNDS_RECT;
    /**
     * Listeners keyed by animator. stop removes all update listeners, so start re-adds them from
     * this map on every run.
     */
    public HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener>();

    /**
     * Creates the drawable with a white, anti-aliased fill paint.
     */
    public AnimatedDrawable() {
        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

    }

    public abstract void drawFrame(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> createAnimators();

    /**
     * @see android.graphics.drawable.Drawable#draw(android.graphics.Canvas)
     */
    @Override
    public void draw(Canvas canvas) {
        drawFrame(canvas, paint);
    }

    /**
     * @see android.graphics.drawable.Drawable#getAlpha()
     */
    @Override
    public int getAlpha() {
        return alpha;
    }

    /**
     * @see android.graphics.drawable.Drawable#getOpacity()
     */
    @Override
    public int getOpacity() {
        // The dots leave the rest of the bounds transparent.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * @see android.graphics.drawable.Drawable#onBoundsChange(android.graphics.Rect)
     */
    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // A new Rect is stored rather than the caller's object.
        this.bounds = new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public boolean isRunning() {
        if (animators == null) {
            return false;
        }
        // Reports the first animator's state only; an empty list gives false.
        for (ValueAnimator animator : animators) {
            return animator.isRunning();
        }
        return false;
    }

    /**
     * @see android.graphics.drawable.Drawable#setAlpha(int)
     */
    @Override
    public void setAlpha(int value) {
        alpha = value;
        paint.setAlpha(value);
    }

    /**
     * @see android.graphics.drawable.Drawable#setColorFilter(android.graphics.ColorFilter)
     */
    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public void start() {
        if (!started) {
            animators = createAnimators();
            started = true;
        }
        // A null result from createAnimators makes start do nothing; since started is already
        // true, it is not asked again.
        if (animators == null) {
            return;
        }
        // Only the first animator is checked for an ongoing run.
        Iterator<ValueAnimator> iterator = animators.iterator();
        if (iterator.hasNext() && iterator.next().isStarted()) {
            return;
        }
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);
            ValueAnimator.AnimatorUpdateListener listener = updateListeners.get(animator);
            if (listener != null) {
                animator.addUpdateListener(listener);
            }
            animator.start();
        }

        invalidateSelf();
    }

    @Override
    public void stop() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                // Null entries and animators not started are skipped; end() jumps a running
                // animator to its final value.
                if (animator != null && animator.isStarted()) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }
}
