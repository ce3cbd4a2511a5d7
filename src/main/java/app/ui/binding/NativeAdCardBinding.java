package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.ads.NativeAdLayout;

/**
 * Holds the views of a native ad card, including a NativeAdLayout from com.facebook.ads. There is
 * no inflate method here, so callers must look up and pass every view.
 */
public final class NativeAdCardBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final RelativeLayout mediaLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final NativeAdLayout nativeAdLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are positional and six of them are LinearLayout, so swapping two compiles without
   * error but binds the wrong view.
   */
  public NativeAdCardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout bodyLayout,
      @NonNull RelativeLayout mediaLayout, @NonNull LinearLayout actionLayout,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout extraLayout,
      @NonNull NativeAdLayout nativeAdLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.mediaLayout = mediaLayout;
    this.actionLayout = actionLayout;
    this.footerLayout = footerLayout;
    this.nativeAdLayout = nativeAdLayout;
    this.titleText = titleText;
  }
}
