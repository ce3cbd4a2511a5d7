/*
 * Robolectric tests for sharing from ActivityTransferSend. Setup stages one file and launches the
 * activity on port 0, then starts SHAREthemService from the intent the activity sent and reports a
 * hotspot with a known SSID and passphrase through HotspotCallback. Tests then talk to the
 * service's file server over loopback HTTP or a raw socket, and check the transfer list, history
 * database, QR code, update flow, rotation and the stop paths. Service commands are not delivered
 * automatically: each test takes the next started service intent and passes it to the
 * ServiceController itself. Static FileUtils.selectedFiles and FileShareServer.updateAvailable are
 * reset in tearDown.
 */
package com.pellavan.ui.sender;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pellavan.R;
import com.pellavan.server.sender.SHAREthemService;
import com.pellavan.ui.SenderMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import app.events.FileShareServer;
import app.sender.model.MediaItem;
import app.sender.ui.PhotosFragment;
import app.sender.ui.SelectionListenerAdapter;
import app.share.ui.listeners.sender.TransferBannerAdListener;
import app.wifi.HotspotCallback;
import app.wifi.listener.FileUtils;
import ui.picker.adapter.TabPagerAdapter;

/**
 * Sharing from the transfer screen: hotspot, service, server, transfer list and stop.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTransferSendTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ActivityTransferSend> controller;
    private ActivityTransferSend activity;
    private ServiceController<SHAREthemService> serviceController;
    private SHAREthemService service;
    /**
     * The bytes of the one file staged in setup, compared against what /file/0 returns.
     */
    private byte[] content;

    @Before
    public void startSharing() throws Exception {
        // The file is staged before the activity is built so that it is part of what gets shared.
        content = "first file to send".getBytes();
        FileUtils.selectedFiles.add(item(content));
        // A server_port of 0 lets the system pick a free port; tests read it back with
        // getListeningPort.
        Intent launch = new Intent(app, ActivityTransferSend.class).putExtra("server_port", 0).putExtra("sender_name", "Robin");
        controller = Robolectric.buildActivity(ActivityTransferSend.class, launch).setup();
        activity = controller.get();
        // The system starts the service the activity asked for.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("wifi_ap_start", started.getAction());
        // This is the first command, so startId is 1; later commands pass 2.
        serviceController = Robolectric.buildService(SHAREthemService.class, started).create().startCommand(0, 1);
        service = serviceController.get();
        // The device reports the hotspot up.
        WifiManager wifi = activity.hotspotController.wifiManager;
        SoftApConfiguration config = new SoftApConfiguration.Builder().setSsid("AndroidShare_4821")
                .setPassphrase("k3yphrase", SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build();
        // LocalOnlyHotspotReservation is an inner class of WifiManager, hence the qualified new.
        new HotspotCallback(activity.hotspotController).onStarted(wifi.new LocalOnlyHotspotReservation(config));
        // This advances the main looper clock by one second, running work posted with up to that
        // much delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void tearDown() {
        // The service is never destroyed by the tests, so its server is stopped here.
        service.stopFileServer();
        FileUtils.selectedFiles.clear();
        FileShareServer.updateAvailable = false;
    }

    @Test
    public void startShowsHowToJoin() throws Exception {
        assertTrue(service.fileServer.isRunning());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals("AndroidShare_4821", activity.binding.networkNameText.getText().toString());
        assertEquals("k3yphrase", activity.binding.passphraseText.getText().toString());
        // The QR code the receiver's scanner reads.
        Bitmap qr = ((BitmapDrawable) activity.binding.qrImage.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("WIFI:S:AndroidShare_4821;T:WPA;P:k3yphrase;;", new QRCodeReader().decode(image).getText());
    }

    @Test
    public void clientDownloadsAndTheListFollows() throws Exception {
        assertTrue(get("/files").contains("\"file_name\":\"" + FileUtils.selectedFiles.get(0).fileName + "\""));
        assertArrayEquals(content, bytes("/file/0"));
        // The status reaches the screen through broadcasts, so the test polls instead of asserting
        // at once.
        waitFor(() -> " Complete".equals(rowStatus(0)));
        assertTrue(activity.binding.statusText.getText().toString().contains("transfer completed"));
        // There is exactly one sendHistory row for the one staged file.
        Cursor saved = activity.transferFragment.historyDbHelper.getReadableDatabase().rawQuery("select fileName from sendHistory", null);
        assertEquals(1, saved.getCount());
        saved.close();

        assertEquals("Available", get("/status"));
        assertTrue(get("/").contains("/files"));
        assertEquals(200, connect("/logo").getResponseCode());
        File apk = File.createTempFile("app", ".apk");
        Files.write(apk.toPath(), new byte[] {1, 2, 3});
        // The app's publicSourceDir is pointed at a temp file, so /apk serves those three bytes.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.publicSourceDir = apk.getPath();
        assertArrayEquals(new byte[] {1, 2, 3}, bytes("/apk"));
        // Index 7 does not exist among the staged files, and the server answers 403.
        assertEquals(403, connect("/file/7").getResponseCode());
    }

    @Test
    public void aBannerRefreshKeepsTheOneBannerInItsSlot() {
        // the ads SDK calls the screen's listener again each time the banner refreshes
        TransferBannerAdListener banner = new TransferBannerAdListener(activity);
        banner.onAdLoaded();
        banner.onAdLoaded();
        assertSame(activity.binding.adContainer, activity.bannerAd.getParent());
    }

    @Test
    public void addedFilesAnnounceUpdateOnce() throws Exception {
        FileUtils.selectedFiles.add(item("second".getBytes()));
        // Request code 602 with RESULT_OK stands in for the picker returning. The fragment then
        // asks the service for wifi_ap_update, which is delivered here by hand.
        activity.transferFragment.onActivityResult(602, Activity.RESULT_OK, new Intent());
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals("wifi_ap_update", update.getAction());
        serviceController.withIntent(update).startCommand(0, 2);

        // The first /status after the update reports "update"; the next one reports Available
        // again.
        assertEquals("update", get("/status"));
        assertEquals("Available", get("/status"));
        assertArrayEquals("second".getBytes(), bytes("/file/1"));
        assertEquals(2, activity.transferFragment.adapter.getItemCount());
    }

    @Test
    public void cancelledAddMoreKeepsTheFilesBeingSent() throws Exception {
        activity.transferFragment.binding.fab.performClick();
        // The picker is built from the intent the fab started, and an extra item is selected on
        // its second tab.
        Intent addMore = shadowOf(activity).getNextStartedActivityForResult().intent;
        SenderMainActivity picker = Robolectric.buildActivity(SenderMainActivity.class, addMore).setup().get();
        MediaItem extra = item("extra".getBytes());
        extra.selected = true;
        new SelectionListenerAdapter((PhotosFragment) ((TabPagerAdapter) picker.binding.viewPager.getAdapter()).fragments.get(1)).onItemSelected(extra);
        assertEquals("2 selected", picker.binding.emptyText.getText().toString());
        // Leaving with back finishes the picker. The transfer list still has one Waiting row, and
        // the server does not list the extra file.
        picker.binding.backButton.performClick();
        assertTrue(picker.isFinishing());

        assertEquals(" Waiting", rowStatus(0));
        assertEquals(1, activity.transferFragment.adapter.getItemCount());
        assertFalse(get("/files").contains(extra.fileName));
    }

    @Test
    public void rotationKeepsTheSharing() throws Exception {
        // After a landscape change, the same instance remains, no service is started again, the
        // network name stays, and no second history row is added.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertSame(activity, controller.get());
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("AndroidShare_4821", activity.binding.networkNameText.getText().toString());
        Cursor saved = activity.transferFragment.historyDbHelper.getReadableDatabase().rawQuery("select fileName from sendHistory", null);
        assertEquals(1, saved.getCount());
        saved.close();
    }

    @Test
    public void droppedDownloadShowsFailed() throws Exception {
        File big = new File(FileUtils.selectedFiles.get(0).filePath);
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // Growing the file to 64L << 20 = 64 MiB keeps the response from finishing before the
            // socket drops.
            file.setLength(64L << 20);
        }
        try (Socket socket = new Socket("127.0.0.1", service.fileServer.getListeningPort())) {
            OutputStream out = socket.getOutputStream();
            out.write("GET /file/0 HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n".getBytes());
            out.flush();
            socket.getInputStream().read(new byte[65536]);
            // SO_LINGER with a zero timeout makes close() reset the connection instead of ending
            // it normally, so the server's send fails.
            socket.setSoLinger(true, 0);
        }
        waitFor(() -> " Failed".equals(rowStatus(0)));
    }

    @Test
    public void stopTearsDownServerHotspotAndService() {
        // Back shows the stop dialog; its stop button makes the activity send wifi_ap_stop.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_transfer_stop).performClick();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("wifi_ap_stop", stop.getAction());
        serviceController.withIntent(stop).startCommand(0, 2);

        // Stopping shuts the server, stops the service itself, clears the reservation and the
        // staged files, and finishes the activity.
        assertFalse(service.fileServer.isRunning());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(activity.hotspotController.reservation);
        assertTrue(FileUtils.selectedFiles.isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hotspotLossEndsSharing() {
        // The system stopping the hotspot must likewise send wifi_ap_stop and finish the screen.
        new HotspotCallback(activity.hotspotController).onStopped();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("wifi_ap_stop", shadowOf(app).getNextStartedService().getAction());
        assertTrue(activity.isFinishing());
    }

    private MediaItem item(byte[] bytes) throws Exception {
        File file = File.createTempFile("send", ".txt");
        Files.write(file.toPath(), bytes);
        MediaItem item = new MediaItem();
        item.filePath = file.getPath();
        item.fileName = file.getName();
        item.fileSize = bytes.length;
        item.mimeType = "text/plain";
        return item;
    }

    private HttpURLConnection connect(String path) throws Exception {
        // openConnection does not contact the server; the request is made when the response code
        // or stream is first read.
        return (HttpURLConnection) new URL("http://127.0.0.1:" + service.fileServer.getListeningPort() + path).openConnection();
    }

    private byte[] bytes(String path) throws Exception {
        try (InputStream in = connect(path).getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private String get(String path) throws Exception {
        return new String(bytes(path));
    }

    private String rowStatus(int position) {
        // measure(0, 0) passes UNSPECIFIED specs; the layout then creates the holders so the row
        // can be found.
        activity.transferFragment.binding.recyclerView.measure(0, 0);
        activity.transferFragment.binding.recyclerView.layout(0, 0, 1000, 1000);
        return ((TextView) activity.transferFragment.binding.recyclerView.findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.tv_file_status)).getText().toString();
    }

    /** Lets the server's broadcasts reach the screen until the condition holds (10 s at most). */
    private void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of 50 ms. The final assert fails if the condition never held.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }
}
