/*
 * Lists networks as rows showing the SSID and a connect button. A click logs an analytics event on
 * the receiver activity reached through the listener, then checks camera permission. Without it,
 * the first click requests the permission and later clicks show a dialog. With it, a secured
 * network opens ActivityScanner for that SSID and an open one connects at once. The listener must
 * be an ActivityAwareListener, or the click fails on the cast.
 */
package app.ui.wifi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavan.R;
import com.pellavan.ui.receiver.ReceiverScanActivity;
import com.pellavan.ui.scanQR.ActivityScanner;

import app.receiver.ui.ActivityAwareListener;
import app.ui.binding.ViewActionBinding;

import java.util.ArrayList;

public class WifiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public WifiListListener listener;
    /**
     * Starts empty and is never filled in this class; rows come from whoever sets this list.
     */
    public ArrayList<WifiItem> wifiItems;

    public class WifiViewHolder extends RecyclerView.ViewHolder {
        public ViewActionBinding binding;

        public WifiViewHolder(ViewActionBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }

    public WifiListAdapter(Activity activity, WifiListListener listener) {
        this.activity = activity;
        this.wifiItems = new ArrayList<>();
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Builds the row binding by hand. missingId always names the view being looked up, so the
        // exception reports the first of the two views not found.
        View view = this.activity.getLayoutInflater().inflate(R.layout.view_wifi_list, parent, false);
        int missingId = R.id.button_connect;
        Button button = view.findViewById(R.id.button_connect);
        if (button != null) {
            missingId = R.id.textView_wifi_name;
            TextView nameView = view.findViewById(R.id.textView_wifi_name);
            if (nameView != null) {
                return new WifiViewHolder(new ViewActionBinding((LinearLayout) view, button, nameView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.setIsRecyclable(true);
        ((WifiViewHolder) holder).binding.summaryText.setText(this.wifiItems.get(position).ssid);
        ((WifiViewHolder) holder).binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // A null listener makes the button do nothing.
                if (WifiListAdapter.this.listener != null) {
                    String ssid = WifiListAdapter.this.wifiItems.get(position).ssid;
                    boolean secured = WifiListAdapter.this.wifiItems.get(position).secured;
                    // The listener is the receiver screen's; the connect flow runs on its activity
                    ActivityAwareListener activityListener = (ActivityAwareListener) WifiListAdapter.this.listener;
                    activityListener.activity.analytics.logEvent("act_receiver_wifilist_connect_click", null);
                    // Camera permission is checked even for open networks, so both connect paths
                    // need it.
                    if (ContextCompat.checkSelfPermission(activityListener.activity.getApplicationContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                        // firstPermissionRequest is static and is cleared after the request, so
                        // later clicks without permission get showPermissionDialog instead.
                        if (ReceiverScanActivity.firstPermissionRequest) {
                            ReceiverScanActivity receiverActivity = activityListener.activity;
                            receiverActivity.requestCameraPermission(receiverActivity);
                            ReceiverScanActivity.firstPermissionRequest = false;
                        } else {
                            activityListener.activity.showPermissionDialog();
                        }
                    } else if (secured) {
                        // Secured networks get no password here: the SSID goes to ActivityScanner
                        // as the wifiNM extra, and its result returns to the activity with request
                        // code 436.
                        activityListener.activity.startActivityForResult(new Intent(activityListener.activity, ActivityScanner.class).putExtra("wifiNM", ssid), 436);
                        ReceiverScanActivity.scannerLaunched = true;
                    } else {
                        // Open networks connect directly, with null as the second argument.
                        activityListener.activity.connectToWifi(ssid, null, 0);
                    }
                }
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        if (this.wifiItems != null && this.wifiItems.size() > 0) {
            return this.wifiItems.size();
        }
        return 0;
    }
}
