/*
 * Logs the click and opens the transfer history screen.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.pellavan.ui.MainHomeActivity;
import com.pellavan.ui.history.ActivityTranferHistory;

public class HistoryClickListener implements View.OnClickListener {

    public final MainHomeActivity activity;

    public HistoryClickListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.analytics.logEvent("act_home_history_click", null);
        // FLAG_ACTIVITY_NEW_TASK is added to the intent even though it starts from an activity.
        activity.startActivity(new Intent(activity, ActivityTranferHistory.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

    }
}
