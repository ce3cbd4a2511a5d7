/*
 * Forwards transfer progress broadcasts to the history fragment's list adapter. Only type 1000 is
 * handled: share_status 2 updates one row's transferred size and percent, and any other status
 * replaces that row's status. The fragment registers this receiver in onCreateView and unregisters
 * it in onDestroyView.
 */
package app.share.ui.listeners.sender;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FragmentTransferReceiver extends BroadcastReceiver {

    private final TransferHistoryFragment fragment;

    public FragmentTransferReceiver(TransferHistoryFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while the host activity is finishing, or with a null intent, are
        // dropped.
        if(!fragment.getActivity().isFinishing() && intent != null) {
            // A missing type defaults to 0, which falls to default and does nothing.
            int action = intent.getIntExtra("type", 0);
            switch (action) {
                case 1000:
                    // Missing extras default to -1; for example, an intent with status 2, index 3
                    // and progress 40 calls updateProgress(3, size, 40).
                    int index = intent.getIntExtra("share_current_index", -1);
                    String transferRate = intent.getStringExtra("share_current_speed");
                    long transfer = intent.getLongExtra("share_current_transfer_size", -1);
                    int progress = intent.getIntExtra("share_transfer_progress", -1);
                    int status = intent.getIntExtra("share_status", -1);
                    try {
                        // status 2: transfer still running
                        if (status == 2) {
                            // adapter is null until onCreateView has run, so the update is skipped
                            // then.
                            if (fragment.adapter != null) {
                                fragment.adapter.updateProgress(index, transfer, progress);
                            }
                        } else {
                            if (fragment.adapter != null) {
                                fragment.adapter.updateStatus(index, status);
                            }
                        }
                    } catch (Exception e) {
                        // Adapter exceptions are printed and swallowed so that a bad update does
                        // not escape onReceive.
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
