/*
 * Inflates the dialog that asks for permission to install from unknown sources and binds its
 * cancel and settings TextViews. inflate looks up three views in order and returns once all are
 * found. A missing view throws NullPointerException naming that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellavan.R;

public final class DialogInstallBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView settingsButton;

  public DialogInstallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailsText, @NonNull TextView cancelButton,
      @NonNull TextView settingsButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.settingsButton = settingsButton;
  }

  @NonNull
  public static DialogInstallBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.view_permission_unkown_source, null, false);
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any break leaves the block and skips the return, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.tv_details;
      TextView detailsText = root.findViewById(id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.tv_us_cancel;
      TextView cancelText = root.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_us_settings;
      TextView settingsText = root.findViewById(id);
      if (settingsText == null) {
        break missingId;
      }

      // By argument position, cancelButton receives the view found under tv_us_cancel and
      // settingsButton the one under tv_us_settings. The layout root must be a LinearLayout or
      // the cast throws.
      return new DialogInstallBinding((LinearLayout) root, detailsText, cancelText, settingsText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
