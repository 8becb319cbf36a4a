/*
 * Connects MessageCofListActivity to its layout. Each view is found by id in the given root view
 * (the window's decor view by default), cast to the field's type, and stored in the activity's
 * field. Clicks on both title_left and title_right go to onViewClicked through a debouncing
 * listener. unbind clears the fields and removes both listeners, and it may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageCofListActivity_ViewBinding implements Unbinder {
  private MessageCofListActivity target;

  private View viewTitleRight;

  private View viewTitleLeft;

  public MessageCofListActivity_ViewBinding(MessageCofListActivity target) {
    // Without an explicit root, the views are looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MessageCofListActivity_ViewBinding(final MessageCofListActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    // title_right is both stored as a field and wired to onViewClicked, so the view is kept here
    // for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rvMsgCofTabs = Utils.findRequiredViewAsType(source, R.id.rv_msg_cof_tabs, "field 'rvMsgCofTabs'", RecyclerView.class);
    target.rvMsgCofList = Utils.findRequiredViewAsType(source, R.id.rv_msg_cof_list, "field 'rvMsgCofList'", RecyclerView.class);
    target.srlMsgCofRefresh = Utils.findRequiredViewAsType(source, R.id.srl_msg_cof_refresh, "field 'srlMsgCofRefresh'", SmartRefreshLayout.class);
    // title_left gets only a click handler and no field. viewTitleLeft exists so unbind can remove
    // that handler.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MessageCofListActivity target = this.target;
    // A second unbind throws instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rlIncludeTitle = null;
    target.rvMsgCofTabs = null;
    target.rvMsgCofList = null;
    target.srlMsgCofRefresh = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
