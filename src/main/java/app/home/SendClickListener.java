/*
 * Handles the home screen's Send button. With permissions granted, it logs the click, opens the
 * sender screen and shows an interstitial. Otherwise it asks for permissions only on the first
 * request and afterwards opens the settings dialog.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.pellavan.ui.MainHomeActivity;
import com.pellavan.ui.SenderMainActivity;

import app.ads.AdConfig;
import app.ads.InterstitialManager;

public class SendClickListener implements View.OnClickListener {
    public final MainHomeActivity activity;

    public SendClickListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.analytics.logEvent("act_home_send_click", null);
        if (activity.hasPermissions(activity.getApplicationContext())) {
            activity.startActivity(new Intent(activity, SenderMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            InterstitialManager.showAdByType((int) AdConfig.adType);
        } else {
            // The flag is static and shared with the receive button, so a prompt from either
            // button counts as the first request for both.
            if (MainHomeActivity.firstPermissionRequest) {
                activity.askPermissions(activity);
                MainHomeActivity.firstPermissionRequest = false;
            } else {
                activity.showPermissionSettingsDialog();
            }

        }

    }
}
