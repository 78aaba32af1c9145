/*
 * RecyclerView adapter over AppInfo entries with the app_row_ads layout. A row tap goes through an
 * AdItemClickListener, which shows an interstitial and leaves both the selection and the launch of
 * AppApkInfoActivity to AdDialogCallback. Only the name is trimmed. Every other field is shown as
 * given, after passing through a StringBuilder.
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

public class AdItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public final Context context;
    /**
     * Elements are cast to AppInfo on bind, so every element must be one.
     */
    public final List<Object> items;



    public class AdItemViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView icon;
        public TextView appName;
        public RelativeLayout mainLayout;
        public TextView lastModify;
        public TextView versionText;
        public TextView installText;
        public TextView packageText;


        public AdItemViewHolder( View view )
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
     * There is a single view type, and onCreateViewHolder ignores the type argument.
     */
    @Override
    public int getItemViewType( int i )
    {
        return 0;
    }


    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder , int i )
    {
        AdItemViewHolder adItemViewHolder = (AdItemViewHolder) holder;
        AppInfo appInfo = (AppInfo) this.items.get( i );
        // Only name is dereferenced, so a null name throws NullPointerException while a null in
        // any other field does not.
        String name = appInfo.name.trim();
        String packageName = appInfo.packageName;
        String versionName = appInfo.versionName;
        String installDate = appInfo.installDate;
        String updateDate = appInfo.updateDate;
        adItemViewHolder.icon.setImageDrawable( appInfo.icon );
        TextView textview = adItemViewHolder.appName;
        StringBuilder sb = new StringBuilder();
        // Appending the empty string first changes nothing. StringBuilder turns a null field into
        // the text "null", so a null updateDate shows as null in lastModify.
        sb.append( "" );
        sb.append( name );
        textview.setText( sb.toString() );
        TextView textView = adItemViewHolder.packageText;
        StringBuilder sb2 = new StringBuilder();
        sb2.append( "" );
        sb2.append( packageName );
        textView.setText( sb2.toString() );
        TextView textView2 = adItemViewHolder.installText;
        StringBuilder sb3 = new StringBuilder();
        sb3.append( "" );
        sb3.append( installDate );
        textView2.setText( sb3.toString() );
        TextView textView3 = adItemViewHolder.lastModify;
        StringBuilder sb4 = new StringBuilder();
        sb4.append( "" );
        sb4.append( updateDate );
        textView3.setText( sb4.toString() );
        TextView textView4 = adItemViewHolder.versionText;
        StringBuilder sb5 = new StringBuilder();
        sb5.append( "" );
        sb5.append( versionName );
        textView4.setText( sb5.toString() );
        // A new listener on each bind captures this row's AppInfo, so a recycled view taps through
        // to the entry bound to it last.
        adItemViewHolder.mainLayout.setOnClickListener( new AdItemClickListener( this , appInfo ) );
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup , int i )
    {
        return new AdItemViewHolder( LayoutInflater.from( viewGroup.getContext() ).inflate( R.layout.app_row_ads , viewGroup , false ) );
    }


    public AdItemAdapter( Context context , List<Object> list )
    {
        this.context = context;
        this.items = list;
    }
}
