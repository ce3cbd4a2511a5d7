package app.share.wifi.state;

/**
 * One status line from the sender service: the client it concerns and the text to show.
 */
public class TransferUpdateInfo {
    public final String clientIp;
    public final String text;

    /**
     * Both fields are fixed at construction, so each status line needs a new object.
     */
    public TransferUpdateInfo(String clientIp, String text) {
        this.clientIp = clientIp;
        this.text = text;
    }
}
