/*
 * Handles the Next button of the receive permission sheet. When both location and Wi-Fi are ready,
 * it closes the sheet, opens the receiver scan screen, shows an interstitial and unregisters the
 * Wi-Fi state receiver. Otherwise it refreshes the sheet so the user sees which requirement is
 * still missing.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.pellavan.ui.MainHomeActivity;
import com.pellavan.ui.receiver.ReceiverScanActivity;

import app.ads.AdConfig;
import app.ads.InterstitialManager;

public class NextClickListener implements View.OnClickListener {

    public final MainHomeActivity activity;

    public NextClickListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.analytics.logEvent("act_home_dialog_2_next_click", null);
        // Location is checked before Wi-Fi. Either one not being ready leads to the same refresh
        // of the sheet.
        if (activity.isLocationReady()) {
            if (activity.isWifiReady()) {
                activity.receiveDialog.dismiss();
                activity.startActivity(new Intent(activity, ReceiverScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                // The ad type is cast from AdConfig.adType to int for the interstitial call.
                InterstitialManager.showAdByType((int) AdConfig.adType);
                try {
                        // Setting the field back to null lets the receive button register a new
                        // receiver the next time the sheet opens. Any exception from unregistering
                        // is only printed.
                        if (activity.wifiReceiver != null) {
                            activity.unregisterReceiver(activity.wifiReceiver);
                            activity.wifiReceiver = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            } else {
                activity.updateReceiveDialog();
            }
        } else {
            activity.updateReceiveDialog();
        }
    }
}
