/*
 * Holds the transfer history screen's views, found once so callers read fields instead of calling
 * findViewById. inflate looks up each required view in turn and stops at the first one missing,
 * throwing with that id's resource name. The constructor does no checks of its own and only stores
 * what it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.pellavan.R;
import com.pellavan.customView.MyViewPager;

/**
 * Binds R.layout.activity_tranfer_history.
 */
public final class HistoryBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View fallbackView;

  @NonNull
  public final MyViewPager viewPager;

  public HistoryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull ImageView backButton, @NonNull TextView clearButton, @NonNull TabLayout tabLayout,
      @NonNull View fallbackView, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.tabLayout = tabLayout;
    this.fallbackView = fallbackView;
    this.viewPager = viewPager;
  }

  /**
   * Inflates with no parent, so the caller attaches the root itself; the layout root must be a
   * LinearLayout or the cast below fails.
   */
  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_tranfer_history, null, false);
    int id;
    // id is set before each lookup, so breaking out leaves it naming the view not found; if
    // tab_layout is absent, the message names tab_layout and the later views are never looked up.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = root.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView backButton = root.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = root.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_clear_history;
      TextView clearButton = root.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.view_ad_fallback;
      View fallbackView = root.findViewById(id);
      if (fallbackView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      MyViewPager viewPager = root.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new HistoryBinding((LinearLayout) root, adContainer, backButton, clearButton,
          tabLayout, fallbackView, viewPager);
    }
    // getResourceName gives the "package:type/name" form, which makes the message readable.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
