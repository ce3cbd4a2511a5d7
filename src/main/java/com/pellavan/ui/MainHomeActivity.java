package com.pellavan.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pellavan.R;
import com.pellavan.utility.MyAppPrefrence;
import com.unity3d.ads.UnityAds;

import app.ads.AdConfig;
import app.ads.AdMobListener;
import app.ads.InterstitialManager;
import app.ads.SecondaryAdListener;
import app.home.AdmobListener;
import app.home.BackKeyListener;
import app.home.CloseDialogListener;
import app.home.DismissDialogListener;
import app.home.FacebookAdListener;
import app.home.HistoryClickListener;
import app.home.InviteClickListener;
import app.home.NativeAdLoadedListener;
import app.home.ReceiveClickListener;
import app.home.SendClickListener;
import app.ui.binding.MainHomeBinding;
import app.ui.binding.NativeAdCardBinding;
import app.ui.binding.PermissionDialogBinding;
import app.ui.binding.PermissionSheetBinding;
import app.wifi.listener.FileUtils;

/**
 * The launcher screen: Send, Receive, History and Invite, an exit dialog with a native ad, and the
 * start of the interstitials that the screens show on the way.
 */
public class MainHomeActivity extends AppCompatActivity {
    /**
     * Apart from FileUtils' 603 to 605, so permission results are not mistaken for other requests.
     */
    public static final int PERMISSION_REQUEST_CODE = 601;

    /**
     * Location for the hotspot and Wi-Fi; storage for the files, up to Android 12 (it is never
     * granted from Android 13 on).
     */
    public static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The first refusal asks the system; later ones show the settings dialog.
     */
    public static boolean firstPermissionRequest = true;
    public static boolean wifiEnabledByUser;

    public FirebaseAnalytics analytics;
    public MainHomeBinding binding;
    public NativeAdCardBinding adBinding;
    public NativeAd fbNativeAd;
    public UnifiedNativeAd admobNativeAd;
    public Dialog exitDialog;
    public BottomSheetDialog receiveDialog;
    public PermissionSheetBinding permissionBinding;
    public BroadcastReceiver wifiReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        analytics = FirebaseAnalytics.getInstance(this);

        binding.sendButton.setOnClickListener(new SendClickListener(this));
        binding.receiveButton.setOnClickListener(new ReceiveClickListener(this));
        binding.historyButton.setOnClickListener(new HistoryClickListener(this));
        binding.inviteButton.setOnClickListener(new InviteClickListener(this));

        // The exit dialog; its native ad loads now so that it is there when back is pressed.
        adBinding = NativeAdCardBinding.inflate(getLayoutInflater());
        exitDialog = new Dialog(this);
        exitDialog.setContentView(adBinding.rootView);
        exitDialog.setOnKeyListener(new BackKeyListener(this));
        adBinding.actionLayout.setOnClickListener(new CloseDialogListener(this));
        adBinding.footerLayout.setOnClickListener(new DismissDialogListener(this));
        // The ad unit ids are read from MyAppPrefrence.sharedPreferences, which must be set before
        // this activity is created.
        new AdLoader.Builder(this, MyAppPrefrence.sharedPreferences.getString("AdmobNative", null))
                .forUnifiedNativeAd(new NativeAdLoadedListener(this))
                .withAdListener(new AdmobListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());
        // Facebook's native ad loads alongside AdMob's, for the same exit dialog.
        fbNativeAd = new NativeAd(this, MyAppPrefrence.sharedPreferences.getString("FacebookNative", null));
        fbNativeAd.setAdListener(new FacebookAdListener(this));
        fbNativeAd.loadAd();

        // Unity shows its interstitial over this activity.
        InterstitialManager.activity = this;
        if (InterstitialManager.firstAdPending) {
            loadInterstitials();
        }
    }

    /**
     * Creates and loads the interstitial of each network once, then starts the first cooldown:
     * adReady starts false, and only a cooldown sets it.
     */
    private void loadInterstitials() {
        InterstitialManager.admobInterstitial = new InterstitialAd(this);
        InterstitialManager.admobInterstitial.setAdUnitId(AdConfig.admobInterstitialId);
        // Each listener is set before loading, so no load result is missed.
        InterstitialManager.admobInterstitial.setAdListener(new AdMobListener());
        InterstitialManager.admobInterstitial.loadAd(new AdRequest.Builder().build());

        InterstitialManager.facebookInterstitial = new com.facebook.ads.InterstitialAd(this, AdConfig.facebookInterstitialId);
        InterstitialManager.facebookInterstitial.setAdListener(new app.ads.FacebookAdListener());
        InterstitialManager.facebookInterstitial.loadAd();

        // The mediation SDK's interstitial listener, then its loadInterstitial.
        d.f.d.j0.l().g = new SecondaryAdListener();
        d.d.f.x.a.h.i0();

        // Added before initialize so events from the start reach it.
        UnityAds.addListener(new InterstitialManager.UnityAdsListener(null));
        UnityAds.initialize(this, AdConfig.unityGameId, AdConfig.testMode);

        InterstitialManager.startReadyCooldown();
    }

    /**
     * True only when every entry of PERMISSIONS is granted; from Android 13 that is location
     * alone.
     */
    public boolean hasPermissions(Context context) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void askPermissions(Activity activity) {
        // The answer comes to onRequestPermissionsResult of the activity passed in, with code 601.
        ActivityCompat.requestPermissions(activity, PERMISSIONS, PERMISSION_REQUEST_CODE);
    }

    /**
     * Shows what is granted and leads to the app's settings page, where the rest can be granted.
     */
    public void showPermissionSettingsDialog() {
        PermissionDialogBinding dialogBinding = PermissionDialogBinding.inflate(getLayoutInflater());
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogBinding.rootView);
        // Location has its own check, so its row shows that permission alone.
        boolean location = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        dialogBinding.locationStatusIcon.setImageResource(location ? R.drawable.ic_select : R.drawable.ic_unselect);
        dialogBinding.storageStatusIcon.setImageResource(hasPermissions(this) ? R.drawable.ic_select : R.drawable.ic_unselect);
        dialogBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogBinding.allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // "package:" plus this package name opens this app's details page, where
                // permissions can be granted.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null)));
            }
        });
        dialog.show();
    }

    public WifiManager wifiManager() {
        // The application context keeps the WifiManager from holding this activity.
        return (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isWifiReady() {
        return wifiManager().isWifiEnabled();
    }

    /**
     * Wi-Fi scan results need location on from Android 6.
     */
    public boolean isGpsRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public boolean isLocationReady() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Below Android 6 location always counts as ready. From 6 on only the GPS provider counts;
        // network location alone does not.
        return !isGpsRequired() || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Marks the rows of the receive sheet that are done; their texts stay clickable until then.
     */
    public void updateReceiveDialog() {
        // permissionBinding must be set before this runs, since the Wi-Fi receiver and
        // onActivityResult call it too.
        boolean wifiReady = isWifiReady();
        boolean locationReady = isLocationReady();
        // The spinner shows only while Wi-Fi is switching on.
        permissionBinding.wifiProgressBar.setVisibility(
                wifiManager().getWifiState() == WifiManager.WIFI_STATE_ENABLING ? View.VISIBLE : View.GONE);
        permissionBinding.wifiDoneIcon.setVisibility(wifiReady ? View.VISIBLE : View.GONE);
        permissionBinding.wlanOpenText.setEnabled(!wifiReady);
        // Wi-Fi and the hotspot do not run together: Wi-Fi on means the hotspot is off.
        permissionBinding.hotspotDoneIcon.setVisibility(wifiReady ? View.VISIBLE : View.GONE);
        permissionBinding.hotspotOffText.setEnabled(!wifiReady);
        permissionBinding.gpsDoneIcon.setVisibility(locationReady ? View.VISIBLE : View.GONE);
        permissionBinding.gpsSetupText.setEnabled(!locationReady);
    }

    /**
     * Apps may turn Wi-Fi on themselves only up to Android 9; from 10 on the Wi-Fi panel opens.
     */
    public void requestWifiOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startActivity(new Intent(Settings.Panel.ACTION_WIFI));
        } else {
            // Apps targeting Android 10 or later cannot switch Wi-Fi this way, so those versions
            // take the panel above.
            wifiManager().setWifiEnabled(true);
        }
    }

    public void refreshHome() {
        updateReceiveDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the location settings refreshes the sheet.
        if (requestCode == FileUtils.locationRequestCode) {
            updateReceiveDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this screen directly; the exit dialog's key and button listeners
        // decide.
        exitDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so it
        // is done only while the field is set, then cleared.
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Refreshes the receive sheet when Wi-Fi turns on or off.
     */
    public class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateReceiveDialog();
        }
    }
}
