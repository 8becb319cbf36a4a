/*
 * Binds the views of the WiFi attendance screen to an AttendanceWifiActivity and later releases
 * them. The constructor looks up each required view in the source hierarchy and stores it in the
 * activity's fields. It also attaches debounced click listeners to three views, and all three call
 * the activity's single onViewClicked method. unbind reverses both steps and may run only once per
 * binding.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AttendanceWifiActivity_ViewBinding implements Unbinder {
  private AttendanceWifiActivity target;

  private View llAwChooseClickView;

  private View tvAwConfirmClickView;

  private View titleLeftClickView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be inflated
   * or the required lookups throw.
   */
  public AttendanceWifiActivity_ViewBinding(AttendanceWifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceWifiActivity_ViewBinding(final AttendanceWifiActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvAwChoose = Utils.findRequiredViewAsType(source, R.id.tv_aw_choose, "field 'tvAwChoose'", TextView.class);
    // The view is found once as a plain View so the same reference can be cast into the activity
    // field and also kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.ll_aw_choose, "field 'llAwChoose' and method 'onViewClicked'");
    target.llAwChoose = Utils.castView(view, R.id.ll_aw_choose, "field 'llAwChoose'", LinearLayout.class);
    llAwChooseClickView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAwCount = Utils.findRequiredViewAsType(source, R.id.tv_aw_count, "field 'tvAwCount'", TextView.class);
    target.rvAwWifis = Utils.findRequiredViewAsType(source, R.id.rv_aw_wifis, "field 'rvAwWifis'", RecyclerView.class);
    target.srlAw = Utils.findRequiredViewAsType(source, R.id.srl_aw, "field 'srlAw'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_aw_confirm, "field 'tvAwConfirm' and method 'onViewClicked'");
    target.tvAwConfirm = Utils.castView(view, R.id.tv_aw_confirm, "field 'tvAwConfirm'", TextView.class);
    tvAwConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title's back button has no activity field. It is looked up only to attach the click
    // handler and is kept in titleLeftClickView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceWifiActivity target = this.target;
    // A second unbind fails here instead of clearing fields and listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvAwChoose = null;
    target.llAwChoose = null;
    target.tvAwCount = null;
    target.rvAwWifis = null;
    target.srlAw = null;
    target.tvAwConfirm = null;

    // Detaching each listener drops the view's reference to the anonymous listener and, through
    // it, to the activity.
    llAwChooseClickView.setOnClickListener(null);
    llAwChooseClickView = null;
    tvAwConfirmClickView.setOnClickListener(null);
    tvAwConfirmClickView = null;
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
  }
}
