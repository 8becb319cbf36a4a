/*
 * Connects VipCardLvSettingActivity to its layout with ButterKnife. It looks up each view by id,
 * casts it and writes it into the matching activity field. Six views get click listeners that all
 * forward to onViewClicked. References to those clickable views are kept so that unbind can detach
 * their listeners, and unbind clears every field and listener and may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class VipCardLvSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run; unbind checks this to reject a second call.
   */
  private VipCardLvSettingActivity target;

  /**
   * Held only so unbind can remove the click listeners. titleLeftView, llVcLvSettingExpTypeView
   * and llVcLvSettingNeedView have no matching field on the activity.
   */
  private View titleRightView;
  private View llVcLvSettingExpDayView;
  private View llVcLvSettingExpDateView;
  private View titleLeftView;
  private View llVcLvSettingExpTypeView;
  private View llVcLvSettingNeedView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's content.
   */
  public VipCardLvSettingActivity_ViewBinding(VipCardLvSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipCardLvSettingActivity_ViewBinding(final VipCardLvSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, carrying the quoted description, when
    // the id is absent or has another view type. A layout change that drops any of these ids
    // therefore fails here as soon as the screen is bound.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener ignores further clicks, across all such listeners, until a reset
    // posted to the main thread runs. A fast double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tbVcLvSettingAuto = Utils.findRequiredViewAsType(source, R.id.tb_vc_lv_setting_auto, "field 'tbVcLvSettingAuto'", ToggleButton.class);
    target.tbVcLvSettingNoCard = Utils.findRequiredViewAsType(source, R.id.tb_vc_lv_setting_no_card, "field 'tbVcLvSettingNoCard'", ToggleButton.class);
    target.tvVcLvSettingType = Utils.findRequiredViewAsType(source, R.id.tv_vc_lv_setting_type, "field 'tvVcLvSettingType'", TextView.class);
    target.tvVcLvSettingExpType = Utils.findRequiredViewAsType(source, R.id.tv_vc_lv_setting_exp_type, "field 'tvVcLvSettingExpType'", TextView.class);
    target.tvVcLvSettingExpDay = Utils.findRequiredViewAsType(source, R.id.tv_vc_lv_setting_exp_day, "field 'tvVcLvSettingExpDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vc_lv_setting_exp_day, "field 'llVcLvSettingExpDay' and method 'onViewClicked'");
    target.llVcLvSettingExpDay = Utils.castView(view, R.id.ll_vc_lv_setting_exp_day, "field 'llVcLvSettingExpDay'", LinearLayout.class);
    llVcLvSettingExpDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVcLvSettingExpDate = Utils.findRequiredViewAsType(source, R.id.tv_vc_lv_setting_exp_date, "field 'tvVcLvSettingExpDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vc_lv_setting_exp_date, "field 'llVcLvSettingExpDate' and method 'onViewClicked'");
    target.llVcLvSettingExpDate = Utils.castView(view, R.id.ll_vc_lv_setting_exp_date, "field 'llVcLvSettingExpDate'", LinearLayout.class);
    llVcLvSettingExpDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVcLvSettingNeedTip = Utils.findRequiredViewAsType(source, R.id.tv_vc_lv_setting_need_tip, "field 'tvVcLvSettingNeedTip'", TextView.class);
    target.tvVcLvSettingNeed = Utils.findRequiredViewAsType(source, R.id.tv_vc_lv_setting_need, "field 'tvVcLvSettingNeed'", TextView.class);
    // title_left, the expiry-type row and the condition row are bound for clicks only and are not
    // stored in activity fields.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vc_lv_setting_exp_type, "method 'onViewClicked'");
    llVcLvSettingExpTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vc_lv_setting_need, "method 'onViewClicked'");
    llVcLvSettingNeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so a second call finds null and throws
    // instead of touching stale views.
    VipCardLvSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.tbVcLvSettingAuto = null;
    target.tbVcLvSettingNoCard = null;
    target.tvVcLvSettingType = null;
    target.tvVcLvSettingExpType = null;
    target.tvVcLvSettingExpDay = null;
    target.llVcLvSettingExpDay = null;
    target.tvVcLvSettingExpDate = null;
    target.llVcLvSettingExpDate = null;
    target.tvVcLvSettingNeedTip = null;
    target.tvVcLvSettingNeed = null;

    // Listeners are removed as well as references, so the views no longer hold the activity
    // through the anonymous listener classes.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    llVcLvSettingExpDayView.setOnClickListener(null);
    llVcLvSettingExpDayView = null;
    llVcLvSettingExpDateView.setOnClickListener(null);
    llVcLvSettingExpDateView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    llVcLvSettingExpTypeView.setOnClickListener(null);
    llVcLvSettingExpTypeView = null;
    llVcLvSettingNeedView.setOnClickListener(null);
    llVcLvSettingNeedView = null;
  }
}
