/*
 * Key listener for a transfer-screen dialog that dismisses its stored dialog when Back is pressed.
 */
package app.share.ui.listeners.sender;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pellavan.ui.sender.ActivityTransferSend;

public class DismissOnKeyListener implements DialogInterface.OnKeyListener {

    private final Dialog dialog;

    public DismissOnKeyListener(ActivityTransferSend activity, Dialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            this.dialog.dismiss();
        }
        // Returning true for every key, Back or not, marks each event as consumed, so the dialog
        // applies no default key handling.
        return true ;
    }
}
