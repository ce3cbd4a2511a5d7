package app.receiver.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.pellavan.ui.receiver.ReceiverScanActivity;

/**
 * Admob listeners to handle failure.
 */
public class AdmobListener extends AdListener {
    public final ReceiverScanActivity activity;

    public AdmobListener(final ReceiverScanActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // On failure the placeholder takes the ad's place, so exactly one of the two is visible.
        activity.binding.adPlaceholder.setVisibility(View.VISIBLE);
        activity.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        activity.binding.adPlaceholder.setVisibility(View.GONE);
        activity.binding.adContainer.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );

        // Index 0 places the ad view first in the container, full width and wrapped height. A
        // refresh loads into the same view, so it is taken out first.
        activity.binding.adContainer.removeView(activity.adView);
        activity.binding.adContainer.addView(activity.adView, 0, layoutParams);
    }
}
