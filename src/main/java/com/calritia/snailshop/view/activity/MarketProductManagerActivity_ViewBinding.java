/*
 * Connects MarketProductManagerActivity's search box, tab layout and pager to its fields, and
 * sends clicks on the search box and on the title's left view to onViewClicked. title_left is
 * looked up only for its listener, so it has no field in the activity. unbind clears the fields
 * and both listeners and throws if it is called a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.google.android.material.tabs.TabLayout;

public class MarketProductManagerActivity_ViewBinding implements Unbinder {
  private MarketProductManagerActivity target;

  /**
   * This holds the same view as target.titleSearch, so its listener can still be removed after the
   * activity field is cleared.
   */
  private View titleSearch;

  private View titleLeft;

  public MarketProductManagerActivity_ViewBinding(MarketProductManagerActivity target) {
    // The decor view is used as the root of every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MarketProductManagerActivity_ViewBinding(final MarketProductManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is both stored in a field and given a click listener, so the description mentions
    // both.
    view = Utils.findRequiredView(source, R.id.title_search, "field 'titleSearch' and method 'onViewClicked'");
    target.titleSearch = Utils.castView(view, R.id.title_search, "field 'titleSearch'", AppCompatEditText.class);
    titleSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabMpm = Utils.findRequiredViewAsType(source, R.id.tab_mpm, "field 'tabMpm'", TabLayout.class);
    target.vpMpm = Utils.findRequiredViewAsType(source, R.id.vp_mpm, "field 'vpMpm'", ViewPager.class);
    // The description mentions only the method, because this view is never stored in the activity.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MarketProductManagerActivity target = this.target;
    // The check makes a repeated unbind fail instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleSearch = null;
    target.tabMpm = null;
    target.vpMpm = null;

    titleSearch.setOnClickListener(null);
    titleSearch = null;
    titleLeft.setOnClickListener(null);
    titleLeft = null;
  }
}
