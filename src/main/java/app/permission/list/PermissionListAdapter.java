/*
 * Shows one row per PermissionItem with app_row. Each row has a switch reflecting whether the
 * permission is granted, a label colored by whether it is dangerous, and an icon chosen by
 * matching the label against known permission-group names. The switch does not change a permission
 * itself. Tapping it opens the system settings page through AppSettingsClickListener, which reads
 * this adapter's currentEntry. context, items and currentEntry are public and mutable, and the
 * listener shares them.
 */
package app.permission.list;

import android.content.Context;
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
import app.util.ResourceUtils;

public class PermissionListAdapter extends RecyclerView.Adapter
{

    /**
     * Set to each item as it is bound, so it holds whichever item was bound most recently.
     * AppSettingsClickListener reads it when a switch is tapped.
     */
    public PermissionItem currentEntry;
    public Context context;
    /**
     * getItemCount dereferences this list without a null check, so it must be set before the
     * RecyclerView asks for a count.
     */
    public ArrayList<PermissionItem> items;


    public class PermissionViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView icon;
        public TextView nameText;
        public Switch toggle;


        public PermissionViewHolder( View view )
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
        PermissionViewHolder permissionViewHolder = (PermissionViewHolder) holder;
        PermissionItem permissionItem = this.items.get( i );
        this.currentEntry = permissionItem;
        final String str = permissionItem.label;
        // setChecked is called in both branches, so a recycled switch never keeps the previous
        // row's state.
        if ( permissionItem.granted )
        {
            permissionViewHolder.toggle.setChecked( true );
        }
        else
        {
            permissionViewHolder.toggle.setChecked( false );
        }
        // Dangerous entries are shown in material_red, all others in action_color.
        if ( this.currentEntry.dangerous )
        {
            permissionViewHolder.nameText.setTextColor( this.context.getResources().getColor( R.color.material_red ) );
        }
        else
        {
            permissionViewHolder.nameText.setTextColor( this.context.getResources().getColor( R.color.action_color ) );
        }
        permissionViewHolder.nameText.setText( str );
        // These checks are separate ifs rather than else-if, so every match sets the background
        // and the last matching check wins. When none matches, the background is left as it was,
        // which for a recycled row is the previous row's icon.
        if ( ResourceUtils.matchesString( this.context , R.string.permission_name_calendar , str ) )
        {
            permissionViewHolder.icon.setBackgroundResource( R.drawable.calender );
        }
        if ( ResourceUtils.matchesString( this.context , R.string.permission_name_camera , str ) )
        {
            permissionViewHolder.icon.setBackgroundResource( R.drawable.camera );
        }
        if ( ResourceUtils.matchesString( this.context , R.string.permission_name_contacts , str ) )
        {
            permissionViewHolder.icon.setBackgroundResource( R.drawable.contact );
        }
        // The accounts group reuses the contact drawable.
        if ( ResourceUtils.matchesString( this.context , R.string.permission_name_accounts , str ) )
        {
            permissionViewHolder.icon.setBackgroundResource( R.drawable.contact );
        }
        if ( ResourceUtils.matchesString( this.context , R.string.permission_name_location , str ) )
        {
            permissionViewHolder.icon.setBackgroundResource( R.drawable.location );
        }
        if ( ResourceUtils.matchesString( this.context , R.string.permission_name_microphone , str ) )
        {
            permissionViewHolder.icon.setBackgroundResource( R.drawable.microphone );
        }
        if ( ResourceUtils.matchesString( this.context , R.string.permission_name_phone , str ) )
        {
            permissionViewHolder.icon.setBackgroundResource( R.drawable.telephone );
        }
        if ( ResourceUtils.matchesString( this.context , R.string.permission_name_sensors , str ) )
        {
            permissionViewHolder.icon.setBackgroundResource( R.drawable.body_sensor );
        }
        if ( ResourceUtils.matchesString( this.context , R.string.permission_name_sms , str ) )
        {
            permissionViewHolder.icon.setBackgroundResource( R.drawable.sms );
        }
        if ( ResourceUtils.matchesString( this.context , R.string.permission_name_storage , str ) )
        {
            permissionViewHolder.icon.setBackgroundResource( R.drawable.storage );
        }
        // A new listener on each bind holds only the adapter. The package it opens comes from
        // currentEntry at click time.
        permissionViewHolder.toggle.setOnClickListener( new AppSettingsClickListener( this ) );
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup , int i )
    {
        // app_row must contain icon_iv, per_name_txt and permission_toggle, the IDs the holder
        // looks up.
        return new PermissionViewHolder( LayoutInflater.from( viewGroup.getContext() ).inflate( R.layout.app_row , viewGroup , false ) );
    }


    public PermissionListAdapter( Context context , ArrayList<PermissionItem> arrayList )
    {
        this.context = context;
        this.items = arrayList;
    }
}
