package app.share.ui.listeners.sender;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.pellavan.ui.sender.ActivityTransferSend;

/**
 * Swaps the transfer screen's placeholder for the loaded banner, and brings the placeholder back
 * if loading fails.
 */
public class TransferBannerAdListener extends AdListener {
    private final ActivityTransferSend activity;

    public TransferBannerAdListener(ActivityTransferSend activity) {
        this.activity=activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // On failure the placeholder fills the slot and the container collapses.
        activity.binding.adPlaceholder.setVisibility(View.VISIBLE);
        activity.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        activity.binding.adPlaceholder.setVisibility(View.GONE);
        activity.binding.adContainer.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // Index 0 puts the banner ahead of existing children, at full width and natural height.
        // A refresh loads into the same view, so it is taken out first.
        activity.binding.adContainer.removeView(activity.bannerAd);
        activity.binding.adContainer.addView(activity.bannerAd, 0, adParams);
    }
}
