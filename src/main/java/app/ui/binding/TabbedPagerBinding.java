/*
 * Holds a tabbed screen under a CoordinatorLayout root: header, content and bottom layouts, an
 * empty-state text, a TabLayout and a MyViewPager. The constructor only stores views the caller
 * has already found.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pellavan.customView.MyViewPager;

public final class TabbedPagerBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * rootView and coordinatorLayout share a type, as do several LinearLayouts and TextViews, so
   * arguments are matched by position alone. A swap compiles and binds the wrong view.
   */
  public TabbedPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout headerLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView iconImage,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout footerLayout, @NonNull TextView emptyText,
      @NonNull TabLayout tabLayout,
      @NonNull TextView statusText, @NonNull TextView subtitleText,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.emptyText = emptyText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

}
