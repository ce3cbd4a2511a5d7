/*
 * Confirms leaving the transfer screen from a dialog button. It resets the transfer, clears the
 * shared file selection, closes the dialog, logs the event, runs back navigation, requests an
 * interstitial and sets the exit animation.
 */
package app.share.ui.listeners.sender;

import android.app.Dialog;
import android.view.View;

import com.pellavan.R;
import com.pellavan.ui.sender.ActivityTransferSend;

import app.ads.AdConfig;
import app.ads.InterstitialManager;
import app.wifi.listener.FileUtils;

public class TransferBackPressClickListener implements View.OnClickListener {

    private final ActivityTransferSend activity;
    private final Dialog dialog;

    public TransferBackPressClickListener(ActivityTransferSend activity, Dialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        activity.resetTransfer();
        // Because the list is static and shared, every screen that reads the selection sees it
        // empty after this.
        FileUtils.selectedFiles.clear();
        dialog.dismiss();
        activity.analytics.logEvent("act_transfer_back_press_click",null);
        // Goes through the dispatcher, so registered back callbacks get the event before the
        // activity's default back handling.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The interstitial is requested after the back dispatch, with adType cast to int.
        InterstitialManager.showAdByType((int) AdConfig.adType);
        activity.overridePendingTransition(R.anim.anim_nothing, R.anim.anim_slide_out_right);
    }
}
