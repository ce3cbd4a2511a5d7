/*
 * Holds one TransferUpdateInfo and hands it to the transfer activity's applyUpdate on whichever
 * thread runs this, such as the looper a handler posts it to.
 */
package app.share.ui.listeners.sender;

import com.pellavan.ui.sender.ActivityTransferSend.TransferEventHandler;

import app.share.wifi.state.TransferUpdateInfo;

public class TransferUpdateRunnable implements Runnable {

    private final TransferEventHandler owner;
    private final TransferUpdateInfo update;

    public TransferUpdateRunnable(TransferEventHandler owner, TransferUpdateInfo update) {
        this.owner=owner;
        this.update=update;
    }

    @Override
    public void run() {
        owner.activity.applyUpdate(update);
    }
}
