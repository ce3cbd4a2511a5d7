/*
 * Closes the home screen's exit dialog when Back is pressed.
 */
package app.home;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pellavan.ui.MainHomeActivity;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    public final MainHomeActivity activity;

    public BackKeyListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The dialog reports both key-down and key-up, so dismiss can run twice for one press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.exitDialog.dismiss();
        }
        // Returning true consumes every key, not only Back.
        return true;
    }
}
