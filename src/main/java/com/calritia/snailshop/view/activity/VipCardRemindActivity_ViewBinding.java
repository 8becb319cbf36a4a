/*
 * Connects VipCardRemindActivity to its layout. It stores the title, toggle and days label into
 * the activity's fields. Clicks on the days label and the title-left view go to
 * target.onViewClicked, and this object keeps both views so unbind() can detach their listeners.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class VipCardRemindActivity_ViewBinding implements Unbinder {
  private VipCardRemindActivity target;

  private View tvMsgBeforeDayView;
  private View titleLeftView;

  public VipCardRemindActivity_ViewBinding(VipCardRemindActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VipCardRemindActivity_ViewBinding(final VipCardRemindActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tbMsgSend = Utils.findRequiredViewAsType(source, R.id.tb_msg_send, "field 'tbMsgSend'", ToggleButton.class);
    // The days label is both a field and a click source. It is found untyped, cast for the field,
    // and kept raw for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_msg_before_day, "field 'tvMsgBeforeDay' and method 'onViewClicked'");
    target.tvMsgBeforeDay = Utils.castView(view, R.id.tv_msg_before_day, "field 'tvMsgBeforeDay'", TextView.class);
    tvMsgBeforeDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipCardRemindActivity target = this.target;
    // A second call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tbMsgSend = null;
    target.tvMsgBeforeDay = null;

    // Removing the listeners drops their captured reference to the activity.
    tvMsgBeforeDayView.setOnClickListener(null);
    tvMsgBeforeDayView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
