/*
 * Holds one folder or file row: check and file icons, a check area and an item layout, a size
 * progress bar, and title and description texts. All are stored as final fields from views the
 * caller has found; nothing is inflated here.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ViewFolderItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final LinearLayout lyCheckFile;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ProgressBar progressBarSize;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * imgCheck comes before imgFileIcon and tvDesc before tvTitle. Each pair shares a type, so the
   * caller must pass them in this exact order.
   */
  public ViewFolderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCheck, @NonNull ImageView imgFileIcon,
      @NonNull LinearLayout lyCheckFile, @NonNull LinearLayout itemLayout,
      @NonNull ProgressBar progressBarSize, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.imgFileIcon = imgFileIcon;
    this.lyCheckFile = lyCheckFile;
    this.itemLayout = itemLayout;
    this.progressBarSize = progressBarSize;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

}
