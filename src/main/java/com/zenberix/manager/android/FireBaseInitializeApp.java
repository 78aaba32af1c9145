package com.zenberix.manager.android;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class FireBaseInitializeApp extends MultiDexApplication {
    @Override
    public void attachBaseContext(Context base) {
        // The base context is attached before this is passed to MultiDex.install.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
