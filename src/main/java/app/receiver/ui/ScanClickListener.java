/*
 * Logs a scan-click analytics event on every click, then opens ActivityScanner for a result only
 * when camera permission is already granted. Without permission, the first click asks for it and
 * later clicks show the activity's permission dialog instead.
 */
package app.receiver.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pellavan.ui.receiver.ReceiverScanActivity;
import com.pellavan.ui.scanQR.ActivityScanner;

/**
 * Scan click listener.
 */
public class ScanClickListener implements View.OnClickListener {
    public final ReceiverScanActivity activity;

    public ScanClickListener(final ReceiverScanActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.analytics.logEvent(
                "act_receiver_scan_btn_click",
                null
        );

        boolean hasCameraPermission = ContextCompat.checkSelfPermission(
                this.activity.getApplicationContext(),
                Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED;

        if (!hasCameraPermission) {
            // firstPermissionRequest is static, so once cleared it stays false for every later
            // activity instance in the process.
            if (ReceiverScanActivity.firstPermissionRequest) {
                this.activity.requestCameraPermission(this.activity);
                ReceiverScanActivity.firstPermissionRequest = false;
            } else {
                this.activity.showPermissionDialog();
            }
            return;
        }

        final Intent intent = new Intent(this.activity, ActivityScanner.class);
        this.activity.startActivityForResult(
                intent,
                437
        );
        // scannerLaunched is static; here it is set only after a launch, never when permission is
        // missing.
        ReceiverScanActivity.scannerLaunched = true;
    }
}
