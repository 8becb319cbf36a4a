/*
 * Connects OnceCardRemindActivity to its layout: the title text, the toggle and the days text are
 * looked up as required views and stored in the activity's fields. Clicks on the days text and on
 * the title's left area are forwarded to onViewClicked. unbind() clears the fields and listeners
 * and throws if called a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class OnceCardRemindActivity_ViewBinding implements Unbinder {
  private OnceCardRemindActivity target;

  private View tvMsgBeforeDay;

  private View titleLeft;

  public OnceCardRemindActivity_ViewBinding(OnceCardRemindActivity target) {
    // The decor view is the lookup root, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OnceCardRemindActivity_ViewBinding(final OnceCardRemindActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tbMsgSend = Utils.findRequiredViewAsType(source, R.id.tb_msg_send, "field 'tbMsgSend'", ToggleButton.class);
    // This view is both stored in tvMsgBeforeDay and wired for clicks, so a missing id here breaks
    // the field and the days input dialog.
    view = Utils.findRequiredView(source, R.id.tv_msg_before_day, "field 'tvMsgBeforeDay' and method 'onViewClicked'");
    target.tvMsgBeforeDay = Utils.castView(view, R.id.tv_msg_before_day, "field 'tvMsgBeforeDay'", TextView.class);
    // Kept locally so unbind() can remove the listener after the activity field is cleared.
    tvMsgBeforeDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left is bound only for clicks and has no field on the activity; onViewClicked treats
    // it as the back action.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OnceCardRemindActivity target = this.target;
    // Guards against a repeated unbind(), which would otherwise clear already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tbMsgSend = null;
    target.tvMsgBeforeDay = null;

    // Listeners are detached through the binding's own references, since the activity fields were
    // nulled just above.
    tvMsgBeforeDay.setOnClickListener(null);
    tvMsgBeforeDay = null;
    titleLeft.setOnClickListener(null);
    titleLeft = null;
  }
}
