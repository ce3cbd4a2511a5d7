/*
 * Drives MainHomeActivity under Robolectric. Each test builds a fresh, resumed activity, clicks
 * its buttons, and checks which screen, dialog or settings action it opens. The main looper is
 * paused, so delayed work such as ad loads and the invite button's re-enable runs only when a test
 * calls idle. Static flags on InterstitialManager, MainHomeActivity and AppOpenManager are shared
 * across tests and read while the activity is created, so start resets them first. The helpers
 * ready and started set up the device state and check the next launched screen.
 */
package com.pellavan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pellavan.R;
import com.pellavan.adsManage.AppOpenManager;
import com.pellavan.ui.history.ActivityTranferHistory;
import com.pellavan.ui.receiver.ReceiverScanActivity;
import com.pellavan.utility.MyAppPrefrence;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ads.InterstitialManager;
import app.wifi.listener.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class MainHomeActivityTest {
    /**
     * The tests cast this to MyAppPrefrence, so the manifest must name that class as the
     * application; the first test asserts it.
     */
    Application app = RuntimeEnvironment.getApplication();
    MainHomeActivity home;

    /**
     * A new activity does not reset these statics, so they are set before setup() runs onCreate,
     * which reads them.
     */
    @Before
    public void start() {
        InterstitialManager.firstAdPending = true;
        InterstitialManager.adReady = false;
        // With this true, the first Send tap asks for the permissions; the settings dialog comes
        // only on a later tap, as sendWithoutPermissionsAsksThenLeadsToSettings shows.
        MainHomeActivity.firstPermissionRequest = true;
        // setup() takes the activity through create, start, resume and visible, so its views and
        // listeners exist when the test begins.
        home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
    }

    /**
     * Moves the paused main looper's clock forward and runs each task whose delay falls inside
     * that span. For example, idle(1) followed by idle(10) runs everything posted within the first
     * 11 seconds.
     */
    void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Permissions are only ever granted, never revoked, so passing false keeps earlier grants;
     * receiveSheetTurnsWifiAndGpsOnThenGoesNext uses ready(false, true, false) to turn wifi on
     * alone. Wifi goes through WifiManager and GPS through the shadowed LocationManager.
     */
    void ready(boolean permissions, boolean wifi, boolean gps) {
        if (permissions) {
            shadowOf(app).grantPermissions(MainHomeActivity.PERMISSIONS);
        }
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(wifi);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call consumes one
     * launch. If nothing was started, next is null and the test fails with a NullPointerException.
     */
    Intent started(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void startShowsHomeAndTriesTheAds() {
        assertTrue(app instanceof MyAppPrefrence);
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_send).getVisibility());
        // Creating the activity must register it with both ad managers, or their later shows would
        // target no screen.
        assertSame(home, InterstitialManager.activity);
        assertSame(home, ((MyAppPrefrence) app).appOpenManager.currentActivity);
        idle(1);
        // every stand-in fails, so the exit dialog keeps no ad
        assertEquals(View.GONE, home.adBinding.adContainer.getVisibility());
        assertFalse(InterstitialManager.adReady);
        // The interstitial is not ready after one second but is after eleven, so its load
        // completes through delayed work that falls between those two times.
        idle(10);
        assertTrue(InterstitialManager.adReady);
    }

    @Test
    public void appOpenAdShowsOnForegroundAndReloadsWhenDismissed() {
        AppOpenManager manager = ((MyAppPrefrence) app).appOpenManager;
        // A one-element array lets the anonymous AppOpenAd hand the callback out, because a lambda
        // or inner class can only capture effectively final locals.
        final FullScreenContentCallback[] shown = new FullScreenContentCallback[1];
        // Replacing the ad means show() only records its callback and checks that the ad targets
        // the home activity. It never reaches the ads SDK.
        manager.appOpenAd = new AppOpenAd() {
            @Override
            public void show(Activity activity, FullScreenContentCallback callback) {
                assertSame(home, activity);
                shown[0] = callback;
            }
        };
        // the whole app comes back to the foreground
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // ON_STOP then ON_START on the process lifecycle mimics the app leaving and returning. If
        // the manager did not react to ON_START, shown[0] would stay null and the next line would
        // throw.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shown[0].onAdShowedFullScreenContent();
        assertTrue(AppOpenManager.isShowingAd);
        // Dismissal must clear both the showing flag and the used ad, and start a new load at
        // once. Idling one second then lets that load finish and clear isLoadingAd.
        shown[0].onAdDismissedFullScreenContent();
        assertFalse(AppOpenManager.isShowingAd);
        assertNull(manager.appOpenAd);
        assertTrue(AppOpenManager.isLoadingAd);
        idle(1);
        assertFalse(AppOpenManager.isLoadingAd);
    }

    @Test
    public void sendWithPermissionsOpensThePicker() {
        // Wifi and GPS are both off, yet Send still proceeds, so the picker needs only the runtime
        // permissions.
        ready(true, false, false);
        home.binding.sendButton.performClick();
        Intent next = started(home, SenderMainActivity.class);
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void sendWithoutPermissionsAsksThenLeadsToSettings() {
        home.binding.sendButton.performClick();
        // The first tap requests every entry of PERMISSIONS in one request and clears the static
        // first-request flag. The second tap then shows the settings dialog instead of asking
        // again.
        assertEquals(MainHomeActivity.PERMISSIONS.length, shadowOf(home).getLastRequestedPermission().requestedPermissions.length);
        assertFalse(MainHomeActivity.firstPermissionRequest);
        home.binding.sendButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_permission_allow).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void receiveWithWifiAndLocationReadyOpensTheScanner() {
        // With everything ready, Receive skips the setup sheet entirely, so receiveDialog is never
        // created and stays null.
        ready(true, true, true);
        home.binding.receiveButton.performClick();
        started(home, ReceiverScanActivity.class);
        assertNull(home.receiveDialog);
    }

    @Test
    public void receiveSheetTurnsWifiAndGpsOnThenGoesNext() {
        // Wifi and GPS are off, so the sheet shows the GPS row, and Next leaves the sheet open
        // while requirements are missing.
        ready(true, false, false);
        home.binding.receiveButton.performClick();
        assertTrue(home.receiveDialog.isShowing());
        assertEquals(View.VISIBLE, home.permissionBinding.gpsLayout.getVisibility());
        home.permissionBinding.nextButton.performClick();
        assertTrue(home.receiveDialog.isShowing());

        home.permissionBinding.hotspotOffText.performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        home.permissionBinding.wlanOpenText.performClick();
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(home).getNextStartedActivity().getAction());
        // Tapping the WLAN text sets the static wifiEnabledByUser flag as well as opening the
        // Wi-Fi panel.
        assertTrue(MainHomeActivity.wifiEnabledByUser);
        ready(false, true, false);
        // The state change reaches the activity only through its registered receiver. The
        // broadcast is queued on the main looper, so idle(1) delivers it before the icons are
        // checked.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        idle(1);
        assertEquals(View.VISIBLE, home.permissionBinding.wifiDoneIcon.getVisibility());
        assertEquals(View.GONE, home.permissionBinding.gpsDoneIcon.getVisibility());

        home.permissionBinding.gpsSetupText.performClick();
        ShadowActivity.IntentForResult gps = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, gps.intent.getAction());
        ready(false, true, true);
        // The result is RESULT_CANCELED, but GPS has already been switched on, so the activity
        // must recheck the provider itself rather than trust the result code.
        shadowOf(home).receiveResult(gps.intent, Activity.RESULT_CANCELED, null);
        assertEquals(FileUtils.locationRequestCode, gps.requestCode);
        assertEquals(View.VISIBLE, home.permissionBinding.gpsDoneIcon.getVisibility());

        // With wifi and GPS both on, Next closes the sheet, opens the scanner and drops the wifi
        // receiver, leaving the field null.
        home.permissionBinding.nextButton.performClick();
        assertFalse(home.receiveDialog.isShowing());
        started(home, ReceiverScanActivity.class);
        assertNull(home.wifiReceiver);
    }

    @Test
    public void historyOpensTheHistoryScreen() {
        home.binding.historyButton.performClick();
        started(home, ActivityTranferHistory.class);
    }

    @Test
    public void inviteSharesTheStoreLinkAndPausesTheButton() {
        // The invite opens a chooser wrapping a plain-text share whose subject is the app name and
        // whose text holds the store details link for the package.
        home.binding.inviteButton.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(home.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.pellavan"));
        // The button is disabled on click and is enabled again within two seconds of looper time,
        // which keeps a double tap from opening two choosers.
        assertFalse(home.binding.inviteButton.isEnabled());
        idle(2);
        assertTrue(home.binding.inviteButton.isEnabled());
    }

    @Test
    public void backShowsExitDialogThatStaysOrExits() {
        // Three paths close the exit dialog. The footer tap and the dialog's own back key leave
        // the activity running, and only the action layout finishes it.
        home.onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        home.adBinding.footerLayout.performClick();
        assertFalse(home.exitDialog.isShowing());
        home.onBackPressed();
        home.exitDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.exitDialog.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        home.adBinding.actionLayout.performClick();
        assertFalse(home.exitDialog.isShowing());
        assertTrue(home.isFinishing());
    }
}
