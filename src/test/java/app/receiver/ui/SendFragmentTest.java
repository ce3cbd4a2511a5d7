/*
 * Tests the receiver screen's Sent tab from end to end under Robolectric. Setup opens
 * ReceiverScanActivity with an empty scan, calls showReceiver and finds the SendFragment. The
 * tests pick files through a real SenderMainActivity, return the picker's result to the screen and
 * build ReceiverSendService from the intent the tab started. They then talk HTTP to the service's
 * file server on 127.0.0.1. Rows are read from view holders after a forced layout, and drainUntil
 * steps the main looper while the server threads report progress.
 */
package app.receiver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavan.R;
import com.pellavan.server.recSender.ReceiverSendService;
import com.pellavan.ui.SenderMainActivity;
import com.pellavan.ui.receiver.ReceiverScanActivity;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiManager;

import app.sender.model.MediaItem;
import app.sender.server.FileShareServer;
import app.ui.holder.DownloadViewHolder;
import app.wifi.listener.FileUtils;

/** The receiver's Sent tab: pick files, serve them from ReceiverSendService, show progress. */
@RunWith(RobolectricTestRunner.class)
public class SendFragmentTest {
    private ActivityController<ReceiverScanActivity> screen;
    private SendFragment tab;
    private ReceiverSendService service;

    @Before
    public void openConnectedScreen() {
        // These statics outlive a single test in the same JVM, so they are reset before each test.
        FileUtils.selectedFiles.clear();
        FileShareServer.updatePending = false;
        Context app = RuntimeEnvironment.getApplication();
        ShadowWifiManager wifi = shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE));
        // An empty scan list means showSenders lists no networks when the screen is created.
        wifi.setScanResults(new ArrayList<>());
        wifi.setDhcpInfo(new DhcpInfo());
        screen = Robolectric.buildActivity(ReceiverScanActivity.class).setup();
        screen.get().senderPort = "0"; // any free port
        // showReceiver only commits the fragment transaction, and idling the main looper carries
        // it out so the fragment exists before the search below.
        screen.get().showReceiver();
        idle();
        // If more than one SendFragment is found, the last one wins; if none is found, tab stays
        // null.
        for (Object f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof SendFragment) {
                tab = (SendFragment) f;
            }
        }
    }

    @After
    public void stopServer() {
        // Guards the tests that never start the service, such as the one that leaves the picker.
        if (service != null && service.fileServer != null) {
            service.fileServer.stop();
        }
    }

    @Test
    public void pickingFilesInPickerModeStartsTheServiceWithThem() throws Exception {
        MediaItem item = file("a.txt", "hello");
        Intent started = pick(item);
        assertEquals("wifi_ap_start", started.getAction());
        assertEquals(FileUtils.selectedFiles, started.getSerializableExtra("file_paths"));
        // The port comes from senderPort, which setup set to "0".
        assertEquals(0, started.getIntExtra("server_port", -1));
        assertEquals(" Waiting", row(0));
        startService(started);
        assertTrue(service.fileServer.isRunning());
        assertTrue(shadowOf(service).getLastForegroundNotification() != null);
    }

    @Test
    public void clientDownloadsAndTheRowGoesToComplete() throws Exception {
        // After a full download, the recorded statuses start at Waiting, pass 100% and end at
        // Complete.
        startService(pick(file("a.txt", "hello world")));
        assertTrue(get("/files").contains("\"file_name\":\"a.txt\""));
        assertEquals("hello world", get("/file/0"));
        List<String> seen = drainUntil(" Complete");
        assertEquals(" Waiting", seen.get(0));
        assertTrue(seen.toString(), seen.contains(" 100%"));
        assertEquals(" Complete", seen.get(seen.size() - 1));
    }

    @Test
    public void pickingMoreFilesUpdatesTheServedList() throws Exception {
        startService(pick(file("a.txt", "a")));
        assertEquals("Available", get("/status"));
        // A second pick reaches the running service as start id 2. /status then answers "update"
        // once and "Available" afterwards, and the new file is served at index 1 after a.txt.
        service.onStartCommand(pick(file("b.txt", "b")), 0, 2);
        assertEquals("update", get("/status"));
        assertEquals("Available", get("/status"));
        assertEquals("b", get("/file/1"));
        assertEquals(2, tab.adapter.getItemCount());
    }

    @Test
    public void exitStopsTheServerAndTheService() throws Exception {
        startService(pick(file("a.txt", "a")));
        screen.get().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's stop button shuts down the server, stops the service with its foreground
        // state and broadcasts type 1002. Destroying the screen then starts the service with
        // wifi_ap_stop.
        dialog.findViewById(R.id.tv_transfer_stop).performClick();
        idle();
        assertFalse(service.fileServer.isRunning());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        List<Intent> sent = shadowOf(screen.get().getApplication()).getBroadcastIntents();
        assertEquals(1002, sent.get(sent.size() - 1).getIntExtra("type", 0));
        screen.destroy();
        assertEquals("wifi_ap_stop", shadowOf(screen.get()).getNextStartedService().getAction());
    }

    @Test
    public void leavingThePickerStartsNothing() {
        SenderMainActivity picker = openPicker();
        picker.binding.backButton.performClick();
        // Backing out of the picker returns its result code with no data, so no service starts and
        // no row is added.
        shadowOf(screen.get()).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), null);
        assertNull(shadowOf(screen.get()).getNextStartedService());
        assertEquals(0, tab.adapter.getItemCount());
    }

    @Test
    public void badIdIsForbiddenAndADroppedDownloadShowsFailed() throws Exception {
        MediaItem big = file("big.bin", "");
        try (RandomAccessFile raf = new RandomAccessFile(big.filePath, "rw")) {
            // 64 shifted left by 20 is 67,108,864 bytes, large enough that the download is still
            // in progress when the client drops it.
            raf.setLength(64 << 20);
        }
        startService(pick(big));
        HttpURLConnection bad = open("/file/5");
        // Id 5 does not exist when only one file is served, so the server answers 403.
        assertEquals(403, bad.getResponseCode());
        // Reads just the first part of the response and closes with a linger time of zero, which
        // resets the connection, so the server's writes fail and the row ends as Failed.
        try (Socket socket = new Socket("127.0.0.1", port())) {
            OutputStream out = socket.getOutputStream();
            out.write("GET /file/0 HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n".getBytes());
            socket.getInputStream().read(new byte[4096]);
            socket.setSoLinger(true, 0);
        }
        List<String> seen = drainUntil(" Failed");
        assertEquals(" Failed", seen.get(seen.size() - 1));
    }

    private SenderMainActivity openPicker() {
        tab.binding.fab.performClick();
        // The intent the tab started for a result is used to build the real picker activity.
        Intent request = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SenderMainActivity.class, request).setup().get();
    }

    /** Picks the items in the picker opened from the Sent tab and sends them back to the tab. */
    private Intent pick(MediaItem... items) {
        SenderMainActivity picker = openPicker();
        for (MediaItem item : items) {
            FileUtils.selectedFiles.add(item);
        }
        picker.onSelectionChanged();
        picker.binding.sendButton.performClick();
        // receiveResult delivers the picker's result code and intent to the screen's
        // onActivityResult. The service the tab then starts is the one returned.
        shadowOf(screen.get()).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return shadowOf(screen.get()).getNextStartedService();
    }

    private void startService(Intent intent) {
        // Creates the service and delivers the intent with flags 0 and start id 1.
        service = Robolectric.buildService(ReceiverSendService.class, intent).create().startCommand(0, 1).get();
    }

    private MediaItem file(String name, String text) throws Exception {
        File file = new File(screen.get().getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        MediaItem item = new MediaItem();
        item.fileName = name;
        item.filePath = file.getPath();
        item.fileSize = file.length();
        item.mimeType = "text/plain";
        return item;
    }

    private int port() {
        // Asks the server for its actual port, since port 0 lets the system choose one.
        return service.fileServer.getListeningPort();
    }

    private HttpURLConnection open(String path) throws Exception {
        return (HttpURLConnection) new URL("http://127.0.0.1:" + port() + path).openConnection();
    }

    private String get(String path) throws Exception {
        try (InputStream in = open(path).getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper one task at a time, noting each change of row 0's status text. */
    private List<String> drainUntil(String last) throws Exception {
        List<String> seen = new ArrayList<>();
        seen.add(row(0));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // A ten-second deadline ends the loop if the expected status never appears; the caller's
        // assertions then fail.
        long end = System.currentTimeMillis() + 10000;
        while (!last.equals(seen.get(seen.size() - 1)) && System.currentTimeMillis() < end) {
            // An idle looper means the work is still on server threads, so the loop sleeps briefly
            // until they post something.
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
            String now = row(0);
            // Only changes are recorded: the readings Waiting, Waiting, 37% give [Waiting, 37%].
            if (!now.equals(seen.get(seen.size() - 1))) {
                seen.add(now);
            }
        }
        return seen;
    }

    private String row(int position) {
        RecyclerView list = tab.binding.recyclerView;
        // Measures and lays out the list at 480 by 800 so the RecyclerView binds its holders.
        // Without this layout, findViewHolderForAdapterPosition would find no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        DownloadViewHolder holder = (DownloadViewHolder) list.findViewHolderForAdapterPosition(position);
        return holder.binding.statusText.getText().toString();
    }

    private static void idle() {
        // Runs every task currently due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
