/*
 * Inflates the setup sheet for GPS, hotspot and Wi-Fi. It binds the next button, plus a done icon,
 * row layout and status text for each of the three, and progress bars for hotspot and Wi-Fi.
 * inflate checks twelve child views in a fixed order and throws NullPointerException naming the
 * first missing one. Otherwise every found view becomes a field, and getRoot returns the
 * LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellavan.R;

public final class PermissionSheetBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ImageView gpsDoneIcon;

  @NonNull
  public final ImageView hotspotDoneIcon;

  @NonNull
  public final ImageView wifiDoneIcon;

  @NonNull
  public final LinearLayout gpsLayout;

  @NonNull
  public final LinearLayout hotspotLayout;

  @NonNull
  public final LinearLayout wifiLayout;

  @NonNull
  public final ProgressBar hotspotProgressBar;

  @NonNull
  public final ProgressBar wifiProgressBar;

  @NonNull
  public final TextView gpsSetupText;

  @NonNull
  public final TextView hotspotOffText;

  @NonNull
  public final TextView wlanOpenText;

  /**
   * Types repeat: three ImageViews, three row LinearLayouts, two ProgressBars and four TextViews.
   * A swap within a group compiles yet binds, for example, the Wi-Fi icon to the hotspot field.
   * inflate passes the views in this same order.
   */
  public PermissionSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView nextButton,
      @NonNull ImageView gpsDoneIcon, @NonNull ImageView hotspotDoneIcon,
      @NonNull ImageView wifiDoneIcon,
      @NonNull LinearLayout gpsLayout, @NonNull LinearLayout hotspotLayout,
      @NonNull LinearLayout wifiLayout, @NonNull ProgressBar hotspotProgressBar,
      @NonNull ProgressBar wifiProgressBar, @NonNull TextView gpsSetupText,
      @NonNull TextView hotspotOffText, @NonNull TextView wlanOpenText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.gpsDoneIcon = gpsDoneIcon;
    this.hotspotDoneIcon = hotspotDoneIcon;
    this.wifiDoneIcon = wifiDoneIcon;
    this.gpsLayout = gpsLayout;
    this.hotspotLayout = hotspotLayout;
    this.wifiLayout = wifiLayout;
    this.hotspotProgressBar = hotspotProgressBar;
    this.wifiProgressBar = wifiProgressBar;
    this.gpsSetupText = gpsSetupText;
    this.hotspotOffText = hotspotOffText;
    this.wlanOpenText = wlanOpenText;
  }

  /**
   * Returns the same object as rootView on every call; this is the view to show or add to a
   * container.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a parent; whoever shows the sheet must attach
    // it.
    View root = inflater.inflate(R.layout.view_permission_sheet, null, false);
    // Reassigned before each lookup, so after a break it holds the failing ID. A missing
    // progressBar_wifi leaves id at R.id.progressBar_wifi.
    int id;
    // A break jumps past the return to the throw. Falling off the end of the block cannot happen,
    // because the block ends in a return.
    missingId: {
      id = R.id.btn_next;
      TextView nextButton = root.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.img_gps_done;
      ImageView gpsDoneIcon = root.findViewById(id);
      if (gpsDoneIcon == null) {
        break missingId;
      }

      id = R.id.img_hotspot_done;
      ImageView hotspotDoneIcon = root.findViewById(id);
      if (hotspotDoneIcon == null) {
        break missingId;
      }

      id = R.id.img_wifi_done;
      ImageView wifiDoneIcon = root.findViewById(id);
      if (wifiDoneIcon == null) {
        break missingId;
      }

      id = R.id.ly_gps;
      LinearLayout gpsLayout = root.findViewById(id);
      if (gpsLayout == null) {
        break missingId;
      }

      id = R.id.ly_hotspot;
      LinearLayout hotspotLayout = root.findViewById(id);
      if (hotspotLayout == null) {
        break missingId;
      }

      id = R.id.ly_wifi;
      LinearLayout wifiLayout = root.findViewById(id);
      if (wifiLayout == null) {
        break missingId;
      }

      id = R.id.progressBar_hotspot;
      ProgressBar hotspotProgressBar = root.findViewById(id);
      if (hotspotProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBar_wifi;
      ProgressBar wifiProgressBar = root.findViewById(id);
      if (wifiProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_GPS_setup;
      TextView gpsSetupText = root.findViewById(id);
      if (gpsSetupText == null) {
        break missingId;
      }

      id = R.id.tv_hotspot_off;
      TextView hotspotOffText = root.findViewById(id);
      if (hotspotOffText == null) {
        break missingId;
      }

      id = R.id.tv_WLAN_open;
      TextView wlanOpenText = root.findViewById(id);
      if (wlanOpenText == null) {
        break missingId;
      }

      // Reached only if all twelve lookups returned views. The cast needs the layout root to be a
      // LinearLayout.
      return new PermissionSheetBinding((LinearLayout) root, nextButton, gpsDoneIcon,
          hotspotDoneIcon, wifiDoneIcon, gpsLayout, hotspotLayout, wifiLayout,
          hotspotProgressBar, wifiProgressBar, gpsSetupText, hotspotOffText, wlanOpenText);
    }
    // Turns the numeric ID into its resource name, such as com.pellavan:id/ly_gps, for the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
