/*
 * Binds FosterCareProtocolActivity's fields to views found under a root view. It sends clicks on
 * the right title action, the confirm text and the back button to the activity's handlers. unbind
 * clears the fields and the listeners, and it can be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class FosterCareProtocolActivity_ViewBinding implements Unbinder {
  private FosterCareProtocolActivity target;

  /**
   * This and the next two fields keep the views that received click listeners, so unbind can
   * detach them.
   */
  private View view2131366978;

  private View view2131366987;

  private View view2131367957;

  public FosterCareProtocolActivity_ViewBinding(FosterCareProtocolActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FosterCareProtocolActivity_ViewBinding(final FosterCareProtocolActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The right title action has both handlers bound: one click calls onViewClicked(View) first
    // and then the no-argument onViewClicked.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight', method 'onViewClicked', and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    view2131366987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.edFcpProtocol = Utils.findRequiredViewAsType(source, R.id.ed_fcp_protocol, "field 'edFcpProtocol'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_fcp_confirm, "field 'tvFcpConfirm' and method 'onViewClicked'");
    target.tvFcpConfirm = Utils.castView(view, R.id.tv_fcp_confirm, "field 'tvFcpConfirm'", TextView.class);
    view2131367957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has only a click binding and no field.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    view2131366978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FosterCareProtocolActivity target = this.target;
    // Throws on a second call instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rlIncludeTitle = null;
    target.edFcpProtocol = null;
    target.tvFcpConfirm = null;

    // Detaching the listeners drops the views' references back to the activity.
    view2131366987.setOnClickListener(null);
    view2131366987 = null;
    view2131367957.setOnClickListener(null);
    view2131367957 = null;
    view2131366978.setOnClickListener(null);
    view2131366978 = null;
  }
}
