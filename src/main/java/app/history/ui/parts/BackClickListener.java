/*
 * Click handler that routes a tap to the history activity's onBackPressed, giving the screen an
 * on-screen back action.
 */
package app.history.ui.parts;

import android.view.View;

import com.pellavan.ui.history.ActivityTranferHistory;

public class BackClickListener implements View.OnClickListener {
    public final ActivityTranferHistory activity;

    public BackClickListener(ActivityTranferHistory activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
