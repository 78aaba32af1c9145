package com.zenberix.manager.android;

import android.content.Context;

import b.p.a_2;
import b.p.b_2;

public class FireBaseInitializeApp extends b_2 {
    @Override
    public void attachBaseContext(Context base) {
        // The base context is attached before this is passed to a_2.e.
        super.attachBaseContext(base);
        a_2.e(this);
    }
}
