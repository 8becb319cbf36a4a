/*
 * Assigns InviteRecordActivity's four view fields by id and routes a debounced tap on title_left
 * to its onViewClicked method. The field types match the activity's declarations. unbind reverses
 * the binding once.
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

public   class InviteRecordActivity_ViewBinding implements Unbinder {
  private InviteRecordActivity target;

  /**
   * This is the only view given a listener here, and it is kept so unbind can detach that
   * listener.
   */
  private View titleLeftView;

  public InviteRecordActivity_ViewBinding(InviteRecordActivity target) {
    // The lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InviteRecordActivity_ViewBinding(final InviteRecordActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rvInviteRecord = Utils.findRequiredViewAsType(source, R.id.rv_invite_record, "field 'rvInviteRecord'", RecyclerView.class);
    target.srlInviteRecordRefresh = Utils.findRequiredViewAsType(source, R.id.srl_invite_record_refresh, "field 'srlInviteRecordRefresh'", SmartRefreshLayout.class);
    View view;
    // title_left has no field on the activity and is bound only so its click reaches the handler.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler takes no arguments, because it only handles this one view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InviteRecordActivity target = this.target;
    // After the first unbind target is null, so a repeated call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.rvInviteRecord = null;
    target.srlInviteRecordRefresh = null;

    // The listener is removed so title_left no longer references the activity through it.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
