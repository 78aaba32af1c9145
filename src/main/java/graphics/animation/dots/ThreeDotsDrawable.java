/*
 * Draws three circles centred vertically in bounds, each scaled by its entry in scales.
 * createAnimators makes one infinitely repeating animator per dot that moves its scale 1, 0.3, 1
 * over 750 ms, with start delays staggered by 120 ms. Each update writes the value into scales and
 * calls invalidateSelf, so the next drawFrame paints the new sizes. The listeners are stored in
 * the inherited updateListeners map, keyed by their animator.
 */
package graphics.animation.dots;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import graphics.animation.AnimatedDrawable;

import java.util.ArrayList;

/**
 * An animated drawable that paints a row of three pulsing dots.
 */
public class ThreeDotsDrawable extends AnimatedDrawable {

    /**
     * One scale per dot, read by drawFrame and written from the animator callbacks.
     */
    public float[] scales = new float[] {1,1,1};

    @Override
    public void drawFrame(Canvas canvas, Paint paint) {
        // three dots with a gap of 4 between them
        float dotRadius = (Math.min(bounds.width(), bounds.height()) - 8f) / 6f;
        // width()/2 is integer division, so an odd width of 51 gives 25.
        float startX = bounds.width() / 2 - (2 * dotRadius + 4f);
        float y = bounds.height() / 2;
        for (int i = 0 ; i < 3 ; i++) {
            canvas.save();
            canvas.translate(startX + dotRadius * i * 2 + 4f * i, y);
            // Scaling after the translate shrinks each dot about its own centre.
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, dotRadius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animations = new ArrayList<>();
        // Each dot starts 120 ms after the previous one, which makes the pulse appear to travel
        // across the row.
        int[] delays = new int[]{120,240,360};
        for (int i = 0; i < 3; i++){
            final int index = i;
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);

            ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (float)animation.getAnimatedValue();
                    invalidateSelf();
                }
            };

            updateListeners.put(scaleAnim, updateListener);
            animations.add(scaleAnim);
        }

        return animations;
    }
}
