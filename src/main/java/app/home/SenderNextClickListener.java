/*
 * Handles Next on the sender's permission sheet, which is shown when GPS is off. An add-new launch
 * returns RESULT_OK to its caller; any other launch opens ActivityTransferSend. The sheet is
 * dismissed in both cases.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pellavan.ui.SenderMainActivity;
import com.pellavan.ui.sender.ActivityTransferSend;

public class SenderNextClickListener implements View.OnClickListener{
    private final SenderMainActivity activity;

    public SenderNextClickListener(SenderMainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.analytics.logEvent("act_sender_dialog_next_click",null);
        // An add-new pick goes back to the waiting transfer screen, as Send does with GPS on.
        if (activity.getIntent().getBooleanExtra("isAddNew", false)) {
            Intent intent = new Intent();
            // wifiNM "list" is the same extra SenderSendClickListener returns for an add-new pick
            // with GPS on.
            intent.putExtra("wifiNM","list");
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
        Intent ti = new Intent(activity, ActivityTransferSend.class);
        // Port 52287 and the sender name match the values SenderSendClickListener passes to the
        // same screen.
        ti.putExtra("server_port", 52287);
        ti.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ti.putExtra("sender_name", "Robin");
        activity.startActivity(ti);
        }
        // permissionDialog is set by SenderSendClickListener just before it attaches this
        // listener, so it refers to the sheet being tapped.
        activity.permissionDialog.dismiss();
    }
}
