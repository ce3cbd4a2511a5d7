/*
 * Implements a_2 by toggling the activity's ad container and placeholder: m shows the container
 * and hides the placeholder, d does the reverse, and c, i, j and l leave both views unchanged.
 */
package app.receiver.ui;

import android.view.View;

import com.pellavan.ui.receiver.ReceiverScanActivity;

import d.f.d.a2.c_2;
import d.f.d.c2.a_2;

/**
 * Banner listener toggling the ad views.
 */
public class IronSourceListener implements a_2 {
    public final ReceiverScanActivity activity;

    public IronSourceListener(final ReceiverScanActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void c() {
        // no action
    }

    @Override
    public void d(final c_2 error) {
        // The c_2 argument is not read; every call shows the placeholder.
        activity.binding.adPlaceholder.setVisibility(View.VISIBLE);
        activity.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void i() {
        // no action
    }

    @Override
    public void j() {
        // no action
    }

    @Override
    public void l() {
        // no action
    }

    @Override
    public void m() {
        activity.binding.adPlaceholder.setVisibility(View.GONE);
        activity.binding.adContainer.setVisibility(View.VISIBLE);
    }
}
