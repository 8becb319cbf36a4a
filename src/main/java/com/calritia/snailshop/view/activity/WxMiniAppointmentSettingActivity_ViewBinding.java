/*
 * Connects WxMiniAppointmentSettingActivity's annotated fields and its click handler to the views
 * in its layout. The constructor looks up each id in the source view, casts the view to the
 * field's type and stores it on the activity. Every clickable row and the back arrow gets a
 * listener that forwards to onViewClicked. The views carrying listeners are also kept here,
 * because unbind needs them to remove those listeners after it has cleared the activity's fields;
 * unbind can succeed only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class WxMiniAppointmentSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private WxMiniAppointmentSettingActivity target;

  /**
   * Clickable views held only so unbind can detach their listeners. title_left has no field on the
   * activity, so this is the only reference to it.
   */
  private View rlWxminiAsTsView;
  private View rlWxminiAsBeautyView;
  private View rlWxminiAsSpaItemView;
  private View rlWxminiAsDurationView;
  private View rlWxminiAsStaffView;
  private View rlWxminiAsDepositPriceView;
  private View rlWxMiniRestDayView;
  private View titleLeftView;

  /**
   * Binds against the activity's window decor view, so the content view has to be set already when
   * this runs.
   */
  public WxMiniAppointmentSettingActivity_ViewBinding(
      WxMiniAppointmentSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails with an error naming the field or method when the id is missing
   * from source or has another type, so a layout that drops one of these ids fails here rather
   * than later.
   */
  public WxMiniAppointmentSettingActivity_ViewBinding(
      final WxMiniAppointmentSettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleSubtitle = Utils.findRequiredViewAsType(source, R.id.title_subtitle, "field 'titleSubtitle'", TextView.class);
    target.tbWxminiAsTs = Utils.findRequiredViewAsType(source, R.id.tb_wxmini_as_ts, "field 'tbWxminiAsTs'", ToggleButton.class);
    target.tvWxminiAsTs = Utils.findRequiredViewAsType(source, R.id.tv_wxmini_as_ts, "field 'tvWxminiAsTs'", TextView.class);
    target.tbWxminiAsBeauty = Utils.findRequiredViewAsType(source, R.id.tb_wxmini_as_beauty, "field 'tbWxminiAsBeauty'", ToggleButton.class);
    target.tvWxminiAsBeauty = Utils.findRequiredViewAsType(source, R.id.tv_wxmini_as_beauty, "field 'tvWxminiAsBeauty'", TextView.class);
    target.tbWxminiAsSpa = Utils.findRequiredViewAsType(source, R.id.tb_wxmini_as_spa, "field 'tbWxminiAsSpa'", ToggleButton.class);
    target.tvWxminiAsSpaItem = Utils.findRequiredViewAsType(source, R.id.tv_wxmini_as_spa_item, "field 'tvWxminiAsSpaItem'", TextView.class);
    target.tbWxminiAsFc = Utils.findRequiredViewAsType(source, R.id.tb_wxmini_as_fc, "field 'tbWxminiAsFc'", ToggleButton.class);
    target.tvWxminiAsDuration = Utils.findRequiredViewAsType(source, R.id.tv_wxmini_as_duration, "field 'tvWxminiAsDuration'", TextView.class);
    target.tvWxminiAsStaff = Utils.findRequiredViewAsType(source, R.id.tv_wxmini_as_staff, "field 'tvWxminiAsStaff'", TextView.class);
    target.tbWxminiAsDeposit = Utils.findRequiredViewAsType(source, R.id.tb_wxmini_as_deposit, "field 'tbWxminiAsDeposit'", ToggleButton.class);
    target.tvWxminiAsDepositPrice = Utils.findRequiredViewAsType(source, R.id.tv_wxmini_as_deposit_price, "field 'tvWxminiAsDepositPrice'", TextView.class);
    target.edWxminiAsDepositExplain = Utils.findRequiredViewAsType(source, R.id.ed_wxmini_as_deposit_explain, "field 'edWxminiAsDepositExplain'", EditText.class);
    // Rows that are both fields and click targets are found once, cast for the field, remembered
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_wxmini_as_ts, "field 'rlWxminiAsTs' and method 'onViewClicked'");
    target.rlWxminiAsTs = Utils.castView(view, R.id.rl_wxmini_as_ts, "field 'rlWxminiAsTs'", RelativeLayout.class);
    rlWxminiAsTsView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before the first one's dispatch
    // has completed, so a fast double tap doesn't open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wxmini_as_beauty, "field 'rlWxminiAsBeauty' and method 'onViewClicked'");
    target.rlWxminiAsBeauty = Utils.castView(view, R.id.rl_wxmini_as_beauty, "field 'rlWxminiAsBeauty'", RelativeLayout.class);
    rlWxminiAsBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wxmini_as_spa_item, "field 'rlWxminiAsSpaItem' and method 'onViewClicked'");
    target.rlWxminiAsSpaItem = Utils.castView(view, R.id.rl_wxmini_as_spa_item, "field 'rlWxminiAsSpaItem'", RelativeLayout.class);
    rlWxminiAsSpaItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wxmini_as_duration, "field 'rlWxminiAsDuration' and method 'onViewClicked'");
    target.rlWxminiAsDuration = Utils.castView(view, R.id.rl_wxmini_as_duration, "field 'rlWxminiAsDuration'", RelativeLayout.class);
    rlWxminiAsDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wxmini_as_staff, "field 'rlWxminiAsStaff' and method 'onViewClicked'");
    target.rlWxminiAsStaff = Utils.castView(view, R.id.rl_wxmini_as_staff, "field 'rlWxminiAsStaff'", RelativeLayout.class);
    rlWxminiAsStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wxmini_as_deposit_price, "field 'rlWxminiAsDepositPrice' and method 'onViewClicked'");
    target.rlWxminiAsDepositPrice = Utils.castView(view, R.id.rl_wxmini_as_deposit_price, "field 'rlWxminiAsDepositPrice'", RelativeLayout.class);
    rlWxminiAsDepositPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The deposit container is only shown or hidden by the activity, so it gets no listener and
    // needs no entry for unbind.
    target.llWxminiAsDeposit = Utils.findRequiredViewAsType(source, R.id.ll_wxmini_as_deposit, "field 'llWxminiAsDeposit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_wxmini_rest_day, "field 'rlWxMiniRestDay' and method 'onViewClicked'");
    target.rlWxMiniRestDay = Utils.castView(view, R.id.rl_wxmini_rest_day, "field 'rlWxMiniRestDay'", RelativeLayout.class);
    rlWxMiniRestDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back arrow is bound for its click only; onViewClicked finishes the activity for it.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then detaches and drops each listener, so neither the
   * activity nor this binding still holds the views. A second call throws IllegalStateException
   * because target is already null.
   */
  @Override
  public void unbind() {
    WxMiniAppointmentSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleSubtitle = null;
    target.tbWxminiAsTs = null;
    target.tvWxminiAsTs = null;
    target.tbWxminiAsBeauty = null;
    target.tvWxminiAsBeauty = null;
    target.tbWxminiAsSpa = null;
    target.tvWxminiAsSpaItem = null;
    target.tbWxminiAsFc = null;
    target.tvWxminiAsDuration = null;
    target.tvWxminiAsStaff = null;
    target.tbWxminiAsDeposit = null;
    target.tvWxminiAsDepositPrice = null;
    target.edWxminiAsDepositExplain = null;
    target.rlWxminiAsTs = null;
    target.rlWxminiAsBeauty = null;
    target.rlWxminiAsSpaItem = null;
    target.rlWxminiAsDuration = null;
    target.rlWxminiAsStaff = null;
    target.rlWxminiAsDepositPrice = null;
    target.llWxminiAsDeposit = null;
    target.rlWxMiniRestDay = null;

    rlWxminiAsTsView.setOnClickListener(null);
    rlWxminiAsTsView = null;
    rlWxminiAsBeautyView.setOnClickListener(null);
    rlWxminiAsBeautyView = null;
    rlWxminiAsSpaItemView.setOnClickListener(null);
    rlWxminiAsSpaItemView = null;
    rlWxminiAsDurationView.setOnClickListener(null);
    rlWxminiAsDurationView = null;
    rlWxminiAsStaffView.setOnClickListener(null);
    rlWxminiAsStaffView = null;
    rlWxminiAsDepositPriceView.setOnClickListener(null);
    rlWxminiAsDepositPriceView = null;
    rlWxMiniRestDayView.setOnClickListener(null);
    rlWxMiniRestDayView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
