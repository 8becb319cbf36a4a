/*
 * Binds the near-upgrade screen's title, tab buttons, tab group, list and refresh layout into
 * VipCardLvNearActivity and sends back-button clicks to its onViewClicked(). unbind() nulls those
 * fields and removes the listener.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VipCardLvNearActivity_ViewBinding implements Unbinder {
  private VipCardLvNearActivity target;

  /**
   * The back button is not an activity field, so this reference lets unbind() detach its listener.
   */
  private View viewTitleLeft;

  public VipCardLvNearActivity_ViewBinding(VipCardLvNearActivity target) {
    // Searches the whole window by using the decor view as root.
    this(target, target.getWindow().getDecorView());
  }

  public VipCardLvNearActivity_ViewBinding(final VipCardLvNearActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain every id bound here.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rbVcLvNearTomorrow = Utils.findRequiredViewAsType(source, R.id.rb_vc_lv_near_tomorrow, "field 'rbVcLvNearTomorrow'", RadioButton.class);
    target.rbVcLvNearNear = Utils.findRequiredViewAsType(source, R.id.rb_vc_lv_near_near, "field 'rbVcLvNearNear'", RadioButton.class);
    target.rgVcLvNearTab = Utils.findRequiredViewAsType(source, R.id.rg_vc_lv_near_tab, "field 'rgVcLvNearTab'", RadioGroup.class);
    target.rvVcLvNear = Utils.findRequiredViewAsType(source, R.id.rv_vc_lv_near, "field 'rvVcLvNear'", RecyclerView.class);
    target.srlVcLvNear = Utils.findRequiredViewAsType(source, R.id.srl_vc_lv_near, "field 'srlVcLvNear'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    // The listener calls the no-argument onViewClicked, so the activity never sees which view was
    // tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VipCardLvNearActivity target = this.target;
    // Clearing target on the first call makes a repeated unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rbVcLvNearTomorrow = null;
    target.rbVcLvNearNear = null;
    target.rgVcLvNearTab = null;
    target.rvVcLvNear = null;
    target.srlVcLvNear = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
