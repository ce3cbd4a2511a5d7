/*
 * Runs the sender's file server inside a foreground service. onCreate posts the notification, and
 * onStartCommand builds or updates the server from the file_paths and server_port extras.
 * stopSharing stops the server, removes the notification, broadcasts type 1002 and ends the
 * service. updateTransfer carries progress to the UI as two broadcasts, one for the activity and
 * one for its transfer list. The server field is the only state the service keeps, and onDestroy
 * stops the server as well.
 */
package com.pellavan.server.sender;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.pellavan.R;
import com.pellavan.ui.sender.ActivityTransferSend;

import java.util.ArrayList;

import app.events.FileShareServer;
import app.events.ServiceTransferListener;
import app.wifi.NotificationChannelHelper;

/**
 * Foreground service that runs the sender's FileShareServer. It is driven by the "wifi_ap_start",
 * "wifi_ap_update" and "wifi_ap_stop" actions.
 */
public class SHAREthemService extends Service {
    private static final String LOG_TAG = "SHAREthemService";

    /**
     * Null until a start succeeds, and reset to null when start throws.
     */
    public FileShareServer fileServer = null;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding is refused.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Going foreground as soon as the service is created puts the notification up before any
        // start command is handled.
        startForeground(100001, createNotification(getString(R.string.p2p_sender_service_init_notification_header)));
    }

    /**
     * Reports one transfer event: the status line to the activity, the row progress to its
     * transfer list.
     */
    public static void updateTransfer(SHAREthemService service, String clientIp, int progress, String message, String fileName, long size, int index, String speed, int status) {
        // Both broadcasts carry the progress. This one adds the file name, client IP and status
        // text; the second adds the index, speed, size and status.
        Intent intent = new Intent("share_server_updates_intent_action");
        intent.putExtra("type", 1000);
        intent.putExtra("share_server_file_name", fileName);
        intent.putExtra("share_client_ip", clientIp);
        intent.putExtra("share_transfer_progress", progress);
        intent.putExtra("share_server_update_text", message);
        service.sendBroadcast(intent);

        Intent fragmentIntent = new Intent("share_server_updates_intent_action_fragment");
        fragmentIntent.putExtra("type", 1000);
        fragmentIntent.putExtra("share_current_index", index);
        fragmentIntent.putExtra("share_current_speed", speed);
        fragmentIntent.putExtra("share_current_transfer_size", size);
        fragmentIntent.putExtra("share_transfer_progress", progress);
        fragmentIntent.putExtra("share_status", status);
        service.sendBroadcast(fragmentIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "wifi_ap_start":
                case "wifi_ap_update":
                    Bundle bundle = intent.getExtras();
                    ArrayList files = (ArrayList) bundle.getSerializable("file_paths");
                    // getInt returns 0 when no server_port extra is present.
                    int port = bundle.getInt("server_port", 0);
                    // The first start creates the server; later ones swap its file list, and
                    // /status answers "update" once so the clients fetch /files again. A server
                    // that fails to start is dropped, so the next start tries again.
                    if (fileServer == null) {
                        fileServer = new FileShareServer(getApplicationContext(), new ServiceTransferListener(this), files, port);
                        try {
                            fileServer.start();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            fileServer = null;
                        }
                    } else {
                        fileServer.sharedFiles = files;
                        // updateAvailable is accessed through the class, so the flag is static and
                        // shared by every FileShareServer.
                        FileShareServer.updateAvailable = true;
                    }
                    break;
                case "wifi_ap_stop":
                    stopSharing();
                    break;
            }
        }
        // With START_NOT_STICKY, the system does not recreate the service after its process is
        // killed, so the server is not restarted on its own.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Also covers the service being destroyed without a wifi_ap_stop action.
        stopFileServer();
        super.onDestroy();
    }

    public final void stopSharing() {
        stopFileServer();
        // Passing true removes the notification as well as leaving the foreground state.
        stopForeground(true);
        Intent intent = new Intent("share_server_updates_intent_action");
        intent.putExtra("type", 1002);
        sendBroadcast(intent);
        stopSelf();
    }

    public final void stopFileServer() {
        // The null check covers a server that never started or whose start failed.
        if (fileServer != null && fileServer.isRunning()) {
            Log.d(LOG_TAG, "stopping server..");
            fileServer.stop();
        }
    }

    public final Notification createNotification(String text) {
        Intent notificationIntent = new Intent(getApplicationContext(), ActivityTransferSend.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing transfer screen to the front instead of
        // stacking a new one on top of it.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE is required for pending intents from Android 12 on, and UPDATE_CURRENT
        // refreshes the extras of a matching existing one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        // From Android 8 every notification needs a channel, so the builder comes from the channel
        // helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = NotificationChannelHelper.createChannelBuilder(this);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_notifications)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.app_name))
                .setTicker(text)
                .setContentText(text);
        return builder.build();
    }
}
