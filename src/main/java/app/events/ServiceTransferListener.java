package app.events;

import com.pellavan.server.sender.SHAREthemService;

import app.text.TextUtil;

public class ServiceTransferListener implements TransferListener {

    public final SHAREthemService service;

    public ServiceTransferListener(SHAREthemService service) {
        this.service = service;
    }

    @Override
    public synchronized void onStarted(String clientIp, String fileName, int pos) {
        final String message = "Transferring " + fileName + " file";
        SHAREthemService.updateTransfer(service, clientIp, 0, message, fileName, 0, pos, "null", 7);

    }

    @Override
    public synchronized void onRecordUpdated(String clientIp, String fileName, int pos, long fileLength, String speed, long transferSize, int progress) {
        final String message = "Transferring " + fileName + " file("+progress+"%)\nSpeed: " + speed;
        SHAREthemService.updateTransfer(service, clientIp, progress,message, fileName, transferSize, pos, speed, 2);
    }

    @Override
    public void onFinished(String clientIp, String fileName, int pos) {
        final String message = TextUtil.concatPair(fileName, " file transfer completed");
        SHAREthemService.updateTransfer(service, clientIp,100, message, fileName, 0, pos, "null", 6);
    }

    @Override
    public void onFailed(String clientIp, String fileName, String reason, int pos) {
        final String message = TextUtil.concatPair("Error in file transfer: ", reason);
        SHAREthemService.updateTransfer(service, clientIp,0 , message, fileName + " pos => " + pos,
                0, pos, "null", 3);
    }

    @Override
    public void onCancelled(String clientIp) {
    }
}
