/*
 * Tears down receiver mode when the exit button is clicked: stops the transfer, disconnects,
 * empties the shared selected-file list, closes the dialog and finishes the activity, then calls
 * ExitHelper with the exit value and plays a slide-out animation.
 */
package app.receiver.ui;

import android.app.Dialog;
import android.view.View;

import com.pellavan.R;
import com.pellavan.ui.receiver.ReceiverScanActivity;

import app.share.common.Constants;
import app.share.common.ExitHelper;
import app.wifi.listener.FileUtils;

/**
 * Exit back handler listener.
 */
public class ExitClickListener implements View.OnClickListener {
    public final ReceiverScanActivity activity;
    public final Dialog dialog;

    public ExitClickListener(final ReceiverScanActivity _activity, final Dialog _dialog) {
        this.activity = _activity;
        this.dialog = _dialog;
    }

    @Override
    public void onClick(final View v) {
        activity.stopTransfer();

        ReceiverScanActivity.disconnect(this.activity);

        FileUtils.selectedFiles.clear();
        dialog.dismiss();
        this.activity.finish();

        ExitHelper.handle(
                (int)Constants.exitValue
        );
        // The transition is overridden right after finish so it applies to this activity's
        // closing.
        this.activity.overridePendingTransition(
                R.anim.anim_nothing,
                R.anim.anim_slide_out_right
        );
    }
}
