/*
 * Connects FosterCareOrderLogActivity to its layout. The constructor looks up each bound view by
 * id in source and stores it in the matching activity field. It also attaches debouncing click
 * listeners that send title_right, ll_customer_list_time and title_left clicks to onViewClicked.
 * unbind reverses this by nulling the activity fields and removing the three listeners, and may be
 * called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class FosterCareOrderLogActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private FosterCareOrderLogActivity target;

  /**
   * These three views are kept only so that unbind can detach the click listeners set on them.
   */
  private View titleRightView;

  private View llCustomerListTimeView;

  private View titleLeftView;

  /**
   * Uses the window's decor view as the root to search, so it must be called after the activity's
   * content view has been set.
   */
  public FosterCareOrderLogActivity_ViewBinding(FosterCareOrderLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FosterCareOrderLogActivity_ViewBinding(final FosterCareOrderLogActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so the layout and the fields must stay in step.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right is both stored in a field and wired to onViewClicked, so it is found once, then
    // cast, then given a listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick passes the view to
    // onViewClicked, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCustomerListStart = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_start, "field 'tvCustomerListStart'", TextView.class);
    target.tvCustomerListEnd = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_end, "field 'tvCustomerListEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_customer_list_time, "field 'llCustomerListTime' and method 'onViewClicked'");
    target.llCustomerListTime = Utils.castView(view, R.id.ll_customer_list_time, "field 'llCustomerListTime'", LinearLayout.class);
    llCustomerListTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHPCustomer = Utils.findRequiredViewAsType(source, R.id.tv_HP_Customer, "field 'tvHPCustomer'", TextView.class);
    target.tvCustomerListVip = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_vip, "field 'tvCustomerListVip'", TextView.class);
    target.llCustomerListCustomerThisMonth = Utils.findRequiredViewAsType(source, R.id.ll_customer_list_CustomerThisMonth, "field 'llCustomerListCustomerThisMonth'", LinearLayout.class);
    target.tvCustomerListSanke = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_sanke, "field 'tvCustomerListSanke'", TextView.class);
    target.tvCustomerListSankenum = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_sankenum, "field 'tvCustomerListSankenum'", TextView.class);
    target.llCustomerListSanke = Utils.findRequiredViewAsType(source, R.id.ll_customer_list_sanke, "field 'llCustomerListSanke'", LinearLayout.class);
    target.llCustomerListContain = Utils.findRequiredViewAsType(source, R.id.ll_customer_list_contain, "field 'llCustomerListContain'", LinearLayout.class);
    target.edCustomerListSearch = Utils.findRequiredViewAsType(source, R.id.ed_customer_list_search, "field 'edCustomerListSearch'", ClearEditText.class);
    target.llCustomerListSearch = Utils.findRequiredViewAsType(source, R.id.ll_customer_list_search, "field 'llCustomerListSearch'", LinearLayout.class);
    target.llCustomerListHead = Utils.findRequiredViewAsType(source, R.id.ll_customer_list_head, "field 'llCustomerListHead'", LinearLayout.class);
    target.exlCustomerListList = Utils.findRequiredViewAsType(source, R.id.exl_customer_list_list, "field 'exlCustomerListList'", ExpandableStickyListHeadersListView.class);
    target.svCustomerListRefresh = Utils.findRequiredViewAsType(source, R.id.sv_customer_list_refresh, "field 'svCustomerListRefresh'", SmartRefreshLayout.class);
    target.tvCustomerthismonthRemind = Utils.findRequiredViewAsType(source, R.id.tv_customerthismonth_remind, "field 'tvCustomerthismonthRemind'", TextView.class);
    target.rlCustomerthismonthRemind = Utils.findRequiredViewAsType(source, R.id.rl_customerthismonth_remind, "field 'rlCustomerthismonthRemind'", RelativeLayout.class);
    // title_left has no field, only the click method, so just its view is kept.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FosterCareOrderLogActivity target = this.target;
    // A second unbind call is rejected here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.tvCustomerListStart = null;
    target.tvCustomerListEnd = null;
    target.llCustomerListTime = null;
    target.tvHPCustomer = null;
    target.tvCustomerListVip = null;
    target.llCustomerListCustomerThisMonth = null;
    target.tvCustomerListSanke = null;
    target.tvCustomerListSankenum = null;
    target.llCustomerListSanke = null;
    target.llCustomerListContain = null;
    target.edCustomerListSearch = null;
    target.llCustomerListSearch = null;
    target.llCustomerListHead = null;
    target.exlCustomerListList = null;
    target.svCustomerListRefresh = null;
    target.tvCustomerthismonthRemind = null;
    target.rlCustomerthismonthRemind = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which in turn
    // reference the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    llCustomerListTimeView.setOnClickListener(null);
    llCustomerListTimeView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
