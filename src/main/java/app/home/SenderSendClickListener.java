/*
 * Decides what the sender's Send button does. In picker mode it returns RESULT_OK to the caller
 * and slides out. Otherwise, with the GPS provider on, an add-new launch returns a result carrying
 * wifiNM "list" and any other launch opens ActivityTransferSend on port 52287. With GPS off it
 * builds a permission bottom sheet whose GPS link and Next button go to SenderGpsClickListener and
 * SenderNextClickListener.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pellavan.R;
import com.pellavan.ui.SenderMainActivity;
import com.pellavan.ui.sender.ActivityTransferSend;

import app.ui.binding.PermissionSheetBinding;

public class SenderSendClickListener implements View.OnClickListener{
    private final SenderMainActivity activity;

    public SenderSendClickListener(SenderMainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.pickerMode) {
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            // Called right after finish so that this exit uses these two animations instead of the
            // default transition.
            activity.overridePendingTransition(R.anim.anim_nothing, R.anim.anim_slide_out_right);
        } else {
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            // Only GPS_PROVIDER is checked; network location being on does not count as enabled.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (activity.getIntent().getBooleanExtra("isAddNew", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("wifiNM","list");
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.anim_nothing, R.anim.anim_slide_out_right);
                } else {
                    activity.analytics.logEvent("act_sender_send_click",null);
                    Intent ti = new Intent(activity, ActivityTransferSend.class);
                    ti.putExtra("server_port", 52287);
                    // FLAG_ACTIVITY_NEW_TASK is added on this path only; the picker and add-new
                    // paths finish instead of starting anything.
                    ti.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ti.putExtra("sender_name", "Robin");
                    activity.startActivity(ti);
                }
            } else {
                // Each tap without GPS builds a new binding and dialog and stores both on the
                // activity, where SenderNextClickListener later dismisses that same dialog.
                activity.permissionSheet = PermissionSheetBinding.inflate(activity.getLayoutInflater());
                activity.permissionDialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
                activity.permissionDialog.setContentView(activity.permissionSheet.getRoot());
                // Both the hotspot and GPS sections start hidden before the permission state is
                // applied.
                activity.permissionSheet.hotspotLayout.setVisibility(View.GONE);
                activity.permissionSheet.gpsLayout.setVisibility(View.GONE);
                activity.permissionSheet.gpsSetupText.setOnClickListener(new SenderGpsClickListener(activity));
                activity.permissionSheet.nextButton.setOnClickListener(new SenderNextClickListener(activity));
                // Runs after the new sheet is stored on the activity and before the dialog is
                // shown.
                activity.refreshPermissionState();
                activity.analytics.logEvent("act_sender_dialog_show", null);
                activity.permissionDialog.show();
            }
        }
    }
}
