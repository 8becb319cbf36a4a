/*
 * Binds the views of MessageListActivity into its fields and routes taps on the title's left, name
 * and right views to the activity's onViewClicked. The constructor looks up each view under one
 * root view, failing when a required id is missing or has the wrong type. It keeps the three
 * clickable views in its own fields. unbind clears the activity's fields and those listeners, and
 * may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds MessageListActivity's views and click handlers, and releases them in unbind.
 */
public class MessageListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a second unbind is
   * detected.
   */
  private MessageListActivity target;

  /**
   * This and the two View fields below are kept only so unbind can remove their click listeners.
   */
  private View titleRightView;

  private View titleNameView;

  private View titleLeftView;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    // The description names both the field and the method; it appears in the exception message if
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding the tapped view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleSubTitle = Utils.findRequiredViewAsType(source, R.id.title_subtitle, "field 'titleSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = Utils.castView(view, R.id.title_name, "field 'titleName'", TextView.class);
    titleNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.srlMessageListRefresh = Utils.findRequiredViewAsType(source, R.id.srl_message_list_refresh, "field 'srlMessageListRefresh'", SmartRefreshLayout.class);
    target.rvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'rvMessageList'", RecyclerView.class);
    // title_left has no field in the activity; it is looked up only to attach the click handler.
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
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // A second call finds target null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlIncludeTitle = null;
    target.titleRight = null;
    target.titleSubTitle = null;
    target.titleName = null;
    target.srlMessageListRefresh = null;
    target.rvMessageList = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleNameView.setOnClickListener(null);
    titleNameView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
