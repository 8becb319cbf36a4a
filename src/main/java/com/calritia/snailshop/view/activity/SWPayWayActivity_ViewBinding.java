/*
 * Connects SWPayWayActivity to its layout: each annotated field is looked up by id and cast to its
 * declared type, and both clickable views forward clicks to onViewClicked. unbind reverses this,
 * clearing the fields and listeners so the views no longer reference the activity.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class SWPayWayActivity_ViewBinding implements Unbinder {
  private SWPayWayActivity target;

  private View viewLlBack;

  private View viewTvSwFreightSubmit;

  /**
   * Uses the window's decor view as the root, so the ids are searched in the whole activity
   * layout.
   */
  public SWPayWayActivity_ViewBinding(SWPayWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SWPayWayActivity_ViewBinding(final SWPayWayActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tbSwFreightWeixin = Utils.findRequiredViewAsType(source, R.id.tb_sw_freight_weixin, "field 'tbSwFreightWeixin'", ToggleButton.class);
    target.tbSwFreightCod = Utils.findRequiredViewAsType(source, R.id.tb_sw_freight_cod, "field 'tbSwFreightCod'", ToggleButton.class);
    target.tbSwFreightBalance = Utils.findRequiredViewAsType(source, R.id.tb_sw_freight_balance, "field 'tbSwFreightBalance'", ToggleButton.class);
    target.tbSwFreightShareDiscount = Utils.findRequiredViewAsType(source, R.id.tb_sw_freight_share_discount, "field 'tbSwFreightShareDiscount'", ToggleButton.class);
    // The submit view is found once and serves both as the tvSwFreightSubmit field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_sw_freight_submit, "field 'tvSwFreightSubmit' and method 'onViewClicked'");
    target.tvSwFreightSubmit = Utils.castView(view, R.id.tv_sw_freight_submit, "field 'tvSwFreightSubmit'", TextView.class);
    viewTvSwFreightSubmit = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one it has already
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back area has no field, so it is kept in viewLlBack only to remove its listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SWPayWayActivity target = this.target;
    // A second unbind call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tbSwFreightWeixin = null;
    target.tbSwFreightCod = null;
    target.tbSwFreightBalance = null;
    target.tbSwFreightShareDiscount = null;
    target.tvSwFreightSubmit = null;

    viewTvSwFreightSubmit.setOnClickListener(null);
    viewTvSwFreightSubmit = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
