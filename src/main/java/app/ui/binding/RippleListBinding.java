/*
 * Inflates the receiver scan screen and binds eighteen views: header, content, footer and action
 * layouts, an empty-state layout, title, subtitle, status and empty texts, a back text, progress
 * bar, RecyclerView, container frame, ad container and an ad placeholder view. inflate finds all
 * eighteen by walking an ID array and stops at the first missing one. The found views are then
 * cast by position and passed to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavan.R;
import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;

public final class RippleListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View adPlaceholder;

  /**
   * Parameter order matches the ids array in inflate index by index, shifted by one for rootView.
   * Changing one means changing both.
   */
  public RippleListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull TextView backButton, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout actionLayout,
      @NonNull RelativeLayout emptyLayout, @NonNull RelativeLayout rippleLayout,
      @NonNull RelativeLayout logoLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ShapeRipple shapeRipple,
      @NonNull FrameLayout containerFrame, @NonNull TextView emptyText,
      @NonNull TextView statusText, @NonNull FrameLayout adContainer,
      @NonNull View adPlaceholder) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.actionLayout = actionLayout;
    this.emptyLayout = emptyLayout;

    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.containerFrame = containerFrame;
    this.emptyText = emptyText;
    this.statusText = statusText;
    this.backButton = backButton;
    this.adContainer = adContainer;
    this.adPlaceholder = adPlaceholder;
  }

  /**
   * Inflates R.layout.activity_receiver_scan and throws NullPointerException naming the first
   * missing view.
   */
  @NonNull
  public static RippleListBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_receiver_scan, null, false);
    // Order is the contract here: entry i is cast to the type of constructor argument i+1. So
    // ly_header at index 0 becomes headerLayout, and ripple at index 12 becomes the ShapeRipple.
    int[] ids = {R.id.ly_header, R.id.tv_back, R.id.ly_content, R.id.ly_footer, R.id.ly_action,
        R.id.rl_empty, R.id.rl_ripple, R.id.rl_logo, R.id.tv_title, R.id.tv_subtitle,
        R.id.progress_searching, R.id.rec_wifi_list, R.id.ripple, R.id.fl_container, R.id.tv_empty,
        R.id.tv_status, R.id.ad_container, R.id.view_ad_fallback};
    // Same length as ids, so each found view sits at the index of its ID.
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = root.findViewById(ids[i]);
      // The first null stops the loop. With both tv_title (index 8) and ripple (index 12) missing,
      // only tv_title is named.
      if (views[i] == null) {
        String missingId = root.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Each cast throws ClassCastException if the view under that ID has another type. views[17]
    // needs no cast because its parameter is a plain View.
    return new RippleListBinding((LinearLayout) root, (LinearLayout) views[0],
        (TextView) views[1], (LinearLayout) views[2], (LinearLayout) views[3],
        (LinearLayout) views[4], (RelativeLayout) views[5], (RelativeLayout) views[6],
        (RelativeLayout) views[7], (TextView) views[8], (TextView) views[9],
        (ProgressBar) views[10], (RecyclerView) views[11], (ShapeRipple) views[12],
        (FrameLayout) views[13], (TextView) views[14], (TextView) views[15],
        (FrameLayout) views[16], views[17]);
  }
}
