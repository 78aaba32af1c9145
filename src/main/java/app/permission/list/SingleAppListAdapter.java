/*
 * Lists PermissionItem entries with single_app_row. Each row shows the item's title and icon, a
 * switch set from its granted flag, and text colored by its dangerous flag. Tapping a switch goes
 * to a SingleAppClickListener holding the item's PackageInfo, which selects that package and opens
 * AppApkInfoActivity.
 */
package app.permission.list;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenberix.manager.android.R;

import java.util.ArrayList;

import ads.manager.PermissionItem;

public class SingleAppListAdapter extends RecyclerView.Adapter
{

    public Context context;
    /**
     * Set to each item as it is bound. Binding reads granted and dangerous through it, and it is
     * the same object as permissionItem.
     */
    public PermissionItem currentEntry;
    /**
     * The constructor replaces this empty list with its argument, so a null argument leaves items
     * null and getItemCount throws.
     */
    public ArrayList<PermissionItem> items = new ArrayList<>();



    public class SingleAppViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView icon;
        public TextView nameText;
        public Switch toggle;


        public SingleAppViewHolder( View view )
        {
            super( view );
            this.icon = (ImageView) view.findViewById( R.id.icon_iv );
            this.nameText = (TextView) view.findViewById( R.id.per_name_txt );
            this.toggle = (Switch) view.findViewById( R.id.permission_toggle );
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
        SingleAppViewHolder singleAppViewHolder = (SingleAppViewHolder) holder;
        PermissionItem permissionItem = this.items.get( i );
        this.currentEntry = permissionItem;
        final String str = permissionItem.title;
        final PackageInfo packageInfo = permissionItem.packageInfo;
        // Uses the item's Drawable as the background, and a null icon clears the background.
        singleAppViewHolder.icon.setBackground( permissionItem.icon );
        if ( this.currentEntry.granted )
        {
            singleAppViewHolder.toggle.setChecked( true );
        }
        else
        {
            singleAppViewHolder.toggle.setChecked( false );
        }
        // Dangerous entries are shown in material_red, all others in action_color.
        if ( this.currentEntry.dangerous )
        {
            singleAppViewHolder.nameText.setTextColor( this.context.getResources().getColor( R.color.material_red ) );
        }
        else
        {
            singleAppViewHolder.nameText.setTextColor( this.context.getResources().getColor( R.color.action_color ) );
        }
        singleAppViewHolder.nameText.setText( str );
        // The PackageInfo is captured on each bind, so the tap opens the package of the item shown
        // in this row.
        singleAppViewHolder.toggle.setOnClickListener( new SingleAppClickListener( this , packageInfo ) );
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup , int i )
    {
        return new SingleAppViewHolder( LayoutInflater.from( viewGroup.getContext() ).inflate( R.layout.single_app_row , viewGroup , false ) );
    }


    public SingleAppListAdapter( Context context , ArrayList<PermissionItem> arrayList )
    {
        this.context = context;
        this.items = arrayList;
    }
}
