package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the views of one music row. iconImage and arrowImage share a type, as do titleText and
 * subtitleText, so their constructor order must be kept.
 */
public final class ViewMusicItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ViewMusicItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage, @NonNull ImageView arrowImage,
      @NonNull LinearLayout detailLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.detailLayout = detailLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
