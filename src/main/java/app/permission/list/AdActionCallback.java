/*
 * Ad listener that opens AppApkInfoActivity from the adapter's context when an interstitial is
 * dismissed or fails to show, so the detail screen is reached either way. When the ad is only
 * shown, nothing happens until it is dismissed.
 */
package app.permission.list;

import android.content.Context;
import android.content.Intent;

import com.zenberix.manager.android.activities.AppApkInfoActivity;

import ads.manager.AdListener;

public class AdActionCallback implements AdListener
{

    /**
     * Only its context is read. AdAppListAdapter sets AppUtils.selectedPackageInfo before it
     * creates this callback.
     */
    public final AdAppListAdapter adapter;


    @Override
    public void onAdDismissed()
    {
        AdAppListAdapter ad = this.adapter;
        Context context = ad.context;
        context.startActivity( new Intent( ad.context , AppApkInfoActivity.class ) );
    }


    @Override
    public void onAdFailed()
    {
        AdAppListAdapter ad = this.adapter;
        Context context = ad.context;
        context.startActivity( new Intent( ad.context , AppApkInfoActivity.class ) );
    }


    public AdActionCallback( AdAppListAdapter applicationAdapter)
    {
        this.adapter = applicationAdapter;
    }


    @Override
    public void onAdShown()
    {
    }
}
