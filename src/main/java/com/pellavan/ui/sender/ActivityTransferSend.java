/*
 * Runs the sending side of a share. onCreate registers a receiver for the server's status
 * broadcasts, then startSharing opens the hotspot (from Oreo on), starts SHAREthemService with the
 * selected files, port and sender name, and runs the first tick. Each updateTransferredLayout tick
 * shows the network name, passphrase, QR code and web address once the hotspot is up, and ends by
 * calling startTimer again unless sharing has stopped or the hotspot has gone. Status lines reach
 * applyUpdate through updateTransferStatus and postUpdate on the UI thread. resetTransfer is the
 * single teardown step, and the sharing flag stops it from running twice.
 */
package com.pellavan.ui.sender;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pellavan.R;
import com.pellavan.server.sender.SHAREthemService;

import app.ads.AdConfig;
import app.events.SendHandler;
import app.google.core.util.os.VersionCheck;
import app.share.ui.listeners.sender.DialogDismissClickListener;
import app.share.ui.listeners.sender.DismissOnKeyListener;
import app.share.ui.listeners.sender.InviteClickListener;
import app.share.ui.listeners.sender.TransferBackClickListener;
import app.share.ui.listeners.sender.TransferBackPressClickListener;
import app.share.ui.listeners.sender.TransferBannerAdListener;
import app.share.ui.listeners.sender.TransferHistoryFragment;
import app.share.ui.listeners.sender.TransferStatusReceiver;
import app.share.ui.listeners.sender.TransferTimerRunnable;
import app.share.ui.listeners.sender.TransferUpdateRunnable;
import app.share.wifi.state.TransferUpdateInfo;
import app.ui.binding.TransferSendBinding;
import app.ui.binding.ViewStopTransferBinding;
import app.wifi.HotspotController;
import app.wifi.listener.EventMarker;
import app.wifi.listener.FileUtils;

/**
 * Shares the picked files: opens the hotspot, starts SHAREthemService with the files, shows how a
 * receiver joins and lists the transfers.
 */
public class ActivityTransferSend extends AppCompatActivity {
    public TransferSendBinding binding;
    /**
     * True from onResume until onPause.
     */
    public boolean isActive;
    public SendHandler updateHandler;
    public TransferEventHandler eventHandler;
    public EventMarker eventMarker;
    public FirebaseAnalytics analytics;
    public AdView bannerAd;
    /**
     * Stays null below Oreo, and updateTransferredLayout then treats the hotspot as up.
     */
    public HotspotController hotspotController;
    public TransferHistoryFragment transferFragment;
    public TransferStatusReceiver statusReceiver;
    /**
     * Set by startSharing and cleared by resetTransfer. It stops the tick loop and makes a second
     * resetTransfer call do nothing.
     */
    public boolean sharing;
    /**
     * Becomes true once the connection details have been drawn. From then on, losing the hotspot
     * ends the screen instead of waiting for it.
     */
    public boolean connectionShown;

    /**
     * Runs the screen's timer and status updates on the UI thread.
     */
    public static class TransferEventHandler {
        public final ActivityTransferSend activity;

        public TransferEventHandler(ActivityTransferSend activity) {
            this.activity = activity;
        }

        public void startTimer() {
            activity.runOnUiThread(new TransferTimerRunnable(this));
        }

        /**
         * Can be called from any thread. runOnUiThread runs the update at once when already on the
         * main thread and queues it otherwise.
         */
        public void postUpdate(TransferUpdateInfo update) {
            activity.runOnUiThread(new TransferUpdateRunnable(this, update));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransferSendBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        analytics = FirebaseAnalytics.getInstance(this);
        updateHandler = new SendHandler(this);
        eventHandler = new TransferEventHandler(this);

        binding.backButton.setOnClickListener(new TransferBackClickListener(this));
        binding.inviteButton.setOnClickListener(new InviteClickListener(this));

        transferFragment = new TransferHistoryFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.transfer_container, transferFragment).commit();

        statusReceiver = new TransferStatusReceiver(this);
        IntentFilter statusFilter = new IntentFilter("share_server_updates_intent_action");
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // are not delivered to it. Earlier versions lack the flag and use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(statusReceiver, statusFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(statusReceiver, statusFilter);
        }

        // Sharing starts in onCreate, so a newly created screen serves its files without waiting
        // for any user action.
        startSharing();

        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(AdConfig.admobBannerId);
        bannerAd.setAdListener(new TransferBannerAdListener(this));
        bannerAd.loadAd(new AdRequest.Builder().build());
    }

    public void startSharing() {
        sharing = true;
        // Below Oreo no HotspotController is made, and the field keeps its default null.
        if (VersionCheck.isAtLeastOreo()) {
            hotspotController = new HotspotController(this);
            hotspotController.start();
        }
        Intent intent = new Intent(this, SHAREthemService.class);
        intent.setAction("wifi_ap_start");
        intent.putExtra("file_paths", FileUtils.selectedFiles);
        // 52287 is used when the launching intent has no port. showWebAddress uses the same
        // default, so the displayed address always matches the port the service was given.
        intent.putExtra("server_port", getIntent().getIntExtra("server_port", 52287));
        intent.putExtra("sender_name", getIntent().getStringExtra("sender_name"));
        // From Oreo on, the service is started as a foreground service, which background start
        // limits require on those versions.
        if (VersionCheck.isAtLeastOreo()) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        eventHandler.startTimer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment's view exists from here on.
        transferFragment.loadItems();
        transferFragment.saveHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // Runs a tick on each resume, so the details are brought up to date right away when the
        // user returns to the screen.
        eventHandler.startTimer();
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    /**
     * Timer tick: shows the connection details once the hotspot is up, and ends the screen when
     * it goes down.
     */
    public void updateTransferredLayout() {
        if (!sharing) {
            return;
        }
        // Example of three ticks on Oreo: in the first the reservation is null and nothing has
        // been shown, so the loop just reschedules. In the second a reservation exists, so the
        // details are drawn. In the third the reservation is null again while connectionShown is
        // true, so message 101 is sent and the loop stops.
        if (hotspotController == null || hotspotController.reservation != null) {
            if (!connectionShown) {
                showConnectionInfo();
            }
            // The address is filled in only once, and is retried on each tick while getHostAddress
            // still returns null.
            if (binding.webAddressText.length() == 0) {
                showWebAddress();
            }
        } else if (connectionShown) {
            // Returns without rescheduling, so the tick loop ends here.
            updateHandler.sendEmptyMessage(101);
            return;
        }
        eventHandler.startTimer();
    }

    public void showConnectionInfo() {
        // Set even when there is no controller, so below Oreo the method is not entered again on
        // every tick.
        connectionShown = true;
        if (hotspotController == null) {
            return;
        }
        String networkName = hotspotController.getNetworkName();
        String passphrase = hotspotController.getPassphrase();
        binding.networkNameText.setText(networkName);
        binding.passphraseText.setText(passphrase);
        binding.qrImage.setImageBitmap(qrBitmap(HotspotController.qrText(networkName, passphrase)));
    }

    /**
     * The address for a browser, once the hotspot's interface has one.
     */
    public void showWebAddress() {
        String host = HotspotController.getHostAddress();
        if (host != null) {
            binding.webAddressText.setText("http://" + host + ":" + getIntent().getIntExtra("server_port", 52287) + "/");
        }
    }

    public static Bitmap qrBitmap(String text) {
        try {
            // Encodes the text into a 400 by 400 module matrix and copies it row by row into an
            // ARGB pixel array. For example, module (x 3, y 2) on a width of 400 lands at index
            // 803. Any encoding failure is logged, and null is returned, which leaves the image
            // view empty.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The hotspot went down: receivers can no longer reach the files.
     */
    public void finishTransfer() {
        // Runs the teardown before finishing. onDestroy then calls resetTransfer again, which
        // finds sharing false and returns at once.
        resetTransfer();
        finish();
    }

    public void applyUpdate(TransferUpdateInfo update) {
        binding.statusText.setText(update.clientIp + "\n" + update.text);
    }

    public void updateTransferStatus(String clientIp, String text) {
        eventHandler.postUpdate(new TransferUpdateInfo(clientIp, text));
    }

    /**
     * Stops the service (and its server) and closes the hotspot.
     */
    public void resetTransfer() {
        // Guard example: after finishTransfer has run, the later call from onDestroy while
        // finishing returns here and does nothing.
        if (!sharing) {
            return;
        }
        sharing = false;
        connectionShown = false;
        updateHandler.removeMessages(100);
        // The stop is sent as a start intent with the wifi_ap_stop action, so the running service
        // receives it through onStartCommand.
        startService(new Intent(this, SHAREthemService.class).setAction("wifi_ap_stop"));
        if (hotspotController != null) {
            hotspotController.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly; it opens a dialog whose stop and cancel buttons
        // decide what happens.
        ViewStopTransferBinding stopBinding = ViewStopTransferBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.setContentView(stopBinding.rootView);
        stopBinding.tvTransferStop.setOnClickListener(new TransferBackPressClickListener(this, dialog));
        stopBinding.tvTransferCancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.setOnKeyListener(new DismissOnKeyListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(statusReceiver);
        // A null token removes every pending callback and message, so no tick or message runs
        // against a destroyed activity.
        updateHandler.removeCallbacksAndMessages(null);
        // Only a destroy that ends the activity stops the service and hotspot; any other destroy
        // leaves them running.
        if (isFinishing()) {
            resetTransfer();
        }
        super.onDestroy();
    }
}
