/*
 * Row tap handler for AdItemAdapter. It asks AdManager to show an interstitial and passes an
 * AdDialogCallback built from this listener, so the callback can reach both the tapped item and
 * the adapter's context.
 */
package app.permission.list;

import android.view.View;

import ads.manager.AdManager;
import ads.manager.AppInfo;

public class AdItemClickListener implements View.OnClickListener
{

    public final AdItemAdapter adapter;
    public final AppInfo item;


    @Override
    public void onClick( View view )
    {
        AdManager.getInstance(adapter.context).showInterstitial(new AdDialogCallback(this));
    }


    public AdItemClickListener( AdItemAdapter AdItemAdapter , AppInfo AppInfo )
    {
        this.adapter = AdItemAdapter;
        this.item = AppInfo;
    }
}
