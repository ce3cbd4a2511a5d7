package app.history.ui.parts;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.pellavan.ui.history.ActivityTranferHistory;

/**
 * Shows or hides the host's ad container and fallback view depending on whether the ad loaded.
 */
public class AdViewListener extends AdListener {
    public final ActivityTranferHistory activity;

    public AdViewListener(ActivityTranferHistory activity){
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // On failure the fallback view takes the slot, and the ad container is removed from the
        // layout.
        activity.binding.fallbackView.setVisibility(View.VISIBLE);
        activity.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        activity.binding.fallbackView.setVisibility(View.GONE);
        activity.binding.adContainer.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // The ad is added at index 0, making it the container's first child, full width and as
        // tall as its own content. A refresh loads into the same view, so it is taken out first.
        activity.binding.adContainer.removeView(activity.adView);
        activity.binding.adContainer.addView(activity.adView, 0, layoutParams);
    }
}
