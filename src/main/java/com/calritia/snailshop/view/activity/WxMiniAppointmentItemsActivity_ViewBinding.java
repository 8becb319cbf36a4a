/*
 * Binds the title, tab group, list and refresh layout of the appointment-items screen into the
 * activity's fields and routes taps on the title's left control to onViewClicked. unbind clears
 * them again and may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WxMiniAppointmentItemsActivity_ViewBinding implements Unbinder {
  private WxMiniAppointmentItemsActivity target;

  /**
   * This is the only reference kept to the left title control, because the activity has no field
   * for it. unbind uses it to detach the listener.
   */
  private View viewTitleLeft;

  public WxMiniAppointmentItemsActivity_ViewBinding(WxMiniAppointmentItemsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WxMiniAppointmentItemsActivity_ViewBinding(
      final WxMiniAppointmentItemsActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rgWxminiApmItems = Utils.findRequiredViewAsType(source, R.id.rg_wxmini_apm_items, "field 'rgWxminiApmItems'", RadioGroup.class);
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
    // The description names only the click method, because the view goes into no field of the
    // activity.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WxMiniAppointmentItemsActivity target = this.target;
    // Calling unbind a second time throws instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rgWxminiApmItems = null;
    target.rvSimple = null;
    target.srlSimple = null;

    // The listener is detached and the view reference dropped so that the activity is no longer
    // reachable from the view.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
