package app.home;

import android.view.View;

import com.pellavan.R;
import com.pellavan.ui.SenderMainActivity;

import app.wifi.listener.FileUtils;

public class SenderResetClickListener implements View.OnClickListener{
    private final SenderMainActivity activity;

    public SenderResetClickListener(SenderMainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.binding.emptyText.setVisibility(View.GONE);
        activity.binding.fileListLayout.setVisibility(View.GONE);
        // The shared static selection is cleared first, then the adapter's own selection, so the
        // list and the adapter agree.
        FileUtils.selectedFiles.clear();
        activity.binding.fileListAdapter.clearSelection();
        // Send stays disabled and greyed out until files are picked again.
        activity.binding.sendButton.setBackground(activity.getResources().getDrawable(R.drawable.btn_disable_bg,activity.getTheme()));
        activity.binding.sendButton.setEnabled(false);
        // Each refresh listener may be unset, and null ones are skipped. Only the registered ones
        // re-check their state.
        if (activity.wifiRefreshListener != null) {
            activity.wifiRefreshListener.onStateChanged();
        }
        if (activity.gpsRefreshListener != null) {
            activity.gpsRefreshListener.onStateChanged();
        }
        if (activity.hotspotRefreshListener != null) {
            activity.hotspotRefreshListener.onStateChanged();
        }
        if (activity.apRefreshListener != null) {
            activity.apRefreshListener.onStateChanged();
        }
    }
}
