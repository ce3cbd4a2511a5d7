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
        // The shared static selection is cleared first, then the Files tab's own selection, so the
        // list and the tab agree.
        FileUtils.selectedFiles.clear();
        if (activity.browserCallback != null) {
            activity.browserCallback.clearSelection();
        }
        // Send stays disabled and greyed out until files are picked again.
        activity.binding.sendButton.setBackground(activity.getResources().getDrawable(R.drawable.btn_disable_bg,activity.getTheme()));
        activity.binding.sendButton.setEnabled(false);
        // Each tab's reset listener may be unset (the tab was not created yet), and null ones are
        // skipped. The registered ones clear their tab's check marks.
        if (activity.refreshListener != null) {
            activity.refreshListener.onStateChanged();
        }
        if (activity.selectionResetListener != null) {
            activity.selectionResetListener.onStateChanged();
        }
        if (activity.gridRefresh != null) {
            activity.gridRefresh.onStateChanged();
        }
        if (activity.listRefresh != null) {
            activity.listRefresh.onStateChanged();
        }
    }
}
