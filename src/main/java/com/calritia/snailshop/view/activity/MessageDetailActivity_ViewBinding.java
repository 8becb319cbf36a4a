/*
 * Connects MessageDetailActivity to its layout. Five views are found by id in the given root, cast
 * to their field types, and stored in the activity. title_left is wired through a debouncing
 * listener to the no-argument onViewClicked. unbind nulls those fields, removes the click
 * listener, and throws if the bindings were already cleared.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  private View viewTitleLeft;

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // With no root given, the lookup covers the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.tvMsgDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_title, "field 'tvMsgDetailTitle'", TextView.class);
    target.tvMsgDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_date, "field 'tvMsgDetailDate'", TextView.class);
    target.tvMsgDetailDesc = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_desc, "field 'tvMsgDetailDesc'", TextView.class);
    View view;
    // title_left has no matching field, so only its view reference is kept, for unbind to detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is not passed on, because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    // Calling unbind a second time fails fast, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.tvMsgDetailTitle = null;
    target.tvMsgDetailDate = null;
    target.tvMsgDetailDesc = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
