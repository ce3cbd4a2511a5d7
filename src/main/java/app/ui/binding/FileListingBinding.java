/*
 * Inflates the file-listing fragment layout and binds its RelativeLayout root, empty-state text,
 * floating action button, progress bar and RecyclerView. inflate looks up the four child views in
 * order and throws NullPointerException naming the first one not found. getRoot hands back the
 * inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pellavan.R;

public final class FileListingBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public FileListingBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyText,
      @NonNull FloatingActionButton fab, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.fab = fab;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the same root object on every call, the view built in inflate.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileListingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view. Adding happens next, and only if asked.
    View root = inflater.inflate(R.layout.fragment_file_listing_rec, parent, false);
    // The add runs before any lookup is checked, so the view is already in parent when a later
    // lookup throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Keeps the last ID tried. If loading is missing, id is R.id.loading after the break and the
    // message names that view.
    int id;
    missingId: {
      id = R.id.empty_listing_text;
      TextView emptyText = root.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.float_btn_receiver_send;
      FloatingActionButton fab = root.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar progressBar = root.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rec_files_list;
      RecyclerView recyclerView = root.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new FileListingBinding((RelativeLayout) root, emptyText, fab, progressBar, recyclerView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
