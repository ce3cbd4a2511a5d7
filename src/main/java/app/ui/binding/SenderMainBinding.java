/*
 * Holds the sender picker screen's views, found by id in the constructor. findViewById returns
 * null for an id not in the layout, and nothing here checks, so such a field stays null until a
 * caller uses it. inflate only supplies the inflated root.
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
 * Binds R.layout.activity_sender_main: the picker's tabs, the selection bar and the banner slot.
 */
public final class SenderMainBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView resetButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyViewPager viewPager;

  @NonNull
  public final LinearLayout fileListLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View adPlaceholder;

  /**
   * The root must be a LinearLayout; any other root type throws ClassCastException here.
   */
  public SenderMainBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.backButton = root.findViewById(R.id.img_back);
    this.resetButton = root.findViewById(R.id.tv_reset);
    this.tabLayout = root.findViewById(R.id.tab_layout);
    this.viewPager = root.findViewById(R.id.view_pager);
    this.fileListLayout = root.findViewById(R.id.ly_file_list);
    // The field named emptyText holds the tv_selected_count view.
    this.emptyText = root.findViewById(R.id.tv_selected_count);
    this.sendButton = root.findViewById(R.id.btn_send);
    this.adContainer = root.findViewById(R.id.ad_container);
    this.adPlaceholder = root.findViewById(R.id.view_ad_placeholder);
  }

  @NonNull
  public static SenderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches rootView.
    return new SenderMainBinding(inflater.inflate(R.layout.activity_sender_main, null, false));
  }
}
