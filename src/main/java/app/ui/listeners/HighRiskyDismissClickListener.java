package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.zenberix.manager.android.activities.HighRiskyAppActivity;

/**
 * Closes the dialog it was built with when the tapped view fires. The activity parameter is
 * accepted but not kept.
 */
public class HighRiskyDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public HighRiskyDismissClickListener(HighRiskyAppActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
