/*
 * A foreground service that sends files through a FileShareServer and is driven by intents with
 * the actions "wifi_ap_start", "wifi_ap_update" and "wifi_ap_stop". onCreate registers a receiver
 * for the stop broadcast and puts the service in the foreground with a notification that opens
 * ReceiverScanActivity. Start and update intents create the server or replace its file list. A
 * stop, whether it comes as a command or a broadcast, goes through stopSharing: it stops the
 * server, removes the notification, broadcasts the end of sharing and stops the service. onDestroy
 * then stops the server again and unregisters the receiver.
 */
package com.pellavan.server.recSender;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.pellavan.R;
import com.pellavan.ui.receiver.ReceiverScanActivity;

import app.sender.server.FileShareServer;
import app.sender.server.ServerEventHandler;
import app.wifi.NotificationChannelHelper;

import java.util.ArrayList;

public class ReceiverSendService extends Service {
    private static final String LOG_TAG = "ReceiverSendService";

    /**
     * Null until the first start succeeds, and set back to null when start throws.
     */
    public FileShareServer fileServer = null;
    public static final int defaultType = 0;
    public BroadcastReceiver wifiApStopReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.wifiApStopReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The stop action can arrive as a broadcast as well as a start command, and both
                // paths end in stopSharing.
                if (intent != null && "wifi_ap_stop".equals(intent.getAction())) {
                    stopSharing();
                }
            }
        };
        this.registerReceiver(this.wifiApStopReceiver, new IntentFilter("wifi_ap_stop"));
        // The service enters the foreground in onCreate, before any command is handled.
        startForeground(100002, createNotification(getString(R.string.p2p_receiver_service_init_notification_header)));
    }

    /**
     * Static helper that broadcasts transfer progress with type 1000; the service is used only as
     * the context that sends it.
     */
    public static void notifyTransferEvent(ReceiverSendService service, int progressInPercent, long transferSize, int currentIndex, String speed, int status) {
        Intent intent = new Intent("receiver_server_send_intent_action_fragment");
        intent.putExtra("type", 1000);
        intent.putExtra("share_transfer_progress", progressInPercent);
        intent.putExtra("share_current_transfer_size", transferSize);
        intent.putExtra("share_current_index", currentIndex);
        intent.putExtra("share_current_speed", speed);
        intent.putExtra("share_status", status);
        service.sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        try {

            // Stopping again after stopSharing is guarded by isRunning, and the catch lets
            // super.onDestroy run even if cleanup throws.
            stopFileServer();
            if (this.wifiApStopReceiver != null) {
                unregisterReceiver(this.wifiApStopReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            // Actions other than the three listed fall through with no effect.
            switch (action) {
                case "wifi_ap_start":
                case "wifi_ap_update":
                    Bundle bundle = intent.getExtras();
                    // The files arrive as a serializable ArrayList under "file_paths", and the
                    // port defaults to 0 when the extra is missing.
                    ArrayList files = (ArrayList) bundle.getSerializable("file_paths");
                    int port = bundle.getInt("server_port", 0);
                    // The first start creates and starts the server. Later start or update intents
                    // only swap the file list and set the static flag so the running server sees
                    // the change. A server that fails to start is dropped, so the next start
                    // tries again.
                    if (fileServer == null) {
                        fileServer = new FileShareServer(getApplicationContext(), new ServerEventHandler(ReceiverSendService.this), files, port);
                        try {
                            fileServer.start();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            fileServer = null;
                        }
                    } else {
                        fileServer.files = files;
                        FileShareServer.updatePending = true;
                    }
                    break;
                case "wifi_ap_stop":
                    stopSharing();
                    break;
            }
        }
        // START_STICKY lets the system restart the service with a null intent, which the null
        // check above skips.
        return START_STICKY;
    }

    public final void stopSharing() {
        stopFileServer();
        // Passing true also removes the foreground notification.
        stopForeground(true);
        Intent intent = new Intent("receiver_server_updates_intent_action");
        // Type 1002 on the updates action tells listeners that sharing has ended.
        intent.putExtra("type", 1002);
        sendBroadcast(intent);
        // Stopping leads to onDestroy, which runs stopFileServer again and unregisters the
        // receiver.
        stopSelf();
    }

    public final Notification createNotification(String text) {
        Intent notificationIntent = new Intent(getApplicationContext(), ReceiverScanActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT reuses any existing pending intent with request code 0 and refreshes
        // its extras.
        PendingIntent activityPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder notificationBuilder;
        // From Android O on, a notification needs a channel, so the builder comes from the channel
        // helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = NotificationChannelHelper.createChannelBuilder(this);
        } else {
            notificationBuilder = new Notification.Builder(this);
        }

        notificationBuilder
                .setContentIntent(activityPendingIntent)
                .setSmallIcon(R.drawable.ic_notifications)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.app_name))
                .setTicker(text)
                .setContentText(text);
        return notificationBuilder.build();
    }

    public final void stopFileServer() {
        try {
            // Skips when no server exists or it is not running, and logs any failure instead of
            // throwing, so callers continue their cleanup.
            if (this.fileServer != null && this.fileServer.isRunning()) {
                Log.d(LOG_TAG, "stopping server..");
                this.fileServer.stop();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(LOG_TAG, "exception in stopping file server: " + ex.getMessage());
        }
    }
}
