/*
 * Shares a plain-text link to the app's store page through the system chooser, then locks the
 * invite button for a short time so repeated taps do not open several choosers.
 */
package app.share.ui.listeners.sender;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.pellavan.R;
import com.pellavan.ui.sender.ActivityTransferSend;

public class InviteClickListener implements View.OnClickListener {
    private final ActivityTransferSend activity;

    public InviteClickListener(ActivityTransferSend activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.analytics.logEvent("act_transfer_invite_click",null);
        Intent share = null;
        try {
            // ACTION_SEND with type text/plain offers the share to apps that accept text: the app
            // name as subject and the store URL set off by blank lines.
            share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, "\n" + "https://play.google.com/store/apps/details?id=" + "com.pellavan"  + "\n\n");
            // createChooser shows the picker each time instead of using a default app. Any
            // exception from building or starting the share is printed, and the button lock below
            // still runs.
            activity.startActivity(Intent.createChooser(share, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Disables invite for 2000 ms (2 seconds) to absorb repeated taps. The no-argument Handler
        // posts to the calling thread's looper.
        activity.binding.inviteButton.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the same looper after the delay and makes the button tappable again.
                activity.binding.inviteButton.setEnabled(true);
            }
        }, 2000);
    }
}
