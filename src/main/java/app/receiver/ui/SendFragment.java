/*
 * Runs the Sent tab of receiver mode. A tap on the fab opens SenderMainActivity through
 * SendButtonListener. On its result, onActivityResult shows FileUtils.selectedFiles in the list
 * and starts ReceiverSendService with those files and the static serverPort, which
 * ReceiverMainFragment.onAttach fills from its arguments. The service's progress broadcasts arrive
 * at progressReceiver, which passes each row's values to update and from there to the adapter.
 * onDestroy unregisters the receiver and sends the service a stop action.
 */
package app.receiver.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavan.server.recSender.ReceiverSendService;

import java.util.ArrayList;

import app.google.core.util.os.VersionCheck;
import app.ui.transfer.TransferListAdapter;
import app.ui.binding.FileListingBinding;
import app.sender.model.MediaItem;
import app.wifi.listener.FileUtils;

public class SendFragment extends Fragment {

    public FileListingBinding binding;

    /**
     * Null until onCreateView; update checks for that before use.
     */
    public TransferListAdapter adapter;

    /**
     * Registered in onCreateView for the action string below and unregistered in onDestroy; null
     * before onCreateView, which onDestroy checks.
     */
    public BroadcastReceiver progressReceiver;

    /**
     * Parsed with Integer.parseInt when files are picked, so it must be set to a decimal string by
     * then or onActivityResult throws.
     */
    public static String serverPort; // port passed to ReceiverSendService

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FileListingBinding.inflate(inflater, container, false);
        // The empty text starts hidden and is hidden again after a pick; nothing in this class
        // shows it.
        binding.emptyText.setVisibility(View.GONE);

        // recycle view setting
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setHasFixedSize(false);

        adapter = new TransferListAdapter(getActivity());
        binding.recyclerView.setAdapter(adapter);

        // select button
        binding.fab.setOnClickListener(new SendButtonListener(this));
        progressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts are dropped once the hosting activity is finishing, and only type
                // 1000 is handled; missing extras fall back to -1 (0 for the type), which update
                // receives unchanged.
                if (!getActivity().isFinishing()) {
                    if (intent != null) {
                        int type = intent.getIntExtra("type", 0);
                        if (type == 1000) {
                            int current_index = intent.getIntExtra("share_current_index", -1);
                            String speed = intent.getStringExtra("share_current_speed");
                            long current_transfer_size = intent.getLongExtra("share_current_transfer_size", -1);
                            int progress = intent.getIntExtra("share_transfer_progress", -1);
                            int status = intent.getIntExtra("share_status", -1);

                            update(current_index, speed, current_transfer_size, progress, status);
                        }
                    }
                }
            }
        };

        // broadcast register to get progress data
        getActivity().registerReceiver(progressReceiver, new IntentFilter("receiver_server_send_intent_action_fragment"));
        return binding.rootView;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // files picked for send in SenderMainActivity
        if (requestCode == FileUtils.sendRequestCode && resultCode == Activity.RESULT_OK) {
            // A cancelled pick or an empty selection leaves the list and the service untouched.
            if (FileUtils.selectedFiles != null && FileUtils.selectedFiles.size() > 0) {
                adapter.setItems(FileUtils.selectedFiles);

                binding.emptyText.setVisibility(View.GONE);
                ArrayList<MediaItem> mediaItems = FileUtils.selectedFiles;
                int port = Integer.parseInt(serverPort);

                Intent intent = new Intent(getContext(), ReceiverSendService.class);
                Bundle mbundle = new Bundle();

                mbundle.putSerializable("file_paths", mediaItems);
                mbundle.putInt("server_port", port);
                intent.putExtras(mbundle);
                // onDestroy targets this same service with the wifi_ap_stop action.
                intent.setAction("wifi_ap_start");
                // The same isAtLeastOreo() check in onDestroy chooses how the service is started, so
                // start and stop take the same path.
                if (VersionCheck.isAtLeastOreo()) {
                    getActivity().startForegroundService(intent);
                } else {
                    getActivity().startService(intent);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The try covers both steps: an exception while unregistering is printed and also skips
        // sending the stop intent.
        try {
            if (progressReceiver != null) {
                getActivity().unregisterReceiver(progressReceiver);
            }

            Intent serviceIntent = new Intent(getActivity(), ReceiverSendService.class);
            serviceIntent.setAction("wifi_ap_stop");
            if (VersionCheck.isAtLeastOreo()) {
                getActivity().startForegroundService(serviceIntent);
            } else {
                getActivity().startService(serviceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * i is the adapter row index from the broadcast; the try keeps any adapter exception from
     * propagating out of onReceive.
     */
    private void update(final int i, final String speed, final long transferSize, final int progress, final int status) {
        try {
            // status 2 reports progress, any other value a status change
            if (status == 2) {
                if (adapter != null) {
                    // With status 2, transferSize and progress are forwarded; speed is not used on
                    // either branch.
                    adapter.updateProgress(i, transferSize, progress);
                }
            } else {
                if (adapter != null) {
                    // Any other status, including the -1 default for a missing extra, goes to
                    // updateStatus.
                    adapter.updateStatus(i, status);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
