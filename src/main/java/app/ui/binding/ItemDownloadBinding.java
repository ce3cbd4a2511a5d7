/*
 * Inflates one file-transfer row and binds its icon, progress bar, and name, size, status and
 * install texts. inflate adds the row to parent only when asked, then looks up the six child views
 * in order. The first one not found is named in a NullPointerException; otherwise all six are
 * wrapped together with the LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellavan.R;

public final class ItemDownloadBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView installText;

  /**
   * nameText, sizeText, statusText and installText are all TextViews, so their order here must
   * match the order in which inflate passes them.
   */
  public ItemDownloadBinding(@NonNull LinearLayout rootView, @NonNull ImageView fileIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView nameText, @NonNull TextView sizeText,
      @NonNull TextView statusText, @NonNull TextView installText) {
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.progressBar = progressBar;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.statusText = statusText;
    this.installText = installText;
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params from that parent and
    // leaves the adding to the attachToParent check.
    View root = inflater.inflate(R.layout.view_file_tranfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Set before each lookup, so after a break it still holds the ID that failed. For example, a
    // missing tv_file_status leaves id at R.id.tv_file_status.
    int id;
    missingId: {
      id = R.id.img_file_icon;
      ImageView fileIcon = root.findViewById(id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar = root.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView nameText = root.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView sizeText = root.findViewById(id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.tv_file_status;
      TextView statusText = root.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_install_app;
      TextView installText = root.findViewById(id);
      if (installText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemDownloadBinding((LinearLayout) root, fileIcon, progressBar, nameText, sizeText,
          statusText, installText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
