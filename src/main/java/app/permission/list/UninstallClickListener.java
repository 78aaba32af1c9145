package app.permission.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

/**
 * Starts the system uninstall flow for one package and drops its row from the adapter's list.
 */
public final class UninstallClickListener implements View.OnClickListener
{

    public final AppListAdapter adapter;
    public final String packageName;
    public final int position;


    @Override
    public final void onClick( View view )
    {
        AppListAdapter adapter = this.adapter;
        String str = this.packageName;
        int i = this.position;
        Objects.requireNonNull( adapter );
        Intent intent = new Intent( "android.intent.action.UNINSTALL_PACKAGE" );
        StringBuilder sb = new StringBuilder();
        sb.append( "package:" );
        sb.append( str );
        // This yields a URI such as "package:com.example.app".
        intent.setData( Uri.parse( sb.toString() ) );
        intent.putExtra( "android.intent.extra.RETURN_RESULT" , true );
        Context context = adapter.context;
        context.startActivity( intent );
        // The row is removed as soon as the request is sent, without waiting for the user's
        // answer. The rows below are bound again, so each listener holds its row's new position.
        adapter.items.remove( i );
        adapter.notifyItemRangeRemoved( i , 1 );
        adapter.notifyItemRangeChanged( i , adapter.items.size() - i );
    }


    public UninstallClickListener( AppListAdapter appListAdapter , String str , int i )
    {
        this.adapter = appListAdapter;
        this.packageName = str;
        this.position = i;
    }
}
