/*
 * Inflates the exit dialog, which holds an ad area, and binds its LinearLayout root, ad container,
 * header and body layouts, ad loading view, exit and cancel layouts, the NativeAdLayout for the
 * ads library, and the title text. inflate looks up nine child views in a fixed order. The first
 * missing one stops the lookups and is named in a NullPointerException. On success the views go to
 * the constructor in the same order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.ads.NativeAdLayout;
import com.pellavan.R;

public final class NativeAdCardBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final RelativeLayout adLoadingView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final NativeAdLayout fbAdLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Six LinearLayout parameters (root, header, body, action, footer and buttons) are told apart
   * only by position. The order here must match the order inflate passes them.
   */
  public NativeAdCardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout bodyLayout,
      @NonNull RelativeLayout adLoadingView, @NonNull LinearLayout actionLayout,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout buttonsLayout,
      @NonNull NativeAdLayout fbAdLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.adLoadingView = adLoadingView;
    this.actionLayout = actionLayout;
    this.footerLayout = footerLayout;
    this.fbAdLayout = fbAdLayout;
    this.titleText = titleText;
  }

  /**
   * Inflates R.layout.dialog_exit, the exit dialog: actionLayout exits, footerLayout stays.
   */
  @NonNull
  public static NativeAdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied at inflation.
    View root = inflater.inflate(R.layout.dialog_exit, null, false);
    // Each lookup first stores its ID here, so after a break id names the view that failed. For
    // example, it holds R.id.ly_buttons if only that view is missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = root.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ly_header;
      LinearLayout headerLayout = root.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ly_body;
      LinearLayout bodyLayout = root.findViewById(id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.ly_ad_loading;
      RelativeLayout adLoadingView = root.findViewById(id);
      if (adLoadingView == null) {
        break missingId;
      }

      id = R.id.ly_exit;
      LinearLayout actionLayout = root.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.ly_cancel;
      LinearLayout footerLayout = root.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.ly_buttons;
      LinearLayout buttonsLayout = root.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.fb_ad_layout;
      NativeAdLayout fbAdLayout = root.findViewById(id);
      if (fbAdLayout == null) {
        break missingId;
      }

      id = R.id.tv_exit_title;
      TextView titleText = root.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root must be a LinearLayout or the cast
      // throws.
      return new NativeAdCardBinding((LinearLayout) root, adContainer, headerLayout, bodyLayout,
          adLoadingView, actionLayout, footerLayout, buttonsLayout, fbAdLayout, titleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
