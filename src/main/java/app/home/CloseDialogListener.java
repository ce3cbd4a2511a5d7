/*
 * Handles the exit dialog's confirm button: it closes the dialog and then finishes the home
 * screen.
 */
package app.home;

import android.view.View;

import com.pellavan.ui.MainHomeActivity;

public class CloseDialogListener implements View.OnClickListener {
    public final MainHomeActivity activity;

    public CloseDialogListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish so it is not left attached to a finishing
        // activity.
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
