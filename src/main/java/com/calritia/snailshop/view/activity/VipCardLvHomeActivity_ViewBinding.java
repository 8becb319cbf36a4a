/*
 * Binds the level home screen's views into VipCardLvHomeActivity and sends clicks on the back and
 * rule buttons to its onViewClicked(View); unbind() removes both bindings.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VipCardLvHomeActivity_ViewBinding implements Unbinder {
  private VipCardLvHomeActivity target;

  private View viewTitleRight;

  /**
   * The back button has no activity field, so this reference exists only for unbind().
   */
  private View viewTitleLeft;

  public VipCardLvHomeActivity_ViewBinding(VipCardLvHomeActivity target) {
    // The decor view is the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public VipCardLvHomeActivity_ViewBinding(final VipCardLvHomeActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The rule button is both a field and a click target: it is found once, cast to TextView for
    // the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvVcLvHomeList = Utils.findRequiredViewAsType(source, R.id.rv_vc_lv_home_list, "field 'rvVcLvHomeList'", RecyclerView.class);
    target.srlVcLvHomeRefresh = Utils.findRequiredViewAsType(source, R.id.srl_vc_lv_home_refresh, "field 'srlVcLvHomeRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipCardLvHomeActivity target = this.target;
    // A second unbind() fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rvVcLvHomeList = null;
    target.srlVcLvHomeRefresh = null;

    // Detaching the listeners releases the activity that they capture.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
