/*
 * Connects FgMyOrderActivity's title text, tab layout and view pager fields to the views in its
 * layout by id, and makes the title bar's back button call onViewClicked through a debouncing
 * listener. unbind clears these fields and the listener.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.google.android.material.tabs.TabLayout;

public class FgMyOrderActivity_ViewBinding implements Unbinder {
  private FgMyOrderActivity target;

  private View viewTitleLeft;

  public FgMyOrderActivity_ViewBinding(FgMyOrderActivity target) {
    // Searches from the window's decor view, so the ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public FgMyOrderActivity_ViewBinding(final FgMyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a required view is missing or of the wrong class; the quoted text names the field
    // in the error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tlMfgTabs = Utils.findRequiredViewAsType(source, R.id.tl_mfg_tabs, "field 'tlMfgTabs'", TabLayout.class);
    target.vpMfgOrders = Utils.findRequiredViewAsType(source, R.id.vp_mfg_orders, "field 'vpMfgOrders'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    // Saved so that unbind can remove the listener it installs.
    viewTitleLeft = view;
    // Rapid repeated taps on the back button call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FgMyOrderActivity target = this.target;
    // Calling unbind twice throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tlMfgTabs = null;
    target.vpMfgOrders = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
