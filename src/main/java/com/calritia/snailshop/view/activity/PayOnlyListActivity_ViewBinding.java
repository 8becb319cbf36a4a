/*
 * Connects PayOnlyListActivity's annotated fields and click handler to its views. The constructor
 * finds each view by id in the source view and fails if a required one is missing. It then stores
 * the view in the activity's field and routes clicks on the title's left area, the filter icon and
 * the help row to onViewClicked. unbind reverses this once: it clears the fields and click
 * listeners, and it throws if called again.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PayOnlyListActivity_ViewBinding implements Unbinder {
  private PayOnlyListActivity target;

  private View titleLeftView;

  private View titleRightImgView;

  private View helpView;

  public PayOnlyListActivity_ViewBinding(PayOnlyListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PayOnlyListActivity_ViewBinding(final PayOnlyListActivity target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlTitle'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    // Also kept in this binding so that unbind can remove the listener.
    titleLeftView = view;
    // Butter Knife's debouncing listener drops a second click posted before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleRightBadge = Utils.findRequiredViewAsType(source, R.id.title_right_badge, "field 'titleRightBadge'", BGABadgeTextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
    // The help row has no field and only its click is bound, so it is held in helpView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_pay_only_list_help, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PayOnlyListActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.titleLeft = null;
    target.titleName = null;
    target.titleRightBadge = null;
    target.titleRightImg = null;
    target.rvSimple = null;
    target.srlSimple = null;

    // Removing the listeners stops the views from calling into the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
