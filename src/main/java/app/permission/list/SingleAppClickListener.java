/*
 * Switch tap handler for SingleAppListAdapter rows. It writes the captured PackageInfo to
 * AppUtils.selectedPackageInfo and then starts AppApkInfoActivity from the adapter's context, so
 * the selection is in place before the launch.
 */
package app.permission.list;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.zenberix.manager.android.activities.AppApkInfoActivity;

import app.AppUtils;

public class SingleAppClickListener implements View.OnClickListener
{

    public final SingleAppListAdapter adapter;
    public final PackageInfo info;


    @Override
    public void onClick( View view )
    {
        AppUtils.selectedPackageInfo = this.info;
        Context context = this.adapter.context;
        context.startActivity( new Intent( this.adapter.context , AppApkInfoActivity.class ) );
    }


    public SingleAppClickListener( SingleAppListAdapter singleAppListAdapter , PackageInfo packageInfo )
    {
        this.adapter = singleAppListAdapter;
        this.info = packageInfo;
    }
}
