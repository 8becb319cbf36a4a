/*
 * Binds the views of a FilterPopup. The constructor looks up the tab bar, the pager and the
 * single-filter view in a source view, stores them in the target's fields and routes clicks on the
 * single-filter view to onViewClicked. unbind clears the fields and the listener again.
 */
package com.calritia.snailshop.view.customview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.google.android.material.tabs.TabLayout;

public class FilterPopup_ViewBinding implements Unbinder {
  private FilterPopup target;

  private View viewPopupSingleFilter;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, so a layout
   * without these ids fails here.
   */
  public FilterPopup_ViewBinding(final FilterPopup target, View source) {
    this.target = target;

    View view;
    target.tlPopupFilterTabs = Utils.findRequiredViewAsType(source, R.id.tl_popup_filter_tabs, "field 'tlPopupFilterTabs'", TabLayout.class);
    target.vpPopupFilterTab = Utils.findRequiredViewAsType(source, R.id.vp_popup_filter_tab, "field 'vpPopupFilterTab'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.v_popup_single_filter, "field 'vPopupSingleFilter' and method 'onViewClicked'");
    target.vPopupSingleFilter = view;
    viewPopupSingleFilter = view;
    // The debouncing listener drops a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FilterPopup target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlPopupFilterTabs = null;
    target.vpPopupFilterTab = null;
    target.vPopupSingleFilter = null;

    viewPopupSingleFilter.setOnClickListener(null);
    viewPopupSingleFilter = null;
  }
}
