/*
 * Keeps the receiver scan activity given at construction in a final field and declares no methods
 * of its own.
 */
package app.receiver.ui;

import com.pellavan.ui.receiver.ReceiverScanActivity;

import app.ui.wifi.WifiListListener;

/**
 * Callback bound to the scan activity.
 */
public class ActivityAwareListener implements WifiListListener {
    public final ReceiverScanActivity activity;

    public ActivityAwareListener(final ReceiverScanActivity _activity) {
        this.activity = _activity;
    }
}
