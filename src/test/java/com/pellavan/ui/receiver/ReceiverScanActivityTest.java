/*
 * Robolectric tests that drive ReceiverScanActivity through receive mode: the network list,
 * joining an open or a secured network, camera permission handling, downloading from a
 * FileShareServer on loopback, and installing a received APK. Each test starts from the scan
 * results and permission set in start(). It then clicks rows through a laid-out RecyclerView and
 * simulates joining with a DHCP server address and a network-state broadcast. Static state such as
 * FileUtils.selectedFiles, ReceiverScanActivity.firstPermissionRequest and
 * DownloadAdapter.downloading outlives a single test, so stop() and the tests reset what they
 * touch.
 */
package com.pellavan.ui.receiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pellavan.R;
import com.pellavan.ui.scanQR.ActivityScanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

import app.events.FileShareServer;
import app.events.TransferListener;
import app.receiver.ui.AdmobListener;
import app.history.DatabaseHelper;
import app.receiver.ui.ReceiveFragment;
import app.receiver.ui.ReceiverMainFragment;
import app.sender.model.MediaItem;
import app.ui.holder.DownloadViewHolder;
import app.ui.install.DownloadAdapter;
import app.wifi.listener.FileUtils;

/**
 * Receive mode: the senders' networks, joining one, downloading its files and installing an APK.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverScanActivityTest {
    /**
     * The same shadowed WifiManager is used throughout: tests set its scan results and DHCP info
     * and read back the networks the activity configured.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private ActivityController<ReceiverScanActivity> controller;
    private ReceiverScanActivity activity;
    private FileShareServer server;

    @Before
    public void start() {
        // With the camera granted, a secured network's connect button goes straight to the
        // scanner; cameraIsAskedOnceThenTheSettingsDialogShows revokes it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Two AndroidShare_ networks (one WPA2, one open) plus HomeWifi; the list test expects two
        // rows, so HomeWifi is filtered out. The results are set before the activity is built so
        // that its setup sees them.
        shadowOf(wifi).setScanResults(Arrays.asList(scan("AndroidShare_4821", "[WPA2-PSK-CCMP][ESS]"),
                scan("HomeWifi", "[WPA2-PSK-CCMP][ESS]"), scan("AndroidShare_77", "[ESS]")));
        controller = Robolectric.buildActivity(ReceiverScanActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        // The server is stopped only if receive() started one. selectedFiles is static and
        // persists between tests in the same JVM, so it is emptied here.
        controller.pause().stop().destroy();
        if (server != null) {
            server.stop();
        }
        FileUtils.selectedFiles.clear();
    }

    /**
     * Only SSID and capabilities are filled in; "[ESS]" with no security marker makes a network
     * count as open in these tests.
     */
    private static ScanResult scan(String ssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        return result;
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, so lookups by
     * adapter position would return null without this.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * The requested position must fit within the 1920 px height, otherwise the holder is null and
     * this throws.
     */
    private static TextView row(RecyclerView list, int position, int id) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Positions refer to the filtered list: 0 is the secured AndroidShare_4821 and 1 is the open
     * AndroidShare_77.
     */
    private void connect(int position) {
        row(activity.binding.recyclerView, position, R.id.button_connect).performClick();
    }

    /** The Wi-Fi shadow joins on reconnect; the device then reports the sender's DHCP server. */
    private void joined() {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = 0x0100007F; // 127.0.0.1, lowest byte first
        shadowOf(wifi).setDhcpInfo(dhcp);
        // The activity learns that the network is up from this broadcast; idling the main looper
        // runs its receiver before the test goes on.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WifiConfiguration network(String ssid) {
        for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
            // WifiConfiguration stores SSIDs in double quotes, so the name is quoted before
            // comparing. Returns null if the network was never configured.
            if (config.SSID.equals("\"" + ssid + "\"")) {
                return config;
            }
        }
        return null;
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Fragment transactions run later on the main looper, so the looper is idled before
        // searching. The first fragment of the requested type is returned, or null if there is
        // none.
        layout(activity.binding.rootView);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void aBannerRefreshKeepsTheOneBannerInItsSlot() {
        // the ads SDK calls the screen's listener again each time the banner refreshes
        AdmobListener banner = new AdmobListener(activity);
        banner.onAdLoaded();
        banner.onAdLoaded();
        // After two loads, the single adView must still be parented by adContainer.
        assertSame(activity.binding.adContainer, activity.adView.getParent());
    }

    @Test
    public void listShowsOnlyTheSendersNetworks() {
        // HomeWifi is dropped, and the remaining rows keep the scan order.
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("AndroidShare_4821", row(activity.binding.recyclerView, 0, R.id.textView_wifi_name).getText().toString());
        assertEquals("AndroidShare_77", row(activity.binding.recyclerView, 1, R.id.textView_wifi_name).getText().toString());
    }

    @Test
    public void openNetworkIsJoinedWithoutTheScanner() {
        // An open network starts no activity, configures KeyMgmt.NONE and shows no main fragment
        // until joined() reports the connection.
        connect(1);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(network("AndroidShare_77").allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertEquals(null, fragment(ReceiverMainFragment.class));
        joined();
        ReceiverMainFragment main = fragment(ReceiverMainFragment.class);
        // senderIp comes from the DHCP server address that joined() set.
        assertEquals("127.0.0.1", main.senderIp);
        assertEquals("AndroidShare_77", main.senderSsid);
        assertEquals(View.GONE, activity.binding.contentLayout.getVisibility());
    }

    @Test
    public void securedNetworkIsJoinedWithTheScannedText() {
        connect(0);
        // A secured network starts the scanner for a result, passing the SSID as "wifiNM" with
        // request code 436.
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ActivityScanner.class.getName(), scanner.intent.getComponent().getClassName());
        assertEquals("AndroidShare_4821", scanner.intent.getStringExtra("wifiNM"));
        assertEquals(436, scanner.requestCode);
        // the camera decodes the sender's QR code, as the device would
        ActivityScanner qr = Robolectric.buildActivity(ActivityScanner.class, scanner.intent).setup().get();
        // The scanner's private decodeCallback is read by reflection and called directly with a
        // decoded text, standing in for the camera.
        DecodeCallback decoded = ReflectionHelpers.getField(qr.codeScanner, "decodeCallback");
        decoded.onDecoded(new Result("WIFI:S:AndroidShare_4821;T:WPA;P:k3yphrase;;", null, null, BarcodeFormat.QR_CODE));
        shadowOf(Looper.getMainLooper()).idle();
        // The scanner finishes itself after decoding; its result code and intent are then
        // delivered to the receiver with receiveResult.
        assertTrue(qr.isFinishing());
        shadowOf(activity).receiveResult(scanner.intent, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        // The passphrase from the P field is stored quoted, as WifiConfiguration expects.
        assertEquals("\"k3yphrase\"", network("AndroidShare_4821").preSharedKey);
        joined();
        assertEquals("127.0.0.1", fragment(ReceiverMainFragment.class).senderIp);
    }

    @Test
    public void scanButtonOpensTheScannerAndOtherTextsAreIgnored() {
        // The scan button uses request code 437. A returned text that is not a WIFI: string
        // configures no network and leaves connecting false.
        activity.binding.actionLayout.performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(437, scanner.requestCode);
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra(ActivityScanner.EXTRA_RESULT, "https://example.com/"));
        assertEquals(0, wifi.getConfiguredNetworks().size());
        assertFalse(activity.connecting);
    }

    @Test
    public void cameraIsAskedOnceThenTheSettingsDialogShows() {
        // firstPermissionRequest is static, so it is reset here. The first tap asks for the camera
        // and shows no dialog. A later tap, even on the open network, shows the settings dialog
        // and configures nothing.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ReceiverScanActivity.firstPermissionRequest = true;
        activity.binding.actionLayout.performClick();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(null, ShadowDialog.getLatestDialog());
        connect(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Only the system's permission screen was opened, neither scanner nor network.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(null, network("AndroidShare_77"));
    }

    /** Joins the open network with the sender's server on 127.0.0.1 and downloads all it lists. */
    private ReceiveFragment receive(MediaItem... files) throws Exception {
        // The server is given this same static list, so it serves exactly these items.
        FileUtils.selectedFiles.addAll(Arrays.asList(files));
        // A proxy whose handler returns null for every call, so the server's transfer callbacks do
        // nothing.
        TransferListener quiet = (TransferListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {TransferListener.class}, (proxy, method, args) -> null);
        // Port 0 lets the system pick a free port. It is read back and put into senderPort so the
        // receiver contacts this server.
        server = new FileShareServer(app, quiet, FileUtils.selectedFiles, 0);
        server.start();
        activity.senderPort = String.valueOf(server.getListeningPort());
        // The open network is used so that no scanner step is needed.
        connect(1);
        joined();
        ReceiveFragment receive = fragment(ReceiveFragment.class);
        receive.getView().findViewById(R.id.btn_start_receive).performClick();
        // The loop polls for up to 200 × 25 ms = 5 s, until every file has a row and no download
        // is running. It idles the main looper each round so posted progress updates apply. A
        // timeout does not fail here; the caller's assertions do.
        for (int i = 0; i < 200 && (receive.adapter.itemMap.size() < files.length || DownloadAdapter.downloading); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return receive;
    }

    private static MediaItem file(String name, String mimeType, byte[] content) throws Exception {
        MediaItem item = new MediaItem();
        // Each file gets its own temp directory so it keeps the exact name that the download is
        // checked against.
        File file = new File(Files.createTempDirectory("sent").toFile(), name);
        Files.write(file.toPath(), content);
        item.fileName = name;
        item.filePath = file.getPath();
        item.fileSize = content.length;
        item.mimeType = mimeType;
        item.packageName = "com.example.gift";
        return item;
    }

    private static String status(ReceiveFragment receive, int position) {
        return row((RecyclerView) receive.progressView, position, R.id.tv_file_status).getText().toString();
    }

    @Test
    public void downloadsEachFileInOrderAndMovesOnPastAFailure() throws Exception {
        // The file is deleted after creation, so the server lists it but cannot send it. It must
        // show Failed while the later b.jpg still completes.
        MediaItem gone = file("gone.txt", "text/plain", new byte[] {9});
        new File(gone.filePath).delete();
        ReceiveFragment receive = receive(file("a.txt", "text/plain", "first".getBytes()), gone, file("b.jpg", "image/jpeg", new byte[3000]));
        assertEquals(" Complete", status(receive, 0));
        assertEquals(" Failed", status(receive, 1));
        assertEquals(" Complete", status(receive, 2));
        // Completed files are written under their own names in the public Downloads directory; the
        // failed one is never created.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertArrayEquals("first".getBytes(), Files.readAllBytes(new File(downloads, "a.txt").toPath()));
        assertEquals(3000, new File(downloads, "b.jpg").length());
        assertFalse(new File(downloads, "gone.txt").exists());
        // Only the two completed files get history rows. Ordering by id puts b.jpg last.
        Cursor history = new DatabaseHelper(app).getReadableDatabase().rawQuery("select filePath, fileSize from receiveHistory order by id", null);
        assertEquals(2, history.getCount());
        history.moveToLast();
        assertEquals(new File(downloads, "b.jpg").getPath(), history.getString(0));
        assertEquals(3000, history.getLong(1));
        history.close();
    }

    @Test
    public void aRowRecycledFromACompletedApkShowsItsOwnStatus() throws Exception {
        MediaItem gone = file("gone.txt", "text/plain", new byte[] {9});
        new File(gone.filePath).delete();
        ReceiveFragment receive = receive(file("gift.apk", "application/vnd.android.package-archive", new byte[] {1, 2}), gone);
        RecyclerView list = (RecyclerView) receive.progressView;
        layout(list);
        DownloadViewHolder holder = (DownloadViewHolder) list.findViewHolderForAdapterPosition(0);
        // A completed APK row hides its status text.
        assertEquals(View.GONE, holder.binding.statusText.getVisibility());
        // the list hands the APK row's holder to the failed row, as on a scroll
        receive.adapter.onBindViewHolder(holder, 1);
        // Rebinding the APK row's holder to the failed row must reset every view the APK row
        // changed: progress bar and status shown, install hidden.
        assertEquals(View.VISIBLE, holder.binding.progressBar.getVisibility());
        assertEquals(View.VISIBLE, holder.binding.statusText.getVisibility());
        assertEquals(" Failed", holder.binding.statusText.getText().toString());
        assertEquals(View.GONE, holder.binding.installText.getVisibility());
    }

    @Test
    public void receivedApkInstallsOrAsksForUnknownSources() throws Exception {
        ReceiveFragment receive = receive(file("gift.apk", "application/vnd.android.package-archive", new byte[] {1, 2}));
        TextView install = row((RecyclerView) receive.progressView, 0, R.id.tv_install_app);
        assertEquals("Install", install.getText().toString());
        // As on a device, Download lies in external storage; FileProvider drops roots of earlier tests.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // When package installs are allowed, a click starts ACTION_INSTALL_PACKAGE with a content
        // URI from the com.pellavan.provider authority ending in the file name.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        install.performClick();
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, installer.getAction());
        assertEquals("com.pellavan.provider", installer.getData().getAuthority());
        assertTrue(installer.getData().getPath().endsWith("/gift.apk"));

        // When installs are not allowed, a dialog appears; its settings button opens the
        // unknown-sources screen and dismisses the dialog.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        install.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_us_settings).performClick();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
