/*
 * Dismisses the dialog given at construction on any click; the activity argument is not stored.
 */
package app.receiver.ui;

import android.app.Dialog;
import android.view.View;

import com.pellavan.ui.receiver.ReceiverScanActivity;

/**
 * Dismiss the dialog on cancel click.
 */
public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(final ReceiverScanActivity _activity, final Dialog _dialog) {
        this.dialog = _dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
