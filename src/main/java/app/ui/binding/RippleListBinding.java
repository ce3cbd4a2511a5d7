package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;

/**
 * Holds the views of a list screen with a ShapeRipple, a RecyclerView and a ProgressBar. The
 * fields are final, so a binding cannot be repointed; build a new one for a new view tree.
 */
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

  /**
   * Arguments are positional and many share the LinearLayout, RelativeLayout or TextView type, so
   * swapping two of the same type compiles silently and puts the wrong view in a field.
   */
  public RippleListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull TextView textView, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout actionLayout,
      @NonNull RelativeLayout emptyLayout, @NonNull RelativeLayout rippleLayout,
      @NonNull RelativeLayout logoLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ShapeRipple shapeRipple,
      @NonNull FrameLayout containerFrame, @NonNull TextView emptyText,
      @NonNull TextView statusText) {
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
  }
}
