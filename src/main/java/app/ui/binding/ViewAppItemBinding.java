package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the views of one app row: check mark, icon, name and size. imgCheck and ivThumbnail are
 * both ImageView, so keep their constructor order.
 */
public final class ViewAppItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout lyDesc;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppSize;

  public ViewAppItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull ImageView imgCheck,
      @NonNull ImageView ivThumbnail, @NonNull LinearLayout lyDesc,
      @NonNull TextView tvAppName, @NonNull TextView tvAppSize) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.imgCheck = imgCheck;
    this.ivThumbnail = ivThumbnail;
    this.lyDesc = lyDesc;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
  }

}
