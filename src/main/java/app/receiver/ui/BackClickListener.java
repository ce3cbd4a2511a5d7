/*
 * Routes a click on the back view to the activity's onBackPressed, so the on-screen button takes
 * the same path as the system back key.
 */
package app.receiver.ui;

import android.view.View;

import com.pellavan.ui.receiver.ReceiverScanActivity;

/**
 * Back button click listener.
 */
public class BackClickListener implements View.OnClickListener {
    public final ReceiverScanActivity activity;

    public BackClickListener(final ReceiverScanActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onBackPressed();
    }
}
