/*
 * Switches the history screen between its ad container and its fallback view for callbacks of the
 * a_2 interface: d shows the fallback and hides the ad container, m does the reverse, and the
 * remaining callbacks do nothing.
 */
package app.history.ui.parts;

import android.view.View;

import com.pellavan.ui.history.ActivityTranferHistory;

import d.f.d.a2.c_2;
import d.f.d.c2.a_2;

public class AdStateListener implements a_2 {
    public final ActivityTranferHistory activity;

    public AdStateListener(ActivityTranferHistory activity) {
        this.activity = activity;
    }

    @Override
    public void d(c_2 loadError) {
        activity.binding.fallbackView.setVisibility(View.VISIBLE);
        activity.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void m() {
        activity.binding.fallbackView.setVisibility(View.GONE);
        activity.binding.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void c() {

    }

    @Override
    public void i() {

    }

    @Override
    public void j() {

    }

    @Override
    public void l() {

    }
}
