/*
 * Finds the ShopWindowActivity's views in its layout and stores them in its fields. It routes
 * clicks on the title's back, order-list and window-view buttons to onViewClicked through
 * debouncing listeners. unbind clears the fields and listeners again and may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.google.android.material.tabs.TabLayout;

public class ShopWindowActivity_ViewBinding implements Unbinder {
  private ShopWindowActivity target;

  /**
   * These clickable views are kept so that unbind can remove their listeners.
   */
  private View viewTitleRight;

  private View viewTitleRightSecond;

  private View viewTitleLeft;

  /**
   * Searches the views within the window's decor view.
   */
  @UiThread
  public ShopWindowActivity_ViewBinding(ShopWindowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopWindowActivity_ViewBinding(final ShopWindowActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
    // Each title button serves as both a field and a click source: it is found once, cast to
    // TextView, and kept for unbind. A missing id or wrong type throws at once.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.title_right, "field 'tvTitleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_second, "field 'tvTitleRightSecond' and method 'onViewClicked'");
    target.tvTitleRightSecond = Utils.castView(view, R.id.title_right_second, "field 'tvTitleRightSecond'", TextView.class);
    viewTitleRightSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tl_shop_window_tabs, "field 'mTabs'", TabLayout.class);
    target.edShopWindowSearch = Utils.findRequiredViewAsType(source, R.id.ed_shop_window_search, "field 'edShopWindowSearch'", EditText.class);
    // The back button only gets a listener, not a field.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The target is nulled first, so a second call throws "Bindings already cleared."
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopWindowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tvTitleRightSecond = null;
    target.mTabs = null;
    target.edShopWindowSearch = null;

    // Removing the click listeners stops the views from holding the activity after it is unbound.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleRightSecond.setOnClickListener(null);
    viewTitleRightSecond = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
