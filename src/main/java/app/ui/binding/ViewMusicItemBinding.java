package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the views of one music row. imgCheck and imgSongIcon share a type, as do tvSongName and
 * tvSongSize, so their constructor order must be kept.
 */
public final class ViewMusicItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgSongIcon;

  @NonNull
  public final LinearLayout musicItemHolder;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvSongSize;

  public ViewMusicItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCheck, @NonNull ImageView imgSongIcon,
      @NonNull LinearLayout musicItemHolder, @NonNull TextView tvSongName,
      @NonNull TextView tvSongSize) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.imgSongIcon = imgSongIcon;
    this.musicItemHolder = musicItemHolder;
    this.tvSongName = tvSongName;
    this.tvSongSize = tvSongSize;
  }

}
