/*
 * Lists installed-app entries in a RecyclerView with the app_row_ads layout, one AppInfo per row.
 * Binding copies the entry's icon, name, package, version and dates into the row. A tap on the row
 * stores the entry's PackageInfo in AppUtils.selectedPackageInfo, then asks AdManager to show an
 * interstitial with an AdActionCallback, which opens AppApkInfoActivity once the ad is dismissed
 * or fails. The list is held by reference, so changes made by the caller appear after the adapter
 * is notified.
 */
package app.permission.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenberix.manager.android.R;

import java.util.List;

import app.AppUtils;
import ads.manager.AdManager;
import ads.manager.AppInfo;

public class AdAppListAdapter extends RecyclerView.Adapter< RecyclerView.ViewHolder >
{

    public final Context context;
    /**
     * Every element must be an AppInfo, because onBindViewHolder casts without checking and any
     * other type throws ClassCastException.
     */
    public final List< Object > items;


    /**
     * Looks up the row's views once, when the holder is created, so each later bind of a recycled
     * row only sets values.
     */
    public class AdAppViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView icon;

        public TextView appName;

        public RelativeLayout mainLayout;

        public TextView lastModify;

        public TextView versionText;

        public TextView installText;

        public TextView packageText;


        public AdAppViewHolder( View view )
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
     * There is a single view type, so onCreateViewHolder ignores its type argument.
     */
    @Override
    public int getItemViewType(int i)
    {
        return 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder , int i)
    {
        final AdAppViewHolder adAppViewHolder = (AdAppViewHolder) holder;
        final AppInfo appInfo = (AppInfo) this.items.get( i );
        // trim() needs name, packageName, installDate and updateDate to be non-null. versionName
        // is shown as is.
        final String name = appInfo.name.trim();
        final String packageName = appInfo.packageName.trim();
        final String versionName = appInfo.versionName;
        final String installDate = appInfo.installDate.trim();
        String updateDate = appInfo.updateDate.trim();
        adAppViewHolder.icon.setImageDrawable( appInfo.icon );
        adAppViewHolder.appName.setText( name );
        adAppViewHolder.packageText.setText( packageName );
        adAppViewHolder.installText.setText( installDate );
        adAppViewHolder.lastModify.setText( updateDate );
        adAppViewHolder.versionText.setText( versionName );
        // Replaces the listener from any earlier bind, so a recycled row acts on the entry it now
        // shows.
        adAppViewHolder.mainLayout.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {
                // The selection is written before the ad is requested, so it is already in place
                // when AdActionCallback starts the activity after dismissal or failure.
                AppUtils.selectedPackageInfo = appInfo.packageInfo;
                AdAppListAdapter adAppListAdapter = AdAppListAdapter.this;
                // Each tap builds a new callback that keeps this adapter only to reach its
                // context.
                AdManager.getInstance( adAppListAdapter.context).showInterstitial(new AdActionCallback( adAppListAdapter));
            }
        } );
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup , int i )
    {
        return new AdAppViewHolder( LayoutInflater.from( viewGroup.getContext() ).inflate( R.layout.app_row_ads , viewGroup , false ) );
    }


    public AdAppListAdapter( Context context , List< Object > list )
    {
        this.context = context;
        this.items = list;
    }
}
