/*
 * Renders an Audience Network native ad into the home screen's ad area once it loads. It accepts
 * only the ad object held in activity.fbNativeAd, then shows the container, hides the loading
 * view, and inflates and fills the ad layout. It attaches the options view and registers which
 * views react to clicks. If the ad fails to load, the whole container is hidden.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.pellavan.R;
import com.pellavan.ui.MainHomeActivity;

import java.util.ArrayList;

public class FacebookAdListener implements NativeAdListener {

    public final MainHomeActivity activity;

    public FacebookAdListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for any other ad object, such as one replaced before it finished loading, are
        // ignored.
        if (activity.fbNativeAd == null || activity.fbNativeAd != ad) {

            return;
        }
        activity.adBinding.adContainer.setVisibility(View.VISIBLE);
        activity.adBinding.fbAdLayout.setVisibility(View.VISIBLE);
        activity.adBinding.adLoadingView.setVisibility(View.GONE);

        NativeAd nativeAd = activity.fbNativeAd;
        NativeAdLayout nativeAdLayout = activity.adBinding.fbAdLayout;

        LayoutInflater inflater = LayoutInflater.from(activity);

// Add the ad view to your activity layout

        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.dialog_native_fb, nativeAdLayout, false);

        // The inflated view is attached before the checks below, so it is already in the layout if
        // they return early.
        nativeAdLayout.addView(adView);

// Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);


// Set the Text.
        if (nativeAd == null) {

            return;
        }

        if (!nativeAd.isAdLoaded()) {

            return;
        }

        nativeAdLayout.setVisibility(View.VISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout, unlike GONE. Its text is set either
        // way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

// Create a AdOptionsView
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        // Clearing first ensures the container holds exactly one options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

// Register the title, CTA button and icon to listen for clicks.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIcon);

        // Only the title, the call-to-action button and the icon respond to clicks. The media view
        // is registered separately for the ad's media.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.adBinding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
