/*
 * Dismisses the given dialog when its close control is tapped. Only the dialog is kept; the
 * activity argument is not stored.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.zenberix.manager.android.activities.HighRiskyAppActivity;

public class HighRiskyDialogCloseClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public HighRiskyDialogCloseClickListener(HighRiskyAppActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
