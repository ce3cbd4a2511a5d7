package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the views of one app row: icon, status icon, title and size. iconImage and statusIcon are
 * both ImageView, so keep their constructor order.
 */
public final class ViewAppItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView sizeText;

  public ViewAppItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull ImageView statusIcon, @NonNull LinearLayout linearLayout,
      @NonNull TextView titleText, @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.statusIcon = statusIcon;
    this.titleText = titleText;
    this.sizeText = sizeText;
  }

}
