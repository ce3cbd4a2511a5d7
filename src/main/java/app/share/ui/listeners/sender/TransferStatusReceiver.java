/*
 * Receives server broadcasts of type 1000 and passes the client IP and update text to
 * ActivityTransferSend.updateTransferStatus. Broadcasts are ignored while the activity is
 * finishing, when the intent is null, or when the type is anything else; a missing type reads as
 * 0.
 */
package app.share.ui.listeners.sender;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pellavan.ui.sender.ActivityTransferSend;

//handle transfer status update on screen
public class TransferStatusReceiver extends BroadcastReceiver {

    private final ActivityTransferSend activity;

    public TransferStatusReceiver(ActivityTransferSend activity) {
        this.activity=activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!activity.isFinishing() && intent != null) {
            int action = intent.getIntExtra("type", 0);
            switch (action) {
                case 1000:
                    String fileName = intent.getStringExtra("share_server_file_name");
                    String clientIp = intent.getStringExtra("share_client_ip");
                    int progress = intent.getIntExtra("share_transfer_progress", -1);
                    // Missing IP or text extras arrive as null and are passed on unchanged.
                    activity.updateTransferStatus(clientIp, intent.getStringExtra("share_server_update_text"));
                    break;
                default:
                    break;
            }
        }
    }
}
