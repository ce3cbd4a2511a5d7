/*
 * Sends a tap on the sender screen's back control to the activity's own onBackPressed, so it takes
 * the same back handling as that method.
 */
package app.home;

import android.view.View;

import com.pellavan.ui.SenderMainActivity;

public class SenderBackClickListener implements View.OnClickListener{
    private final SenderMainActivity activity;

    public SenderBackClickListener(SenderMainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
