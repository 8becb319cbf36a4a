/*
 * Binds AddressManagerActivity's title, tab layout and pager to its fields. It routes clicks on
 * title_left and tv_adress_manager_add to onViewClicked through debouncing listeners. unbind nulls
 * those fields, detaches both listeners and throws if called a second time.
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

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  /**
   * These two views have no field in the activity. They are held here only so that unbind can
   * remove their listeners.
   */
  private View titleLeftView;

  private View addView;

  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // Binds against the window's decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tlAdressManagerTabs = Utils.findRequiredViewAsType(source, R.id.tl_adress_manager_tabs, "field 'tlAdressManagerTabs'", TabLayout.class);
    target.vpAdressManager = Utils.findRequiredViewAsType(source, R.id.vp_adress_manager, "field 'vpAdressManager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adress_manager_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first marks the binding as cleared, so a second unbind throws
    // IllegalStateException.
    this.target = null;

    target.titleName = null;
    target.tlAdressManagerTabs = null;
    target.vpAdressManager = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
