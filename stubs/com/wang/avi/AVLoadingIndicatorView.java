// Stand-in for com.wang.avi:library's AVLoadingIndicatorView, which no registry here serves: a View
// that draws the project's own ThreeDotsDrawable, running its animation while it is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import graphics.animation.dots.ThreeDotsDrawable;

public class AVLoadingIndicatorView extends View {
    /**
     * The indicator is always a ThreeDotsDrawable, and the indicatorName attribute is ignored,
     * unlike the library, which builds whichever indicator that attribute names.
     */
    private final ThreeDotsDrawable indicator = new ThreeDotsDrawable();

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator.setCallback(this);
    }

    public ThreeDotsDrawable getIndicator() {
        return indicator;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        indicator.setBounds(0, 0, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        indicator.draw(canvas);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        indicator.stop();
        super.onDetachedFromWindow();
    }

    private void updateAnimation() {
        if (isShown()) {
            indicator.start();
        } else {
            indicator.stop();
        }
    }
}
