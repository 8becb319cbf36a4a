/*
 * Wires an ExpendDetailActivity to its layout. The constructor looks up each required view by id
 * and assigns the typed views to the activity's fields. Each clickable view gets a debounced click
 * listener, and every listener forwards the view to the activity's single onViewClicked(View)
 * method. The clickable views are also kept in this object's own fields so that unbind can later
 * detach their listeners. unbind clears the activity's fields and those listeners, and a second
 * call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ExpendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind call is
   * detected.
   */
  private ExpendDetailActivity target;

  /**
   * Clickable views are held here as well as on the activity. ll_back and ll_expend_detail_amount
   * have no activity field, and unbind still needs a reference to each view to remove its
   * listener.
   */
  private View tvTitleRightView;

  private View rlExpendDetailClerkView;

  private View rlExpendDetailPeriodView;

  private View tvExpendDetailMarkView;

  private View tvExpendDetailDateView;

  private View llBackView;

  private View llExpendDetailAmountView;

  public ExpendDetailActivity_ViewBinding(ExpendDetailActivity target) {
    // Searches the whole window's decor view. The content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ExpendDetailActivity_ViewBinding(final ExpendDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent from source. The description string names both
    // the field and the method, so the error message says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    // Every listener in this constructor calls the same onViewClicked(View) and passes the clicked
    // view, so the activity tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExpendDetailType = Utils.findRequiredViewAsType(source, R.id.tv_expend_detail_type, "field 'tvExpendDetailType'", TextView.class);
    target.rvExpendDetail = Utils.findRequiredViewAsType(source, R.id.rv_expend_detail, "field 'rvExpendDetail'", RecyclerView.class);
    target.tvExpendDetailClerk = Utils.findRequiredViewAsType(source, R.id.tv_expend_detail_clerk, "field 'tvExpendDetailClerk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_expend_detail_clerk, "field 'rlExpendDetailClerk' and method 'onViewClicked'");
    target.rlExpendDetailClerk = Utils.castView(view, R.id.rl_expend_detail_clerk, "field 'rlExpendDetailClerk'", RelativeLayout.class);
    rlExpendDetailClerkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExpendDetailPeriod = Utils.findRequiredViewAsType(source, R.id.tv_expend_detail_period, "field 'tvExpendDetailPeriod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_expend_detail_period, "field 'rlExpendDetailPeriod' and method 'onViewClicked'");
    target.rlExpendDetailPeriod = Utils.castView(view, R.id.rl_expend_detail_period, "field 'rlExpendDetailPeriod'", RelativeLayout.class);
    rlExpendDetailPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExpendDetailAmount = Utils.findRequiredViewAsType(source, R.id.tv_expend_detail_amount, "field 'tvExpendDetailAmount'", TextView.class);
    target.rvExpendDetailImage = Utils.findRequiredViewAsType(source, R.id.rv_expend_detail_image, "field 'rvExpendDetailImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_expend_detail_mark, "field 'tvExpendDetailMark' and method 'onViewClicked'");
    target.tvExpendDetailMark = Utils.castView(view, R.id.tv_expend_detail_mark, "field 'tvExpendDetailMark'", TextView.class);
    tvExpendDetailMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expend_detail_date, "field 'tvExpendDetailDate' and method 'onViewClicked'");
    target.tvExpendDetailDate = Utils.castView(view, R.id.tv_expend_detail_date, "field 'tvExpendDetailDate'", TextView.class);
    tvExpendDetailDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back row and the amount row bind only a click handler. No activity field receives these
    // views, so only this object's fields keep them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_expend_detail_amount, "method 'onViewClicked'");
    llExpendDetailAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExpendDetailActivity target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tvExpendDetailType = null;
    target.rvExpendDetail = null;
    target.tvExpendDetailClerk = null;
    target.rlExpendDetailClerk = null;
    target.tvExpendDetailPeriod = null;
    target.rlExpendDetailPeriod = null;
    target.tvExpendDetailAmount = null;
    target.rvExpendDetailImage = null;
    target.tvExpendDetailMark = null;
    target.tvExpendDetailDate = null;

    // Each listener is removed before its reference is dropped, so these views no longer hold
    // anonymous listeners that point at the activity.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    rlExpendDetailClerkView.setOnClickListener(null);
    rlExpendDetailClerkView = null;
    rlExpendDetailPeriodView.setOnClickListener(null);
    rlExpendDetailPeriodView = null;
    tvExpendDetailMarkView.setOnClickListener(null);
    tvExpendDetailMarkView = null;
    tvExpendDetailDateView.setOnClickListener(null);
    tvExpendDetailDateView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llExpendDetailAmountView.setOnClickListener(null);
    llExpendDetailAmountView = null;
  }
}
