/*
 * Holds the views of a tabbed main screen under a CoordinatorLayout root: toolbar, content and
 * bottom layouts, an action button, a floating action button, title and status text, a TabLayout
 * and a MyViewPager. The constructor only stores views found elsewhere; nothing here inflates or
 * looks them up.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.pellavan.customView.MyViewPager;

public final class MainTabsBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * There are two CoordinatorLayout parameters, rootView first and coordinatorLayout fifth, and
   * only rootView becomes a field. Mixing them up changes which view callers get as the root. The
   * LinearLayout and TextView parameters also share types, so position alone decides each field.
   */
  public MainTabsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout toolbarLayout,
      @NonNull Button actionButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FloatingActionButton fab, @NonNull ImageView iconImage,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout footerLayout,
      @NonNull TextView titleText, @NonNull TabLayout tabLayout,
      @NonNull TextView statusText, @NonNull TextView subtitleText,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.actionButton = actionButton;
    this.fab = fab;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.statusText = statusText;
    this.viewPager = viewPager;
  }

}
