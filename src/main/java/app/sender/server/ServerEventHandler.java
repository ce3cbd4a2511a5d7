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

    @Override
    public synchronized void onRecordUpdated(String socketAddress, String fileDestLoc, int pointer,
                                             long total, String fileSenderSiteName, long fileSizeSent,
                                             int progressPercentage) {
        ReceiverSendService.notifyTransferEvent(this.service, progressPercentage, fileSizeSent, pointer,
                fileSenderSiteName, 2);
    }

    @Override
    public synchronized void onStarted(String pointer, String action, int senderSite) {
        ReceiverSendService.notifyTransferEvent(this.service, 0, 0,senderSite, "null", 7);
    }

    @Override
    public void onFinished(String socketAddress, String fileDestLoc, int pointer) {
        ReceiverSendService.notifyTransferEvent(this.service, 100, -1, pointer, "null", 6);
    }

    @Override
    public void onFailed(String socketAddress, String fileDestLoc, String fileSenderSiteName, int pointer) {
        ReceiverSendService.notifyTransferEvent(this.service, 0, 0, pointer, "null", 3);
    }

    @Override
    public void onCancelled(String pointer) {

    }

}
