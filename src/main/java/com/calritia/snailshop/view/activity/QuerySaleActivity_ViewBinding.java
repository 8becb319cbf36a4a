/*
 * Connects the views of the QuerySaleActivity layout to that activity's fields, and routes six
 * clickable views to its onViewClicked method. The constructor does every lookup and sets every
 * listener at once. Utils.findRequiredView fails when an id is missing from the given root view.
 * unbind reverses this work: it clears the activity's fields and removes the listeners it stored.
 * Once the bindings are cleared, a second unbind call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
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

public class QuerySaleActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared, and
   * unbind uses it as its guard.
   */
  private QuerySaleActivity target;

  /**
   * Each clickable view is kept in its own field so that unbind can later detach the listener set
   * on it.
   */
  private View titleRightImgClick;

  private View titleRightClick;

  private View titleRightSecondClick;

  private View titleLeftClick;

  private View queryTimeClick;

  private View scanClick;

  public QuerySaleActivity_ViewBinding(QuerySaleActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QuerySaleActivity_ViewBinding(final QuerySaleActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
    View view;
    // The description text is used only in the error message raised when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightImgClick = view;
    // The debouncing listener drops a click that arrives while an earlier click through such a
    // listener is still being handled, and then forwards the clicked view to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTitleRoot = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlTitleRoot'", RelativeLayout.class);
    target.tvQuerySaleStart = Utils.findRequiredViewAsType(source, R.id.tv_query_sale_start, "field 'tvQuerySaleStart'", TextView.class);
    target.tvQuerySaleEnd = Utils.findRequiredViewAsType(source, R.id.tv_query_sale_end, "field 'tvQuerySaleEnd'", TextView.class);
    target.tvQuerySaleRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_query_sale_sales_money, "field 'tvQuerySaleRefundMoney'", TextView.class);
    target.tvQuerySaleActualSales = Utils.findRequiredViewAsType(source, R.id.tv_query_sale_actual_sales, "field 'tvQuerySaleActualSales'", TextView.class);
    target.edQuerySaleSearch = Utils.findRequiredViewAsType(source, R.id.ed_query_sale_search, "field 'edQuerySaleSearch'", ClearEditText.class);
    target.llQuerySaleContain = Utils.findRequiredViewAsType(source, R.id.ll_query_sale_contain, "field 'llQuerySaleContain'", LinearLayout.class);
    target.llQuerySaleSearch = Utils.findRequiredViewAsType(source, R.id.ll_query_sale_search, "field 'llQuerySaleSearch'", LinearLayout.class);
    target.elvQuerySaleList = Utils.findRequiredViewAsType(source, R.id.elv_query_sale_list, "field 'elvQuerySaleList'", ExpandableStickyListHeadersListView.class);
    target.srlQuerySaleRefresh = Utils.findRequiredViewAsType(source, R.id.srl_query_sale_refresh, "field 'srlQuerySaleRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.title_right, "field 'tvTitleRight'", TextView.class);
    titleRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_second, "field 'tvTitleRightSecond' and method 'onViewClicked'");
    target.tvTitleRightSecond = Utils.castView(view, R.id.title_right_second, "field 'tvTitleRightSecond'", TextView.class);
    titleRightSecondClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The left title view has no field on the activity; only its click listener is bound, so this
    // reference exists only for unbind.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_query_sale_time, "method 'onViewClicked'");
    queryTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_query_sale_scan, "method 'onViewClicked'");
    scanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QuerySaleActivity target = this.target;
    // A second unbind, or an unbind after a failed constructor, stops here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the clearing starts, so the guard above already trips on any
    // later call.
    this.target = null;

    target.tvTitle = null;
    target.titleRightImg = null;
    target.rlTitleRoot = null;
    target.tvQuerySaleStart = null;
    target.tvQuerySaleEnd = null;
    target.tvQuerySaleRefundMoney = null;
    target.tvQuerySaleActualSales = null;
    target.edQuerySaleSearch = null;
    target.llQuerySaleContain = null;
    target.llQuerySaleSearch = null;
    target.elvQuerySaleList = null;
    target.srlQuerySaleRefresh = null;
    target.tvTitleRight = null;
    target.tvTitleRightSecond = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    titleRightImgClick.setOnClickListener(null);
    titleRightImgClick = null;
    titleRightClick.setOnClickListener(null);
    titleRightClick = null;
    titleRightSecondClick.setOnClickListener(null);
    titleRightSecondClick = null;
    titleLeftClick.setOnClickListener(null);
    titleLeftClick = null;
    queryTimeClick.setOnClickListener(null);
    queryTimeClick = null;
    scanClick.setOnClickListener(null);
    scanClick = null;
  }
}
