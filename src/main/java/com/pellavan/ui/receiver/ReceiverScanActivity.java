package com.pellavan.ui.receiver;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pellavan.R;
import com.pellavan.ui.scanQR.ActivityScanner;

import app.ads.AdConfig;
import app.receiver.ui.ActivityAwareListener;
import app.receiver.ui.AdmobListener;
import app.receiver.ui.BackClickListener;
import app.receiver.ui.DialogKeyListener;
import app.receiver.ui.DismissClickListener;
import app.receiver.ui.ExitClickListener;
import app.receiver.ui.ReceiverMainFragment;
import app.receiver.ui.ScanClickListener;
import app.ui.binding.RippleListBinding;
import app.ui.binding.ViewStopTransferBinding;
import app.ui.wifi.WifiItem;
import app.ui.wifi.WifiListAdapter;
import app.wifi.WifiHelper;

/**
 * Receive mode: lists the senders' networks from the Wi-Fi scan, joins one (open at once, secured
 * through the sender's QR code), then shows ReceiverMainFragment for the sender's address.
 */
public class ReceiverScanActivity extends AppCompatActivity {
    /**
     * True until the system has been asked for the camera once in this process.
     */
    public static boolean firstPermissionRequest = true;
    /**
     * Set when the scanner is opened, so coming back from it starts no new Wi-Fi scan.
     */
    public static boolean scannerLaunched;
    public RippleListBinding binding;
    public AdView adView;
    public FirebaseAnalytics analytics;
    public WifiManager wifiManager;
    public WifiListAdapter adapter;
    public BroadcastReceiver wifiReceiver;
    /**
     * Set while joining a sender's network; the sender's screen is shown once that network is up.
     */
    public boolean connecting;
    public String senderSsid;
    public String senderIp;
    public String senderPort = "52287";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RippleListBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        analytics = FirebaseAnalytics.getInstance(this);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        adapter = new WifiListAdapter(this, new ActivityAwareListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.backButton.setOnClickListener(new BackClickListener(this));
        binding.actionLayout.setOnClickListener(new ScanClickListener(this));

        wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                    showSenders();
                } else if (connecting && WifiHelper.isConnectedToXenderWifi(context)) {
                    showReceiver();
                }
            }
        };
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered here and unregistered in onDestroy, so scan results and state changes also
        // arrive while the scanner activity covers this screen.
        registerReceiver(wifiReceiver, filter);
        // Lists what the last scan already found, before the scan started in onResume reports
        // back.
        showSenders();

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdConfig.admobBannerId);
        adView.setAdListener(new AdmobListener(this));
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // scannerLaunched is static and cleared on every resume, so only the one return from the
        // scanner skips the new scan.
        if (!scannerLaunched) {
            wifiManager.startScan();
        }
        scannerLaunched = false;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wifiReceiver);
        super.onDestroy();
    }

    /**
     * Lists the networks of the last scan that WifiHelper recognises as a sender's.
     */
    public void showSenders() {
        // The list is rebuilt from scratch, so networks missing from the latest scan drop out.
        adapter.wifiItems.clear();
        for (ScanResult result : wifiManager.getScanResults()) {
            if (WifiHelper.isXenderSsid(result.SSID)) {
                WifiItem item = new WifiItem();
                item.ssid = result.SSID;
                // WPA2 entries match too, since their capabilities contain "WPA". Anything without
                // WPA or WEP is listed as open.
                item.secured = result.capabilities.contains("WPA") || result.capabilities.contains("WEP");
                adapter.wifiItems.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void requestCameraPermission(ReceiverScanActivity activity) {
        // The system's answer arrives in onRequestPermissionsResult with request code 438.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 438);
    }

    /**
     * The camera was refused before: only the app's settings page can grant it now.
     */
    public void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.camera_permission_details)
                .setNegativeButton(R.string.permission_cancel, null)
                .setPositiveButton(R.string.unknown_source_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "package" URI for this app opens its own page in system settings,
                        // where the camera can be allowed.
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                    }
                })
                .show();
    }

    /**
     * Reads the sender's QR text (HotspotController.QR_FORMAT: "WIFI:S:<name>;T:WPA;P:<passphrase>;;")
     * and joins that network. A text of another form is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both 436 and 437 are answered by the scanner. A cancelled scan or a result without data
        // changes nothing.
        if ((requestCode == 436 || requestCode == 437) && resultCode == RESULT_OK && data != null) {
            String text = data.getStringExtra(ActivityScanner.EXTRA_RESULT);
            if (text != null && text.startsWith("WIFI:")) {
                String ssid = null;
                String password = null;
                // For example, "WIFI:S:Room;T:WPA;P:abc;;" becomes "S:Room", "T:WPA" and "P:abc",
                // because split drops the trailing empty strings. A repeated field keeps its last
                // value.
                for (String field : text.substring(5).split(";")) {
                    if (field.startsWith("S:")) {
                        ssid = field.substring(2);
                    } else if (field.startsWith("P:")) {
                        password = field.substring(2);
                    }
                }
                if (ssid != null) {
                    // The network is always joined as WPA (type 1), whatever the T: field says. A
                    // text without P: passes a null password.
                    connectToWifi(ssid, password, 1);
                }
            }
        }
    }

    /**
     * type 0 joins an open network, 1 a WPA one with password. The sender's screen follows when
     * the network-state broadcast reports the phone on a sender's network, its address assigned.
     */
    public void connectToWifi(String ssid, String password, int type) {
        senderSsid = ssid;
        // Set before the join starts, so any network-state broadcast that follows is acted on.
        connecting = true;
        WifiHelper.connectToWifi(wifiManager, ssid, true, type, password);
    }

    /**
     * The sender owns the hotspot, so its address is the network's DHCP server.
     */
    public void showReceiver() {
        // Cleared first, so later state broadcasts on the same network do not replace the fragment
        // again.
        connecting = false;
        senderIp = WifiHelper.getGatewayAddress(this);
        Bundle args = new Bundle();
        args.putString("senderIp", senderIp);
        args.putString("ssid", senderSsid);
        args.putString("port", senderPort);
        // The sender's display name is its network name.
        args.putString("name", senderSsid);
        ReceiverMainFragment fragment = new ReceiverMainFragment();
        fragment.setArguments(args);
        binding.contentLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.containerFrame.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    /**
     * Stops the receiver's own server (the Sent tab's ReceiverSendService), if it runs.
     */
    public void stopTransfer() {
        // Nothing here waits for the stop; it is done by whatever handles "wifi_ap_stop".
        sendBroadcast(new Intent("wifi_ap_stop"));
    }

    /**
     * Forgets the senders' networks this screen joined.
     */
    public static void disconnect(ReceiverScanActivity activity) {
        for (WifiConfiguration config : activity.wifiManager.getConfiguredNetworks()) {
            if (WifiHelper.isXenderSsid(config.SSID)) {
                activity.wifiManager.removeNetwork(config.networkId);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves at once: the stop dialog asks first, and its listeners decide.
        ViewStopTransferBinding stopBinding = ViewStopTransferBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.setContentView(stopBinding.rootView);
        stopBinding.tvTransferStop.setOnClickListener(new ExitClickListener(this, dialog));
        stopBinding.tvTransferCancel.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.setOnKeyListener(new DialogKeyListener(this, dialog));
        dialog.show();
    }
}
