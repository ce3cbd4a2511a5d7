/*
 * Stores, as final fields, views a caller has already found: a RelativeLayout root, a progress
 * bar, two RecyclerViews, a nested StatsBinding and an optional separator. separatorView is the
 * only field that may be null, so code using it must check first; the rest are required non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of fragment_files: the path list, the file list and the nested category
 * layout (StatsBinding).
 */
public final class ReceiverListBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView pathList;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final StatsBinding categoryLayout;

  @Nullable
  public final View separatorView;

  /**
   * pathList comes before fileList, and both are RecyclerViews, so order alone keeps them apart.
   */
  public ReceiverListBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView pathList,
      @NonNull RecyclerView fileList,
      @NonNull StatsBinding categoryLayout,
      @Nullable View separatorView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.pathList = pathList;
    this.fileList = fileList;
    this.categoryLayout = categoryLayout;
    this.separatorView = separatorView;
  }
}
