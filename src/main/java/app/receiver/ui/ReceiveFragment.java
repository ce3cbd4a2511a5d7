/*
 * Builds the list screen on the receiving side and runs its background polling loop. onCreateView
 * wires the start button and the list, and takes the sender's address and port from the hosting
 * ReceiverScanActivity. startTransfer then loops off the main thread, fetching /files as JSON and
 * handing each list to the adapter through the main-thread handler. The polling flag is the only
 * state both threads touch directly.
 */
package app.receiver.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pellavan.R;
import com.pellavan.ui.receiver.ReceiverScanActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.sender.model.MediaItem;
import app.ui.install.DownloadAdapter;

/**
 * "Received" tab: after the start click it reads the sender's file list, downloads every file
 * through DownloadAdapter, and asks /status every two seconds so a changed list is read again.
 */
public class ReceiveFragment extends Fragment {
    public View startView;
    public View progressView;
    public DownloadAdapter adapter;
    public String senderIp;
    public String port;
    /**
     * Cleared in onDestroy, which ends the polling thread.
     */
    public volatile boolean polling;
    /**
     * Tied to the main looper so the adapter is only updated on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_receive, container, false);
        startView = rootView.findViewById(R.id.ly_start);
        progressView = rootView.findViewById(R.id.rec_download_list);
        rootView.findViewById(R.id.btn_start_receive).setOnClickListener(new ShowProgressListener(this));

        adapter = new DownloadAdapter(getActivity());
        RecyclerView recyclerView = (RecyclerView) progressView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The cast throws if the fragment is hosted by any other activity; address and port are
        // read once, so later changes there are not seen.
        ReceiverScanActivity activity = (ReceiverScanActivity) getActivity();
        senderIp = activity.senderIp;
        port = activity.senderPort;
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The loop only notices this at its next check, which can come up to one two-second sleep
        // later.
        polling = false;
        super.onDestroy();
    }

    public void startTransfer() {
        polling = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts true so the first pass always reads the list.
                boolean update = true;
                while (polling) {
                    try {
                        if (update) {
                            // Gson takes the target type from FileListTypeToken; the list is final
                            // so the posted Runnable can capture it.
                            final ArrayList<MediaItem> items = new Gson().fromJson(get("/files"), new FileListTypeToken(ReceiveFragment.this).getType());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setItems(items, senderIp, port);
                                }
                            });
                        }
                        Thread.sleep(2000);
                        // Only "update" means the sender's list changed; "Available" keeps it.
                        update = "update".equals(get("/status"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException ignored) {
                            // An interrupt during this back-off sleep ends the thread.
                            return;
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Lines are joined with no separator, which suits one-line JSON and one-word status replies;
     * HttpURLConnection throws IOException from getInputStream on an error status.
     */
    private String get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + senderIp + ":" + port + path).openConnection();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            return result.toString();
        } finally {
            connection.disconnect();
        }
    }
}
