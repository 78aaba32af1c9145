/*
 * Opens the system app-details settings page for the package in the adapter's currentEntry, in a
 * new task that is kept out of history and recents. The intent is started from the static
 * AppApkInfoActivity.activity, not from the adapter's context.
 */
package app.permission.list;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenberix.manager.android.activities.AppApkInfoActivity;

public class AppSettingsClickListener implements View.OnClickListener
{

    public final PermissionListAdapter adapter;


    @Override
    public void onClick( View view )
    {
        try
        {
            String str = this.adapter.currentEntry.packageName;
            Intent intent = new Intent( "android.settings.APPLICATION_DETAILS_SETTINGS" );
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            // Uri.fromParts builds a package: URI, so the package name com.example.app gives
            // package:com.example.app, which names the app to the settings page.
            intent.setData( Uri.fromParts( "package" , str , null ) );
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            intent.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY );
            intent.addFlags( Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS );
            AppApkInfoActivity.activity.startActivity( intent );
        }
        catch ( ActivityNotFoundException e )
        {
            e.printStackTrace();
        }
    }


    public AppSettingsClickListener( PermissionListAdapter perListAdapter )
    {
        this.adapter = perListAdapter;
    }
}
