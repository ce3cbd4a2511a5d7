/*
 * Groups the views of an ad card as final fields: a RelativeLayout root, title and subtitle text,
 * a NativeAdLayout from the Facebook ads library, a content LinearLayout and an action text. There
 * is no inflate method here, so whatever builds it must pass views it has already found in one
 * inflated tree.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;

public final class AdCardBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Container for the native ad's views. It is typed by the ads library rather than the platform,
   * so the layout must declare that exact class under this view.
   */
  @NonNull
  public final NativeAdLayout nativeAdLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView actionText;

  public AdCardBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout linearLayout,
      @NonNull NativeAdLayout nativeAdLayout, @NonNull LinearLayout contentLayout,
      @NonNull TextView actionText, @NonNull TextView extraActionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nativeAdLayout = nativeAdLayout;
    this.contentLayout = contentLayout;
    this.actionText = actionText;
  }

}
