/*
 * Ad listener used by AdItemClickListener. When the interstitial is dismissed or fails, it stores
 * the tapped item's PackageInfo in AppUtils.selectedPackageInfo and then starts AppApkInfoActivity
 * from the item adapter's context.
 */
package app.permission.list;

import android.content.Intent;

import com.zenberix.manager.android.activities.AppApkInfoActivity;

import app.AppUtils;
import ads.manager.AdListener;

public class AdDialogCallback implements AdListener
{

    public final AdItemClickListener clickListener;


    @Override
    public void onAdDismissed()
    {
        // Unlike AdActionCallback, the selection is written here after the ad, so it matches the
        // item this callback was built for.
        AppUtils.selectedPackageInfo = AdDialogCallback.this.clickListener.item.packageInfo;

        clickListener.adapter.context.startActivity( new Intent( this.clickListener.adapter.context , AppApkInfoActivity.class ) );
    }



    @Override
    public void onAdFailed() {
        AppUtils.selectedPackageInfo = AdDialogCallback.this.clickListener.item.packageInfo;
        clickListener.adapter.context.startActivity( new Intent( this.clickListener.adapter.context , AppApkInfoActivity.class ) );
    }

    @Override
    public void onAdShown() {

    }

    public AdDialogCallback( AdItemClickListener cl)
    {
        this.clickListener = cl;
    }
}
