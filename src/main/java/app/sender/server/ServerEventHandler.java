/*
 * Adapts transfer callbacks to ReceiverSendService.notifyTransferEvent, which takes the service, a
 * percentage, a byte count, the file index, a speed string and a fixed event code that differs for
 * each callback.
 */
package app.sender.server;

import com.pellavan.server.recSender.ReceiverSendService;

import app.events.TransferListener;

/**
 Passes the server's transfer events (progress, start, finish, failure) on to ReceiverSendService.
 */
public class ServerEventHandler implements TransferListener {

    public final ReceiverSendService service;

    public ServerEventHandler(ReceiverSendService service) {
        this.service = service;
    }

    /**
     * Synchronized on this handler, so concurrent progress and start calls are serialized; finish
     * and failure are not synchronized.
     */
    @Override
    public synchronized void onRecordUpdated(String socketAddress, String fileName, int fileIndex,
                                             long total, String speed, long fileSizeSent,
                                             int progressPercentage) {
        // Only progress updates pass on the real speed, bytes sent and percentage.
        ReceiverSendService.notifyTransferEvent(this.service, progressPercentage, fileSizeSent, fileIndex,
                speed, 2);
    }

    @Override
    public synchronized void onStarted(String socketAddress, String fileName, int fileIndex) {
        ReceiverSendService.notifyTransferEvent(this.service, 0, 0,fileIndex, "null", 7);
    }

    @Override
    public void onFinished(String socketAddress, String fileName, int fileIndex) {
        // Finishing always reports 100 percent and -1 bytes, while start and failure report zero
        // for both.
        ReceiverSendService.notifyTransferEvent(this.service, 100, -1, fileIndex, "null", 6);
    }

    @Override
    public void onFailed(String socketAddress, String fileName, String error, int fileIndex) {
        ReceiverSendService.notifyTransferEvent(this.service, 0, 0, fileIndex, "null", 3);
    }

    /**
     * Cancellation is not passed on to the service.
     */
    @Override
    public void onCancelled(String socketAddress) {

    }

}
