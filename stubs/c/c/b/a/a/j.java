// Stand-in for the mobile ads SDK's base ad view: it holds its unit id and size, and its load shows
// nothing, since there is no ad network here.
package c.c.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

public class j extends FrameLayout {
    public String adUnitId;
    public f adSize;

    public j(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f adSize) {
        this.adSize = adSize;
    }

    /** Loads an ad for the request: with no ad network the view stays empty. */
    public void a(e request) {
    }
}
