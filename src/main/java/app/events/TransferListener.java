package app.events;

/**
 * Callback contract for transfer jobs; every event carries jobId, and item events also carry
 * itemKey.
 */
public interface TransferListener {
void onRecordUpdated(String jobId,String itemKey,int direction,long bytesTransferred,String status,long fileSize,int position);
void onStarted(String jobId,String itemKey,int direction);
void onFinished(String jobId,String itemKey,int direction);
void onFailed(String jobId,String itemKey,String error,int direction);
/**
 * Cancellation is per job, not per item, so it carries no itemKey or direction.
 */
void onCancelled(String jobId);
}
