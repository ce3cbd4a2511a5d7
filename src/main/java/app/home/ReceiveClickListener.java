/*
 * Handles the home screen's Receive button. With permissions granted and Wi-Fi and location ready,
 * it goes straight to the receiver scan screen and shows an interstitial. Otherwise it builds a
 * bottom sheet whose links fix each missing requirement and whose Next button retries. It
 * registers a Wi-Fi state receiver once so the sheet can react to changes. Without permissions, it
 * asks once and afterwards points to the settings dialog.
 */
package app.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pellavan.R;
import com.pellavan.ui.MainHomeActivity;
import com.pellavan.ui.receiver.ReceiverScanActivity;

import app.ads.AdConfig;
import app.ads.InterstitialManager;
import app.ui.binding.PermissionSheetBinding;

public class ReceiveClickListener implements View.OnClickListener {

    public final MainHomeActivity activity;

    public ReceiveClickListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // start receiver

        activity.analytics.logEvent("act_home_receive_click", null);
        if (activity.hasPermissions(activity.getApplicationContext())) {
            if (activity.isWifiReady() && activity.isLocationReady()) {
                activity.startActivity(new Intent(activity, ReceiverScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                InterstitialManager.showAdByType((int) AdConfig.adType);
            } else {
                // A new binding and dialog are created on every tap, replacing the ones held by
                // the activity.
                activity.permissionBinding = PermissionSheetBinding.inflate(activity.getLayoutInflater());
                activity.receiveDialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
                activity.receiveDialog.setContentView(activity.permissionBinding.getRoot());
                // The GPS row appears only when the activity reports that GPS is required.
                if (activity.isGpsRequired()) {
                    activity.permissionBinding.gpsLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.permissionBinding.gpsLayout.setVisibility(View.GONE);
                }
                activity.permissionBinding.hotspotOffText.setOnClickListener(new HotspotOffListener(activity));
                activity.permissionBinding.wlanOpenText.setOnClickListener(new MainWifiClickListener(activity));
                activity.permissionBinding.gpsSetupText.setOnClickListener(new GpsSettingsListener(activity));
                activity.permissionBinding.nextButton.setOnClickListener(new NextClickListener(activity));


                // The sheet is refreshed before it is shown, so it opens with the current Wi-Fi
                // and location state.
                activity.updateReceiveDialog();

                // The null check prevents a second registration. NextClickListener unregisters the
                // receiver and sets it back to null.
                if (activity.wifiReceiver == null) {
                    activity.wifiReceiver = activity.new WifiStateReceiver();
                    final IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
                    activity.registerReceiver(activity.wifiReceiver, filter);
                }
                activity.analytics.logEvent("act_home_dialog_2_show", null);
                activity.receiveDialog.show();
            }

        } else {
            // firstPermissionRequest is static, so only the first tap in the process triggers the
            // system prompt. Later taps open the settings dialog instead.
            if (MainHomeActivity.firstPermissionRequest) {
                activity.askPermissions(activity);
                MainHomeActivity.firstPermissionRequest = false;
            } else {
                activity.showPermissionSettingsDialog();
            }

        }

    }
}
