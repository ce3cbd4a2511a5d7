/*
 * Handles the exit dialog's cancel button by closing the dialog and leaving the home screen open.
 */
package app.home;

import android.view.View;

import com.pellavan.ui.MainHomeActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final MainHomeActivity activity;

    public DismissDialogListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
    }
}
