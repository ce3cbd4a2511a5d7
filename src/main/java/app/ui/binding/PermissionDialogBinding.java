/*
 * Inflates the permission dialog and binds its allow and cancel texts, location and storage status
 * icons, a permission icon, the location row, and the description and storage texts. inflate
 * checks thirteen child views in a fixed order, stops at the first one not found and names it in a
 * NullPointerException. When all thirteen are found, they go to the constructor in that same
 * order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellavan.R;

public final class PermissionDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allowButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView locationStatusIcon;

  @NonNull
  public final ImageView permissionIcon;

  @NonNull
  public final ImageView storageStatusIcon;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView storageText;

  /**
   * Arguments are positional and types repeat: four ImageViews, six LinearLayouts counting the
   * root, and four TextViews. Any reorder must be mirrored in inflate, or views land in the wrong
   * fields without a compile error.
   */
  public PermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allowButton, @NonNull TextView cancelButton,
      @NonNull ImageView locationIcon, @NonNull ImageView locationStatusIcon,
      @NonNull ImageView permissionIcon, @NonNull ImageView storageStatusIcon,
      @NonNull LinearLayout permissionsLayout, @NonNull LinearLayout locationLayout,
      @NonNull LinearLayout locationDoneLayout,
      @NonNull LinearLayout storageLayout, @NonNull LinearLayout storageDoneLayout,
      @NonNull TextView descriptionText, @NonNull TextView storageText) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.cancelButton = cancelButton;
    this.locationStatusIcon = locationStatusIcon;
    this.permissionIcon = permissionIcon;
    this.storageStatusIcon = storageStatusIcon;
    this.locationLayout = locationLayout;
    this.descriptionText = descriptionText;
    this.storageText = storageText;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the caller decides where the view goes, and root layout params
    // from the XML are not applied.
    View root = inflater.inflate(R.layout.dailog_pemission, null, false);
    // Tracks the lookup in progress. Because it is reassigned before each findViewById, a break
    // leaves it on the failing ID, for example R.id.img_permission when that view is absent.
    int id;
    missingId: {
      id = R.id.dialog_permission_allow;
      TextView allowButton = root.findViewById(id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.dialog_permission_cancle;
      TextView cancelButton = root.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView locationIcon = root.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.img_location_permission_st;
      ImageView locationStatusIcon = root.findViewById(id);
      if (locationStatusIcon == null) {
        break missingId;
      }

      id = R.id.img_permission;
      ImageView permissionIcon = root.findViewById(id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.img_storage_permission_st;
      ImageView storageStatusIcon = root.findViewById(id);
      if (storageStatusIcon == null) {
        break missingId;
      }

      id = R.id.ly;
      LinearLayout permissionsLayout = root.findViewById(id);
      if (permissionsLayout == null) {
        break missingId;
      }

      id = R.id.ly_location_permission;
      LinearLayout locationLayout = root.findViewById(id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.ly_location_permission_done;
      LinearLayout locationDoneLayout = root.findViewById(id);
      if (locationDoneLayout == null) {
        break missingId;
      }

      id = R.id.ly_storage_permission;
      LinearLayout storageLayout = root.findViewById(id);
      if (storageLayout == null) {
        break missingId;
      }

      id = R.id.ly_storage_permission_done;
      LinearLayout storageDoneLayout = root.findViewById(id);
      if (storageDoneLayout == null) {
        break missingId;
      }

      id = R.id.txt_permission_desc;
      TextView descriptionText = root.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.txt_permission_storage;
      TextView storageText = root.findViewById(id);
      if (storageText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups return non-null, so every constructor argument
      // meets its @NonNull annotation. The root cast requires a LinearLayout at the top of the
      // layout.
      return new PermissionDialogBinding((LinearLayout) root, allowButton, cancelButton,
          locationIcon, locationStatusIcon, permissionIcon, storageStatusIcon, permissionsLayout,
          locationLayout, locationDoneLayout, storageLayout, storageDoneLayout, descriptionText,
          storageText);
    }
    // The name lookup needs a valid resource ID, and id always holds one of the IDs tried above.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
