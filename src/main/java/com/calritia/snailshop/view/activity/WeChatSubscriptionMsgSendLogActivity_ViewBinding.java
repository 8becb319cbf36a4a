/*
 * Binds the activity's annotated view fields and click handlers to the views in a layout, and
 * clears them again on unbind. Each field is looked up by id and type-checked; a missing or
 * wrongly typed view fails with a message naming the field. The three clickable views are kept in
 * fields so unbind can remove their listeners. Every click is passed to the activity's
 * onViewClicked, which branches on the view id.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Class Bindings
 */
public class WeChatSubscriptionMsgSendLogActivity_ViewBinding implements Unbinder {
  private WeChatSubscriptionMsgSendLogActivity target;

  private View titleRightImgClickView;

  private View titleLeftView;

  private View logTimeView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * before this runs.
   */
  public WeChatSubscriptionMsgSendLogActivity_ViewBinding(WeChatSubscriptionMsgSendLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view, which makes the lookups independent of the window.
   */
  public WeChatSubscriptionMsgSendLogActivity_ViewBinding(final WeChatSubscriptionMsgSendLogActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlTitleRoot = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlTitleRoot'", RelativeLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // This view is found untyped first because it serves both as a field and as a click source; it
    // is then cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightImgClickView = view;
    // DebouncingOnClickListener drops further taps that arrive too soon after a handled one, so a
    // quick double tap does not, for example, open the date picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWxMsgLogStart = Utils.findRequiredViewAsType(source, R.id.tv_wx_msg_log_start, "field 'tvWxMsgLogStart'", TextView.class);
    target.tvWxMsgLogEnd = Utils.findRequiredViewAsType(source, R.id.tv_wx_msg_log_end, "field 'tvWxMsgLogEnd'", TextView.class);
    target.tvWxMsgLogTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_wx_msg_log_total_count, "field 'tvWxMsgLogTotalCount'", TextView.class);
    target.tvWxMsgLogTodayCanSend = Utils.findRequiredViewAsType(source, R.id.tv_wx_msg_log_today_can_send, "field 'tvWxMsgLogTodayCanSend'", TextView.class);
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
    // The back and date-range views need only listeners, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_msg_log_time, "method 'onViewClicked'");
    logTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears all bound fields and listeners so the views no longer reference the activity after
   * teardown.
   */
  @Override
  public void unbind() {
    WeChatSubscriptionMsgSendLogActivity target = this.target;
    // A second call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitleRoot = null;
    target.titleName = null;
    target.titleRightImg = null;
    target.tvWxMsgLogStart = null;
    target.tvWxMsgLogEnd = null;
    target.tvWxMsgLogTotalCount = null;
    target.tvWxMsgLogTodayCanSend = null;
    target.rvSimple = null;
    target.srlSimple = null;

    // The listener closures capture the activity, so they are removed along with the stored view
    // references.
    titleRightImgClickView.setOnClickListener(null);
    titleRightImgClickView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    logTimeView.setOnClickListener(null);
    logTimeView = null;
  }
}
