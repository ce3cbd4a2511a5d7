/*
 * Turns transfer callbacks into status updates on the service through the static
 * SHAREthemService.updateTransfer. Each event sets its own progress, message text and final code:
 * 7 on start, 2 on progress, 6 on finish, 3 on failure. The literal "null" string fills the speed
 * slot for events that have no speed.
 */
package app.events;

import com.pellavan.server.sender.SHAREthemService;

import app.text.TextUtil;

public class ServiceTransferListener implements TransferListener {

    public final SHAREthemService service;

    public ServiceTransferListener(SHAREthemService service) {
        this.service = service;
    }

    @Override
    public synchronized void onStarted(String sessionId, String fileType, int pos) {
        final String message = "Transferring " + fileType + " file";
        SHAREthemService.updateTransfer(service, sessionId, 0, message, fileType, 0, pos, "null", 7);

    }

    @Override
    public synchronized void onRecordUpdated(String sessionId, String file, int pos, long totalBytesRead, String prog, long size, int progress) {
        // For example, file "image", progress 40 and prog "1.2 MB/s" give "Transferring image
        // file(40%)" followed by a newline and "Speed: 1.2 MB/s".
        final String message = "Transferring " + file + " file("+progress+"%)\nSpeed: " + prog;
        SHAREthemService.updateTransfer(service, sessionId, progress,message, file, size, pos, prog, 2);
    }

    @Override
    public void onFinished(String sessionId, String file, int pos) {
        final String message = TextUtil.concatPair(file, " file transfer completed");
        SHAREthemService.updateTransfer(service, sessionId,100, message, file, 0, pos, "null", 6);
    }

    @Override
    public void onFailed(String sessionId, String fileType, String reason, int pos) {
        final String message = TextUtil.concatPair("Error in file transfer: ", reason);
        // The file-type argument carries the position appended. For example, "video" and 2 become
        // "video pos => 2".
        SHAREthemService.updateTransfer(service, sessionId,0 , message, fileType + " pos => " + pos,
                0, pos, "null", 3);
    }

    @Override
    public void onCancelled(String sessionId) {
    }
}
