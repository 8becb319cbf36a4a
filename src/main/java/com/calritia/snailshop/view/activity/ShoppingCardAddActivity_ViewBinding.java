/*
 * Connects the activity's fields to views in its layout and routes clicks to onViewClicked. The
 * constructor looks up each view by id and casts it to the field's type. For clickable ids it
 * installs a debouncing listener that forwards to target.onViewClicked. title_left, ll_sca_name,
 * ll_sca_exp_type, ll_sca_discount and ll_sca_point get listeners but no activity field. unbind
 * undoes both steps and may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ShoppingCardAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which checks it to detect a second call.
   */
  private ShoppingCardAddActivity target;

  /**
   * Each view that got a listener is kept here so unbind can remove the listener, including views
   * the activity holds no field for.
   */
  private View titleRightView;
  private View llScaExpDayView;
  private View llScaExpDateView;
  private View tvScaSaveView;
  private View titleLeftView;
  private View llScaNameView;
  private View llScaExpTypeView;
  private View llScaDiscountView;
  private View llScaPointView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public ShoppingCardAddActivity_ViewBinding(ShoppingCardAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws with the quoted description if the id is missing from source, so the layout
   * must contain every id bound here.
   */
  public ShoppingCardAddActivity_ViewBinding(final ShoppingCardAddActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // Every listener passes the clicked view itself, so onViewClicked tells the sources apart by
    // getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScaName = Utils.findRequiredViewAsType(source, R.id.tv_sca_name, "field 'tvScaName'", TextView.class);
    target.tvScaExpType = Utils.findRequiredViewAsType(source, R.id.tv_sca_exp_type, "field 'tvScaExpType'", TextView.class);
    target.tvScaExpDay = Utils.findRequiredViewAsType(source, R.id.tv_sca_exp_day, "field 'tvScaExpDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sca_exp_day, "field 'llScaExpDay' and method 'onViewClicked'");
    target.llScaExpDay = Utils.castView(view, R.id.ll_sca_exp_day, "field 'llScaExpDay'", LinearLayout.class);
    llScaExpDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScaExpDate = Utils.findRequiredViewAsType(source, R.id.tv_sca_exp_date, "field 'tvScaExpDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sca_exp_date, "field 'llScaExpDate' and method 'onViewClicked'");
    target.llScaExpDate = Utils.castView(view, R.id.ll_sca_exp_date, "field 'llScaExpDate'", LinearLayout.class);
    llScaExpDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScaDiscount = Utils.findRequiredViewAsType(source, R.id.tv_sca_discount, "field 'tvScaDiscount'", TextView.class);
    target.tvScaPoint = Utils.findRequiredViewAsType(source, R.id.tv_sca_point, "field 'tvScaPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_scc_save, "field 'tvScaSave' and method 'onViewClicked'");
    target.tvScaSave = Utils.castView(view, R.id.tv_scc_save, "field 'tvScaSave'", TextView.class);
    tvScaSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These ids have no activity field; the view is looked up only to attach the listener and to
    // keep it for unbind.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sca_name, "method 'onViewClicked'");
    llScaNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sca_exp_type, "method 'onViewClicked'");
    llScaExpTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sca_discount, "method 'onViewClicked'");
    llScaDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sca_point, "method 'onViewClicked'");
    llScaPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCardAddActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.titleName = null;
    target.titleRight = null;
    target.tvScaName = null;
    target.tvScaExpType = null;
    target.tvScaExpDay = null;
    target.llScaExpDay = null;
    target.tvScaExpDate = null;
    target.llScaExpDate = null;
    target.tvScaDiscount = null;
    target.tvScaPoint = null;
    target.tvScaSave = null;

    // Removing each listener releases the anonymous listener objects, which hold the target
    // activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    llScaExpDayView.setOnClickListener(null);
    llScaExpDayView = null;
    llScaExpDateView.setOnClickListener(null);
    llScaExpDateView = null;
    tvScaSaveView.setOnClickListener(null);
    tvScaSaveView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    llScaNameView.setOnClickListener(null);
    llScaNameView = null;
    llScaExpTypeView.setOnClickListener(null);
    llScaExpTypeView = null;
    llScaDiscountView.setOnClickListener(null);
    llScaDiscountView = null;
    llScaPointView.setOnClickListener(null);
    llScaPointView = null;
  }
}
