/*
 * Dismisses the stored dialog on the back key; the dialog passed to onKey is ignored in favour of
 * the one given at construction, and the activity argument is not kept.
 */
package app.receiver.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pellavan.ui.receiver.ReceiverScanActivity;

/**
 * Dialog key listener.
 */
public class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final Dialog dialog;

    public DialogKeyListener(final ReceiverScanActivity _activity, final Dialog _dialog) {
        this.dialog = _dialog;
    }

    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dialog.dismiss();
        }

        // Every key counts as handled, so other keys do nothing.
        return true;
    }
}
