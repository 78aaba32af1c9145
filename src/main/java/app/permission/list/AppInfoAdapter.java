/*
 * Lists AppInfo entries with app_row_ads and opens the detail screen on tap with no ad step.
 * Binding trims the entry's fields and shows them. The row's click handler stores the entry's
 * PackageInfo in AppUtils.selectedPackageInfo, then starts AppApkInfoActivity from the adapter's
 * context.
 */
package app.permission.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenberix.manager.android.R;
import com.zenberix.manager.android.activities.AppApkInfoActivity;

import java.util.List;

import app.AppUtils;
import ads.manager.AppInfo;

public class AppInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public final Context context;
    /**
     * Shared by reference with the caller. Every element must be an AppInfo, because binding casts
     * it.
     */
    public final List<Object> items;


    /**
     * Caches the row's seven views when the holder is created, so each bind only sets values.
     */
    public class AdInfoViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView icon;
        public TextView appName;
        public RelativeLayout mainLayout;
        public TextView lastModify;
        public TextView versionText;
        public TextView installText;
        public TextView packageText;


        public AdInfoViewHolder( View view )
        {
            super( view );

            this.icon = (ImageView) view.findViewById( R.id.icon_iv );
            this.mainLayout = (RelativeLayout) itemView.findViewById( R.id.app_row_main_layout );
            this.appName = (TextView) itemView.findViewById( R.id.appname );
            this.packageText = (TextView) itemView.findViewById( R.id.package_tv );
            this.versionText = (TextView) itemView.findViewById( R.id.version_tv );
            this.installText = (TextView) itemView.findViewById( R.id.install_tv );
            this.lastModify = (TextView) itemView.findViewById( R.id.lastmodify );
        }
    }


    @Override
    public int getItemCount()
    {
        return this.items.size();
    }


    /**
     * There is one view type, so the type argument of onCreateViewHolder carries no information.
     */
    @Override
    public int getItemViewType(int i)
    {
        return 0;
    }


    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder , int i )
    {
        final AdInfoViewHolder adInfoViewHolder = (AdInfoViewHolder) holder;
        final AppInfo appInfo = (AppInfo) this.items.get( i );
        // trim() needs name, packageName, installDate and updateDate to be non-null. versionName
        // is shown as is.
        final String name = appInfo.name.trim();
        String packageName = appInfo.packageName.trim();
        final String versionName = appInfo.versionName;
        String installDate = appInfo.installDate.trim();
        String updateDate = appInfo.updateDate.trim();
        adInfoViewHolder.icon.setImageDrawable( appInfo.icon );
        adInfoViewHolder.appName.setText( name );
        adInfoViewHolder.packageText.setText( packageName );
        adInfoViewHolder.installText.setText( installDate );
        adInfoViewHolder.lastModify.setText( updateDate );
        adInfoViewHolder.versionText.setText( versionName );
        // Replaces any listener from an earlier bind, so a recycled row opens the entry it now
        // shows.
        adInfoViewHolder.mainLayout.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {
                // Written before startActivity, so the selection is set by the time the activity
                // is launched.
                AppUtils.selectedPackageInfo = appInfo.packageInfo;

                // No FLAG_ACTIVITY_NEW_TASK is added, so the context given to the constructor
                // needs to be an Activity for this launch to work.
                AppInfoAdapter.this.context.startActivity( new Intent( AppInfoAdapter.this.context , AppApkInfoActivity.class ) );
            }
        } );
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup , int i )
    {
        return new AdInfoViewHolder( LayoutInflater.from( viewGroup.getContext() ).inflate( R.layout.app_row_ads , viewGroup , false ) );
    }


    public AppInfoAdapter( Context context , List<Object> list )
    {
        this.context = context;
        this.items = list;
    }
}
