/*
 * Handles the GPS setup link on the sender's permission sheet: it logs an analytics event, then
 * asks the activity to turn location on.
 */
package app.home;

import android.view.View;

import com.pellavan.ui.SenderMainActivity;

public class SenderGpsClickListener implements View.OnClickListener{
    private final SenderMainActivity activity;

    public SenderGpsClickListener(SenderMainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.analytics.logEvent("act_sender_dialog_gps_click",null);
        activity.requestGPSEnable();
    }
}
