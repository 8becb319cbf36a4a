/*
 * Assigns RefundRecordActivity's five annotated view fields from a root view and sends taps on the
 * back item to the activity's no-argument onViewClicked. unbind clears those fields and the
 * listener, and throws if it is called a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefundRecordActivity_ViewBinding implements Unbinder {
  private RefundRecordActivity target;

  /**
   * Kept only so unbind can detach the back item's listener.
   */
  private View titleLeftView;

  /**
   * Searches the decor view, so the content layout must already be set.
   */
  public RefundRecordActivity_ViewBinding(RefundRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundRecordActivity_ViewBinding(final RefundRecordActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvRefundRecord = Utils.findRequiredViewAsType(source, R.id.rv_refund_record, "field 'rvRefundRecord'", RecyclerView.class);
    target.srlRefundRecord = Utils.findRequiredViewAsType(source, R.id.srl_refund_record, "field 'srlRefundRecord'", SmartRefreshLayout.class);
    target.tvRefundRecordTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_record_total_amount, "field 'tvRefundRecordTotalAmount'", TextView.class);
    target.tvRefundRecordTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_refund_record_total_count, "field 'tvRefundRecordTotalCount'", TextView.class);
    // Lookup throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view argument is dropped because the activity's handler takes none.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RefundRecordActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvRefundRecord = null;
    target.srlRefundRecord = null;
    target.tvRefundRecordTotalAmount = null;
    target.tvRefundRecordTotalCount = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
