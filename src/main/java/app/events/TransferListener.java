package app.events;

/**
 * Callback contract for file transfers; every event carries clientIp, and file events also carry
 * fileName and index.
 */
public interface TransferListener {
void onRecordUpdated(String clientIp,String fileName,int index,long fileLength,String speed,long bytesSent,int percent);
void onStarted(String clientIp,String fileName,int index);
void onFinished(String clientIp,String fileName,int index);
void onFailed(String clientIp,String fileName,String error,int index);
/**
 * Cancellation is per client, not per file, so it carries no fileName or index.
 */
void onCancelled(String clientIp);
}
