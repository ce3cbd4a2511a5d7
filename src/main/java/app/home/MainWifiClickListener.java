/*
 * Handles a tap on the home Wi-Fi prompt: it logs an analytics event, asks the activity to turn
 * Wi-Fi on, sets the static wifiEnabledByUser flag, then redraws the home screen.
 */
package app.home;

import android.view.View;

import com.pellavan.ui.MainHomeActivity;

public class MainWifiClickListener implements View.OnClickListener{
    private final MainHomeActivity activity;

    public MainWifiClickListener(MainHomeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.analytics.logEvent("act_home_dialog_2_wifi_click",null);
            activity.requestWifiOn();
            MainHomeActivity.wifiEnabledByUser=true;
            activity.refreshHome();
    }
}
