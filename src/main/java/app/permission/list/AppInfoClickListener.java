/*
 * Tap handler for AppListAdapter rows. It stores the bound AppInfo's PackageInfo in
 * AppUtils.selectedPackageInfo and then starts AppApkInfoActivity from the adapter's context.
 */
package app.permission.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenberix.manager.android.activities.AppApkInfoActivity;

import java.util.Objects;

import app.AppUtils;
import ads.manager.AppInfo;

public final class AppInfoClickListener implements View.OnClickListener
{

    public final AppListAdapter adapter;
    public final AppInfo item;


    @Override
    public final void onClick( View view )
    {
        AppListAdapter adapter = this.adapter;
        AppInfo item = this.item;
        // Throws NullPointerException for a null adapter before the shared selection is changed. A
        // null item fails on the next line instead.
        Objects.requireNonNull( adapter );
        AppUtils.selectedPackageInfo = item.packageInfo;
        Context context = adapter.context;
        context.startActivity( new Intent( adapter.context , AppApkInfoActivity.class ) );
    }


    public AppInfoClickListener( AppListAdapter adapter , AppInfo item )
    {
        this.adapter = adapter;
        this.item = item;
    }
}
