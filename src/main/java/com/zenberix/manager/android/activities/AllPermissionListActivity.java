/*
 * Shows a menu of ten permission-group cards, each wired to its own click listener that is given
 * this activity, plus a back row and a banner ad. The views are looked up once in onCreate and
 * kept in public fields, so any code holding the activity can reach them. showLoadingBeforeOpen
 * makes the loading indicator visible and posts an AllPermissionsHideRunnable to run 2000 ms
 * later. Choosing the home menu item starts Perticular_permission_App_Activity with no transition
 * animation.
 */
package com.zenberix.manager.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.AccountsPermissionClickListener;
import app.ui.listeners.AllPermissionsBackClickListener;
import app.ui.listeners.AllPermissionsHideRunnable;
import app.ui.listeners.CalendarPermissionClickListener;
import app.ui.listeners.CameraPermissionClickListener;
import app.ui.listeners.ContactsPermissionClickListener;
import app.ui.listeners.LocationPermissionClickListener;
import app.ui.listeners.MicrophonePermissionClickListener;
import app.ui.listeners.PhonePermissionClickListener;
import app.ui.listeners.SensorsPermissionClickListener;
import app.ui.listeners.SmsPermissionClickListener;
import app.ui.listeners.StoragePermissionClickListener;

import ads.manager.AdManager;

import com.zenberix.manager.android.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AllPermissionListActivity extends AppCompatActivity {
    /**
     * Shown by showLoadingBeforeOpen. Nothing in this class hides it again.
     */
    public AVLoadingIndicatorView loadingIndicator;
    public FrameLayout adLayout;
    public RelativeLayout backLayout;
    public CardView calendarCard,cameraCard,contactCard,accountCard,locationCard,microphoneCard,phoneCard,smsCard,sensorsCard,storageCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout. An id missing from it returns null, and
        // the next cast or setOnClickListener call throws.
        setContentView(R.layout.activity_permissions_list);

        backLayout = (RelativeLayout) findViewById(R.id.rel_back);
        backLayout.setOnClickListener(new AllPermissionsBackClickListener(this));

        calendarCard = (CardView) findViewById(R.id.menu_calender_card_view);
        cameraCard = (CardView) findViewById(R.id.menu_camera_card_view);
        contactCard = (CardView) findViewById(R.id.menu_contact_card_view);
        accountCard = (CardView) findViewById(R.id.menu_account_card_view);
        locationCard = (CardView) findViewById(R.id.menu_location_card_view);
        microphoneCard = (CardView) findViewById(R.id.menu_microphone_card_view);
        phoneCard = (CardView) findViewById(R.id.menu_phone_card_view);
        smsCard = (CardView) findViewById(R.id.menu_sms_card_view);
        sensorsCard = (CardView) findViewById(R.id.menu_sensors_card_view);
        storageCard = (CardView) findViewById(R.id.menu_storage_card_view);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.apps_av_loading);

        adLayout = (FrameLayout) findViewById(R.id.ad_layout);
        // The banner goes into adLayout. The activity is passed both to getInstance and as the
        // first argument of loadBanner.
        AdManager.getInstance(AllPermissionListActivity.this).loadBanner(this,adLayout);

        // Each listener gets this same activity instance, giving it access to the public fields
        // and to showLoadingBeforeOpen.
        calendarCard.setOnClickListener(new CalendarPermissionClickListener(this));
        cameraCard.setOnClickListener(new CameraPermissionClickListener(this));
        contactCard.setOnClickListener(new ContactsPermissionClickListener(this));
        accountCard.setOnClickListener(new AccountsPermissionClickListener(this));
        locationCard.setOnClickListener(new LocationPermissionClickListener(this));
        microphoneCard.setOnClickListener(new MicrophonePermissionClickListener(this));
        phoneCard.setOnClickListener(new PhonePermissionClickListener(this));
        smsCard.setOnClickListener(new SmsPermissionClickListener(this));
        sensorsCard.setOnClickListener(new SensorsPermissionClickListener(this));
        storageCard.setOnClickListener(new StoragePermissionClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home item starts the other screen. Super is still called afterwards, so the
        // return value comes from super in every case.
        if (menuItem.getItemId() == android.R.id.home) {
            startActivity(new Intent(AllPermissionListActivity.this, Perticular_permission_App_Activity.class));
            // Zero for both resources turns off the enter and exit animations for this switch.
            overridePendingTransition(0, 0);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void showLoadingBeforeOpen(){
        loadingIndicator.setVisibility(View.VISIBLE);
        // The no-argument Handler binds to the calling thread's Looper. This must therefore run on
        // a thread that has one, normally the UI thread, and the runnable then runs on that
        // thread.
        Handler handler = new Handler();
        // The runnable is posted with a fixed delay of 2000 ms, measured from this call.
        handler.postDelayed(new AllPermissionsHideRunnable(this),2000);
    }
}
