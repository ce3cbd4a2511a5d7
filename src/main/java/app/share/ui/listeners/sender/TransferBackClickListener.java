/*
 * Sends a tap on the transfer screen's back control to ActivityTransferSend.onBackPressed, so it
 * takes the activity's own back handling.
 */
package app.share.ui.listeners.sender;

import android.view.View;

import com.pellavan.ui.sender.ActivityTransferSend;

public final class TransferBackClickListener implements View.OnClickListener {

    private final ActivityTransferSend activity;

    public TransferBackClickListener(ActivityTransferSend activity) {

        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
