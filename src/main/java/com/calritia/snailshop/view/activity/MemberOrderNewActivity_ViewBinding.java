/*
 * Fills MemberOrderNewActivity's view fields from a layout and sends clicks on five of those views
 * to its onViewClicked, then undoes both in unbind. The two-argument constructor finds each id
 * under the source view, casts it, and assigns it to the activity's field. For each clickable view
 * it keeps the View in a private field, so that unbind can later detach the listener. Construct
 * this only after the content view is set. unbind may run once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MemberOrderNewActivity_ViewBinding implements Unbinder {
  private MemberOrderNewActivity target;

  /**
   * This field and the four like it keep the clickable views only so that unbind can remove their
   * listeners; the activity's own fields are nulled before that happens.
   */
  private View viewTitleLeft;

  private View viewTitleRightSecond;

  private View viewTitleRight;

  private View viewNewMemberOrderRefund;

  private View viewNewMemberOrderAction;

  /**
   * Searches the whole window's decor view, so every id below must already be in the inflated
   * content, or construction fails.
   */
  public MemberOrderNewActivity_ViewBinding(MemberOrderNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberOrderNewActivity_ViewBinding(final MemberOrderNewActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws, and its message includes the description
    // string, which names both the field and the click method that needed the view.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    viewTitleLeft = view;
    // The debouncing listener drops a second tap that arrives before the first is released on the
    // main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleName has no click handler, so it is assigned directly and no View field is kept for it.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_second, "field 'titleRightSecond' and method 'onViewClicked'");
    target.titleRightSecond = Utils.castView(view, R.id.title_right_second, "field 'titleRightSecond'", TextView.class);
    viewTitleRightSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the action bar are bound as plain fields with no listener, so unbind only needs
    // to null them.
    target.rvNewMemberOrder = Utils.findRequiredViewAsType(source, R.id.rv_new_member_order, "field 'rvNewMemberOrder'", RecyclerView.class);
    target.llNewMemberOrderAction = Utils.findRequiredViewAsType(source, R.id.ll_new_member_order_action, "field 'llNewMemberOrderAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_new_member_order_refund, "field 'tvNewMemberOrderRefund' and method 'onViewClicked'");
    target.tvNewMemberOrderRefund = Utils.castView(view, R.id.tv_new_member_order_refund, "field 'tvNewMemberOrderRefund'", TextView.class);
    viewNewMemberOrderRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_member_order_action, "field 'tvNewMemberOrderAction' and method 'onViewClicked'");
    target.tvNewMemberOrderAction = Utils.castView(view, R.id.tv_new_member_order_action, "field 'tvNewMemberOrderAction'", TextView.class);
    viewNewMemberOrderAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberOrderNewActivity target = this.target;
    // A second unbind, or an unbind after a failed clear, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the guard above trip on any later call.
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.titleRightSecond = null;
    target.titleRight = null;
    target.rvNewMemberOrder = null;
    target.llNewMemberOrderAction = null;
    target.tvNewMemberOrderRefund = null;
    target.tvNewMemberOrderAction = null;

    // Detaching each listener drops the anonymous class's reference to the activity held by the
    // still-living view.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRightSecond.setOnClickListener(null);
    viewTitleRightSecond = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewNewMemberOrderRefund.setOnClickListener(null);
    viewNewMemberOrderRefund = null;
    viewNewMemberOrderAction.setOnClickListener(null);
    viewNewMemberOrderAction = null;
  }
}
