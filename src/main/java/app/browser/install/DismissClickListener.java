/*
 * Closes the install-permission dialog when its cancel button is clicked; the adapter argument is
 * accepted but not kept.
 */
package app.browser.install;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(ApkListAdapter apkListAdapter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
