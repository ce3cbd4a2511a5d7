/*
 * Delivers transfer events to the send screen through a weak reference, so a pending message does
 * not keep the screen from being collected. Message 100 refreshes the transferred layout, and 101
 * finishes the transfer.
 */
package app.events;

import android.os.Handler;
import android.os.Message;

import com.pellavan.ui.sender.ActivityTransferSend;

import java.lang.ref.WeakReference;

public class SendHandler extends Handler {
    public WeakReference<ActivityTransferSend> activityWR;


    public SendHandler(ActivityTransferSend activity) {
        activityWR = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        final ActivityTransferSend activity = activityWR.get();
        if (activity == null){
            return;
        }

        if(message == null){
            return;
        }
        // Messages that arrive while the screen is inactive are dropped rather than queued, as are
        // any codes other than 100 and 101.
        if(!activity.isActive){
            return;
        }

        switch (message.what) {
            case 100:
                activity.updateTransferredLayout();
                break;

            case 101:
                activity.finishTransfer();
                break;
        }

    }
}
