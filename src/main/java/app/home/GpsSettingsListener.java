/*
 * Opens the system location settings from the receive dialog and logs the click.
 */
package app.home;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.pellavan.ui.MainHomeActivity;

import app.wifi.listener.FileUtils;

public class GpsSettingsListener implements View.OnClickListener {

    public final MainHomeActivity activity;

    public GpsSettingsListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.analytics.logEvent("act_home_dialog_2_gps_click", null);
        // The request code lets the home screen recognize this result in its activity-result
        // callback when the user returns.
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), FileUtils.locationRequestCode);

    }
}
