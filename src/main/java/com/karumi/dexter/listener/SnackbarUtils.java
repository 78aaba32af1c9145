package com.karumi.dexter.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import c.c.b.b.x.o;
import c.c.b.b.x.p;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

import java.util.ArrayList;

/**
 * Builds a Snackbar on the nearest suitable ancestor of a view and hands it to p's queue.
 */
public class SnackbarUtils {
    public static void show(View view, String text, int duration, String action, View.OnClickListener onClickListener, BaseTransientBottomBar.f<Snackbar> callback) {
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
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray attributes = context.obtainStyledAttributes(Snackbar.v);
        int resourceId = attributes.getResourceId(0, -1);
        int resourceId2 = attributes.getResourceId(1, -1);
        // The attributes are recycled right after both ids are read; nothing else reads them.
        attributes.recycle();
        // The mtrl layout is used only when both attribute indexes 0 and 1 resolve to a resource;
        // a -1 for either selects the design layout. attachToRoot is false, so inflating does not
        // add the view to viewGroup.
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(((resourceId == -1 || resourceId2 == -1) ? false : true) ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, viewGroup, false);
        Snackbar snackbar = new Snackbar(context, viewGroup, contentLayout, contentLayout);
        ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getMessageView().setText(text);
        snackbar.e = duration;
        // The action is applied only when both action and listener are non-null. An empty action
        // with a listener hides the action view (8 is View.GONE) and clears its click listener.
        if (!(action == null || onClickListener == null)) {
            TextView actionView = ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getActionView();
            if (TextUtils.isEmpty(action)) {
                actionView.setVisibility(8);
                actionView.setOnClickListener(null);
                snackbar.u = false;
            } else {
                snackbar.u = true;
                actionView.setVisibility(0);
                actionView.setText(action);
                actionView.setOnClickListener(new o(snackbar, onClickListener));
            }
        }
        if (callback != null) {
            // The callback list is created on first use, so a null callback never allocates it.
            if (snackbar.m == null) {
                snackbar.m = new ArrayList<>();
            }
            snackbar.m.add(callback);
        }
        p manager = p.b();
        int i = snackbar.i();
        p.b_2 managerCallback = snackbar.o;
        // Every read and write of manager.c and manager.d below happens while holding the monitor
        // of manager.a.
        synchronized (manager.a) {
            // When the callback already matches, its record takes the new duration i and its
            // queued handler messages are removed before manager.g runs on it.
            if (manager.c(managerCallback)) {
                p.c_2 currentRecord = manager.c;
                currentRecord.b = i;
                manager.b.removeCallbacksAndMessages(currentRecord);
                manager.g(manager.c);
            } else {
                if (manager.d(managerCallback)) {
                    manager.d.b = i;
                } else {
                    manager.d = new p.c_2(i, managerCallback);
                }
                p.c_2 currentRecord = manager.c;
                // manager.c is cleared and manager.h called only when there is no current record
                // or manager.a(currentRecord, 4) returns false.
                if (currentRecord == null || !manager.a(currentRecord, 4)) {
                    manager.c = null;
                    manager.h();
                }
            }
        }
    }
}
