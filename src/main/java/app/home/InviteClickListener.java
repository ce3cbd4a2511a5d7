/*
 * Shares a text message containing the app's Play Store link through the system chooser. It then
 * disables the invite button for two seconds so repeated taps cannot open several choosers.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.pellavan.R;
import com.pellavan.ui.MainHomeActivity;

public class InviteClickListener implements View.OnClickListener {
    public final MainHomeActivity activity;

    public InviteClickListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("QueryPermissionsNeeded")
    @Override
    public void onClick(View v) {
        activity.analytics.logEvent("act_home_invite_click", null);
        try {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            // The link is built from this fixed package name, not from context.getPackageName().
            String packageName="com.pellavan";
            String shareMessage = "\n"
                    + "https://play.google.com/store/apps/details?id=" + packageName + "\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            activity.startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.binding.inviteButton.setEnabled(false);

        // The Handler is created on the thread that handled the click, so the re-enable runs on
        // that thread 2000 ms later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Re-enable the invite button after the delay
                activity.binding.inviteButton.setEnabled(true);


            }
        }, 2000);
    }
}
