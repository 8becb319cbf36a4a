/*
 * Wires the activity's annotated fields to views found by id, routes clicks on title_left to
 * onViewClicked, and clears all of it in unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one accepts any root view. Each lookup throws if the
 * view is missing or has the wrong type, naming the field in the message.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class SmallManagerSettingActivity_ViewBinding implements Unbinder {
  private SmallManagerSettingActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View titleLeftView;

  public SmallManagerSettingActivity_ViewBinding(SmallManagerSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmallManagerSettingActivity_ViewBinding(final SmallManagerSettingActivity target,
      View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvSmsTip = Utils.findRequiredViewAsType(source, R.id.tv_sms_tip, "field 'tvSmsTip'", TextView.class);
    target.tbSmsOpen = Utils.findRequiredViewAsType(source, R.id.tb_sms_open, "field 'tbSmsOpen'", ToggleButton.class);
    target.llSmsOpen = Utils.findRequiredViewAsType(source, R.id.ll_sms_open, "field 'llSmsOpen'", LinearLayout.class);
    target.llMinOrderAmount = Utils.findRequiredViewAsType(source, R.id.ll_min_order_amount, "field 'llMinOrderAmount'", LinearLayout.class);
    target.tvMinOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_min_order_amount, "field 'tvMinOrderAmount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // DebouncingOnClickListener filters out closely spaced repeat clicks before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SmallManagerSettingActivity target = this.target;
    // unbind may run only once; a null target shows it already has, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvSmsTip = null;
    target.tbSmsOpen = null;
    target.llSmsOpen = null;
    target.llMinOrderAmount = null;
    target.tvMinOrderAmount = null;

    // Detaching the listener drops the view's reference to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
