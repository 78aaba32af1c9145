package com.karumi.dexter.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Builds a Snackbar on the nearest suitable ancestor of a view and shows it.
 */
public class SnackbarUtils {
    public static void show(View view, String text, int duration, String action, View.OnClickListener onClickListener, BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        ViewGroup viewGroup = null;
        // Walk up to a CoordinatorLayout or the content frame, remembering the last FrameLayout as a fallback
        while (true) {
            if (view instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    viewGroup = (ViewGroup) view;
                    break;
                }
                // A FrameLayout that is not the content frame is only a fallback; the walk keeps
                // climbing so that a CoordinatorLayout or the content frame higher up replaces it.
                viewGroup = (ViewGroup) view;
            }
            // A null starting view ends the loop with viewGroup still null, which leads to the
            // exception below.
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
            if (view == null) {
                break;
            }
        }
        if (viewGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Snackbar snackbar = Snackbar.make(viewGroup, text, duration);
        // The action is applied only when both action and listener are non-null. An empty action
        // with a listener hides the action view.
        if (!(action == null || onClickListener == null)) {
            snackbar.setAction(action, onClickListener);
        }
        if (callback != null) {
            snackbar.addCallback(callback);
        }
        snackbar.show();
    }
}
