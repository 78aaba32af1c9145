/*
 * Checks widgets bundled into the app, outside any app screen: the loading indicator, the
 * three-dot drawable and the snackbar helper. Each test adds its views to the content frame of a
 * bare AppCompatActivity made in setUp. Snackbar tests run the main looper for a second so that
 * the posted show and its callbacks happen before anything is asserted.
 */
package com.zenberix.manager.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.listener.SnackbarUtils;
import com.wang.avi.AVLoadingIndicatorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import graphics.animation.dots.ThreeDotsDrawable;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private AppCompatActivity activity;
    private FrameLayout content;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        content = activity.findViewById(android.R.id.content);
    }

    @Test
    public void loadingIndicatorAnimatesItsDotsOnlyWhileShown() {
        // The indicator's dot animators must run once it is attached and visible, stop when it is
        // set to GONE, and run again when it is shown again.
        AVLoadingIndicatorView loading = new AVLoadingIndicatorView(activity, null);
        content.addView(loading, new FrameLayout.LayoutParams(50, 50));
        assertTrue(dotsAnimated(loading));
        loading.setVisibility(View.GONE);
        assertFalse(dotsAnimated(loading));
        loading.setVisibility(View.VISIBLE);
        assertTrue(dotsAnimated(loading));
    }

    // Robolectric plays animations through at once when the looper runs, so this is read before it does.
    private static boolean dotsAnimated(AVLoadingIndicatorView loading) {
        // animators is the indicator's list of dot animations; exactly three are expected, and
        // each must have started.
        List<ValueAnimator> dots = loading.getIndicator().animators;
        return dots.size() == 3 && dots.stream().allMatch(ValueAnimator::isStarted);
    }

    @Test
    public void threeDotsAreCentredInTheirBounds() {
        List<Float> centres = new ArrayList<>();
        ThreeDotsDrawable dots = new ThreeDotsDrawable();
        // The drawable translates the canvas to each dot's centre before drawing it, and the
        // Canvas override records each x offset. With a width of 50 the middle dot sits at 25, and
        // the outer dots sit 18 to either side at 7 and 43, so the row is centred.
        dots.setBounds(0, 0, 50, 50);
        dots.draw(new Canvas() {
            @Override
            public void translate(float dx, float dy) {
                centres.add(dx);
            }
        });
        assertEquals(List.of(7f, 25f, 43f), centres);
    }

    @Test
    public void snackbarShowsTextDurationAndAction() {
        TextView view = new TextView(activity);
        content.addView(view);
        List<Snackbar> shown = new ArrayList<>();
        List<View> clicked = new ArrayList<>();
        // Passes text, duration, action label, click listener and callback; the callback only
        // collects the snackbar it is told was shown.
        SnackbarUtils.show(view, "Saved", Snackbar.LENGTH_LONG, "Undo", clicked::add, new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onShown(Snackbar snackbar) {
                shown.add(snackbar);
            }
        });
        // Running the looper for a second lets the posted show finish, so onShown has fired once
        // by the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, shown.size());
        Snackbar snackbar = shown.get(0);
        assertEquals(Snackbar.LENGTH_LONG, snackbar.getDuration());
        assertEquals("Saved", ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).getText().toString());
        TextView action = snackbar.getView().findViewById(R.id.snackbar_action);
        assertEquals("Undo", action.getText().toString());
        action.performClick();
        // The action's click listener receives exactly one call.
        assertEquals(1, clicked.size());
    }

    @Test
    public void snackbarWithAnEmptyActionHidesIt() {
        TextView view = new TextView(activity);
        content.addView(view);
        // An empty action label and a null callback are both accepted; the label alone decides
        // that the action view is hidden.
        SnackbarUtils.show(view, "Saved", Snackbar.LENGTH_SHORT, "", v -> { }, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The snackbar is searched for from the content frame, since the TextView sits directly in
        // that frame and it is where the snackbar is added.
        assertEquals(View.GONE, content.findViewById(R.id.snackbar_action).getVisibility());
    }

    @Test
    public void snackbarGoesToTheNearestCoordinatorOrTheContentFrame() {
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        FrameLayout frame = new FrameLayout(activity);
        TextView inCoordinator = new TextView(activity);
        TextView inFrame = new TextView(activity);
        coordinator.addView(inCoordinator);
        frame.addView(inFrame);
        content.addView(coordinator);
        content.addView(frame);
        // Shown from a view inside a CoordinatorLayout, the snackbar is added to that coordinator.
        SnackbarUtils.show(inCoordinator, "One", Snackbar.LENGTH_SHORT, null, null, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(coordinator, snackbarIn(coordinator).getParent());

        SnackbarUtils.show(inFrame, "Two", Snackbar.LENGTH_SHORT, null, null, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Shown from a view inside a plain FrameLayout, it goes up to the content frame and is
        // added as its last child, above the coordinator and the frame.
        assertEquals(content.getChildCount() - 1, content.indexOfChild(snackbarIn(content)));

        try {
            // A view with no parent gives the snackbar nowhere to attach, so show throws
            // IllegalArgumentException; the empty catch is the passing path.
            SnackbarUtils.show(new TextView(activity), "Three", Snackbar.LENGTH_SHORT, null, null, null);
            fail("no parent");
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * Looks only at direct children and returns the first SnackbarLayout, failing when the parent
     * holds none.
     */
    private static View snackbarIn(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof Snackbar.SnackbarLayout) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError("no snackbar in " + parent);
    }
}
