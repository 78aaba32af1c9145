/*
 * Lists AppInfo entries with app_row_ads and an optional delete button on each row. A row tap goes
 * to an AppInfoClickListener, which opens the detail screen. The delete button goes to an
 * UninstallClickListener carrying the row's package name and position. Whether the button is shown
 * is fixed at construction by showDelete.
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

import ads.manager.AppInfo;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public final Context context;
    public final List<Object> items;
    /**
     * This field is final, so every row of one adapter gets the same choice, and changing it needs
     * a new adapter.
     */
    public final boolean showDelete;


    public class AppViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView deleteButton;
        public ImageView icon;
        public RelativeLayout mainLayout;
        public TextView appName;
        public TextView installText;
        public TextView lastModify;
        public TextView packageText;
        public TextView versionText;


        public AppViewHolder( View view )
        {
            super( view );

            icon = (ImageView) view.findViewById( R.id.icon_iv );
            // app_row_ads must contain delBtn, because every bind calls setOnClickListener on it.
            deleteButton = (ImageView) itemView.findViewById( R.id.delBtn );
            mainLayout = (RelativeLayout) itemView.findViewById( R.id.app_row_main_layout );
            appName = (TextView) itemView.findViewById( R.id.appname );
            packageText = (TextView) itemView.findViewById( R.id.package_tv );
            versionText = (TextView) itemView.findViewById( R.id.version_tv );
            installText = (TextView) itemView.findViewById( R.id.install_tv );
            lastModify = (TextView) itemView.findViewById( R.id.lastmodify );
        }

    }


    @Override
    public int getItemCount()
    {
        return this.items.size();
    }


    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder , int i )
    {
        final AppViewHolder appViewHolder = (AppViewHolder) holder;
        // Every element must be an AppInfo, and name, packageName, installDate and updateDate
        // must be non-null, or binding throws.
        final AppInfo appInfo = (AppInfo) this.items.get( i );
        final String name = appInfo.name.trim();
        String packageName = appInfo.packageName.trim();
        String versionName = appInfo.versionName;
        String installDate = appInfo.installDate.trim();
        String updateDate = appInfo.updateDate.trim();
        appViewHolder.icon.setImageDrawable( appInfo.icon );
        appViewHolder.appName.setText( name );
        appViewHolder.packageText.setText( packageName );
        appViewHolder.versionText.setText( versionName );
        appViewHolder.installText.setText( installDate );
        appViewHolder.lastModify.setText( updateDate );
        // A new listener on each bind ties the tap to this row's AppInfo.
        appViewHolder.mainLayout.setOnClickListener( new AppInfoClickListener( this , appInfo ) );
        // Only ever sets VISIBLE. When showDelete is false, the button keeps the visibility it was
        // inflated with.
        if ( this.showDelete )
        {
            appViewHolder.deleteButton.setVisibility( View.VISIBLE );
        }
        // The listener is attached whether or not the button is shown. It receives the trimmed
        // package name and the position at bind time.
        appViewHolder.deleteButton.setOnClickListener( new UninstallClickListener( this , packageName , i ) );
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup , int i )
    {
        return new AppViewHolder( LayoutInflater.from( viewGroup.getContext() ).inflate( R.layout.app_row_ads , viewGroup , false ) );
    }


    public AppListAdapter( Context context , List<Object> list , boolean showDelete )
    {
        this.context = context;
        this.items = list;
        this.showDelete = showDelete;
    }
}
