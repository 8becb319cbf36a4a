/*
 * Connects the detail activity's annotated fields to the views in its layout and routes clicks on
 * five views to onViewClicked. The constructor looks up each required view, casts it and stores it
 * in the activity, and for clickable views adds a debounced listener and keeps the view so unbind
 * can detach it later. unbind clears the activity's view fields and the listeners, and it may run
 * only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

/**
 * Holds the target and the clicked views only between construction and unbind; the target is
 * nulled to mark the binding cleared.
 */
public class OcBatchDetailActivity_ViewBinding implements Unbinder {
  private OcBatchDetailActivity target;

  private View titleRightView;

  private View titleRightSecondView;

  private View modifyTimeView;

  private View modifyFreezeView;

  /**
   * title_left has no field in the activity; it is kept here only so its listener can be removed
   * in unbind.
   */
  private View titleLeftView;

  public OcBatchDetailActivity_ViewBinding(OcBatchDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public OcBatchDetailActivity_ViewBinding(final OcBatchDetailActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    // The description string is only used in the error raised when the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // Each listener is a DebouncingOnClickListener, which drops a second click that arrives right
    // after the first, so a quick double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_second, "field 'titleRighSecond' and method 'onViewClicked'");
    target.titleRighSecond = Utils.castView(view, R.id.title_right_second, "field 'titleRighSecond'", TextView.class);
    titleRightSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOcBatchDetailOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_oc_batch_detail_open_time, "field 'tvOcBatchDetailOpenTime'", TextView.class);
    target.tvOcBatchDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_oc_batch_detail_price, "field 'tvOcBatchDetailPrice'", TextView.class);
    target.tvOcBatchDetailPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_oc_batch_detail_price_tip, "field 'tvOcBatchDetailPriceTip'", TextView.class);
    target.rvOcBatchDetailItems = Utils.findRequiredViewAsType(source, R.id.rv_oc_batch_detail_items, "field 'rvOcBatchDetailItems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_oc_batch_detail_modify_time, "field 'tvOcBatchDetailModifyTime' and method 'onViewClicked'");
    target.tvOcBatchDetailModifyTime = Utils.castView(view, R.id.tv_oc_batch_detail_modify_time, "field 'tvOcBatchDetailModifyTime'", TextView.class);
    modifyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oc_batch_detail_modify_freeze, "field 'tvOcBatchDetailModifyFreeze' and method 'onViewClicked'");
    target.tvOcBatchDetailModifyFreeze = Utils.castView(view, R.id.tv_oc_batch_detail_modify_freeze, "field 'tvOcBatchDetailModifyFreeze'", TextView.class);
    modifyFreezeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view is looked up for its click alone, so only the listener and the stored reference
    // are set.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OcBatchDetailActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.titleRighSecond = null;
    target.tvOcBatchDetailOpenTime = null;
    target.tvOcBatchDetailPrice = null;
    target.tvOcBatchDetailPriceTip = null;
    target.rvOcBatchDetailItems = null;
    target.tvOcBatchDetailModifyTime = null;
    target.tvOcBatchDetailModifyFreeze = null;

    // Listeners are removed from the stored views, since the activity's fields have already been
    // cleared above.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleRightSecondView.setOnClickListener(null);
    titleRightSecondView = null;
    modifyTimeView.setOnClickListener(null);
    modifyTimeView = null;
    modifyFreezeView.setOnClickListener(null);
    modifyFreezeView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
