/*
 * Binds the withdrawal detail layout's views into the activity's fields and routes taps on the
 * back container to the activity's onViewClicked. The constructor fills every field and attaches
 * the listener; unbind nulls the same fields and detaches the listener, and it may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class WithdrawalsDetailActivity_ViewBinding implements Unbinder {
  private WithdrawalsDetailActivity target;

  /**
   * The back container is kept here as well as in target.llBack, because unbind nulls the target's
   * field before it detaches the listener and needs its own reference to do so.
   */
  private View viewBack;

  public WithdrawalsDetailActivity_ViewBinding(WithdrawalsDetailActivity target) {
    // With no explicit root, views are looked up across the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalsDetailActivity_ViewBinding(final WithdrawalsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is absent from the
    // layout, naming both the field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.ll_withdrawalsDetail_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_withdrawalsDetail_back, "field 'llBack'", LinearLayout.class);
    viewBack = view;
    // Butter Knife's debouncing listener ignores a second tap that comes right after the first, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_withdrawalsDetail_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdrawalsDetail_money, "field 'tvMoney'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_withdrawalsDetail_des, "field 'tvDes'", TextView.class);
    target.tvArrival = Utils.findRequiredViewAsType(source, R.id.tv_withdrawalsDetail_arrival, "field 'tvArrival'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_withdrawalsDetail_line, "field 'viewLine'");
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_withdrawalsDetail_status1, "field 'tvStatus1'", TextView.class);
    target.ivStatus2 = Utils.findRequiredViewAsType(source, R.id.iv_withdrawalsDetail_status2, "field 'ivStatus2'", ImageView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_withdrawalsDetail_status2, "field 'tvStatus2'", TextView.class);
    target.llStatus2 = Utils.findRequiredViewAsType(source, R.id.ll_withdrawalsDetail_status2, "field 'llStatus2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawalsDetailActivity target = this.target;
    // A second unbind call throws instead of failing later on the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvDes = null;
    target.tvArrival = null;
    target.viewLine = null;
    target.tvStatus1 = null;
    target.ivStatus2 = null;
    target.tvStatus2 = null;
    target.llStatus2 = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
