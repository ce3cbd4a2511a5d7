package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list screen's views plus a nested StatsBinding.
 */
public final class ReceiverListBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView filesRecyclerView;

  @NonNull
  public final StatsBinding innerBinding;

  /**
   * separatorView may be null, so check it before use; every other field is non-null.
   */
  @Nullable
  public final View separatorView;

  public ReceiverListBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView filesRecyclerView,
      @NonNull StatsBinding innerBinding,
      @Nullable View separatorView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.filesRecyclerView = filesRecyclerView;
    this.innerBinding = innerBinding;
    this.separatorView = separatorView;
  }
}
