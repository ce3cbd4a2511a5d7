/*
 * Holds the views of a tabbed home screen: a LinearLayout root, header, top, middle, bottom and
 * footer layouts, an action button, an icon, title, status and subtitle text, a TabLayout and a
 * MyViewPager. The constructor takes every view from an already inflated tree and stores it as a
 * final field. It does no lookups, so the caller must find each view first.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pellavan.customView.MyViewPager;

public final class HomeTabsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout midLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Arguments are positional and several share a type (seven LinearLayouts and four TextViews).
   * Swapping two of the same type still compiles but binds the wrong view.
   */
  public HomeTabsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout headerLayout,
      @NonNull Button actionButton,
      @NonNull ImageView iconImage, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout midLayout, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout extraLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText,
      @NonNull TabLayout tabLayout,
      @NonNull TextView statusText, @NonNull TextView subtitleText,
      @NonNull TextView emptyText, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.topLayout = topLayout;
    this.midLayout = midLayout;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.viewPager = viewPager;
  }

}
