/*
 * Schedules the next one-second tick on the transfer activity's update handler. Any pending
 * message 100 is removed first, so repeated runs do not pile up ticks. Nothing is scheduled while
 * the handler is null.
 */
package app.share.ui.listeners.sender;

import com.pellavan.ui.sender.ActivityTransferSend.TransferEventHandler;

public class TransferTimerRunnable implements Runnable {

    private final TransferEventHandler owner;

    public TransferTimerRunnable(TransferEventHandler owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        if(owner.activity.updateHandler!=null) {
            owner.activity.updateHandler.removeMessages(100);
            owner.activity.updateHandler.sendEmptyMessageDelayed(100, 1000);
        }
    }
}
