/*
 * Closes the dialog it was built with whenever the view it is attached to is tapped; it holds no
 * other state.
 */
package app.share.ui.listeners.sender;

import android.app.Dialog;
import android.view.View;

import com.pellavan.ui.sender.ActivityTransferSend;

public class DialogDismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public DialogDismissClickListener(ActivityTransferSend activity, Dialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
