package app.permission.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

/**
 * Starts the system uninstall flow for one package, asking for its result.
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
        // The row's position is the request code. The screen drops the row only once the
        // uninstall reports success, so a cancelled one keeps it.
        ( (Activity) context ).startActivityForResult( intent , i );
    }


    public UninstallClickListener( AppListAdapter appListAdapter , String str , int i )
    {
        this.adapter = appListAdapter;
        this.packageName = str;
        this.position = i;
    }
}
