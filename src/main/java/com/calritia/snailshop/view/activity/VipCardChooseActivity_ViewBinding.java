/*
 * Binds VipCardChooseActivity's title, list and refresh views to its fields and sends clicks on
 * the left title, right title and confirm views to onViewClicked. The constructor looks each view
 * up under a root view and throws if a required one is missing. unbind nulls the fields and
 * detaches the listeners, and may be called only once.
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

public class VipCardChooseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private VipCardChooseActivity target;

  private View viewTitleLeft;

  private View viewTitleRight;

  private View viewChooseVipConfirm;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public VipCardChooseActivity_ViewBinding(VipCardChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipCardChooseActivity_ViewBinding(final VipCardChooseActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method in the exception thrown when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    viewTitleLeft = view;
    // Debounced, so a quick second click is dropped instead of reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvChooseVipCard = Utils.findRequiredViewAsType(source, R.id.rv_choose_vip_card, "field 'rvChooseVipCard'", RecyclerView.class);
    target.srlChooseVipCard = Utils.findRequiredViewAsType(source, R.id.srl_choose_vip_card, "field 'srlChooseVipCard'", SmartRefreshLayout.class);
    // The confirm view has no field, so only its reference is kept, so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_choose_vip_confirm, "method 'onViewClicked'");
    viewChooseVipConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipCardChooseActivity target = this.target;
    // A second unbind call fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.titleRight = null;
    target.rvChooseVipCard = null;
    target.srlChooseVipCard = null;

    // The listeners capture target, so detaching them drops the views' hold on the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewChooseVipConfirm.setOnClickListener(null);
    viewChooseVipConfirm = null;
  }
}
