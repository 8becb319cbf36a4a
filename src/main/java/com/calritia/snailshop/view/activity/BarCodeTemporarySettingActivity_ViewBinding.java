/*
 * Looks up the activity's views by resource id in a source view hierarchy, assigns them to the
 * activity's fields, and sends clicks on six of them to the activity's single onViewClicked
 * method. The constructor does every lookup and attaches every listener at once. unbind reverses
 * this by nulling the activity's fields and detaching each listener. The binding keeps its own
 * references to the clickable views so unbind can reach them, including views that have no field
 * in the activity. unbind may run once; a second call throws.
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

public class BarCodeTemporarySettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings were already
   * released.
   */
  private BarCodeTemporarySettingActivity target;

  /**
   * Each of these six fields holds a clickable view only so unbind can detach its listener.
   * title_left, ll_brt_setting_size and tv_brt_setting_submit are referenced only here, since the
   * activity has no field for them.
   */
  private View llBrtSettingTypeView;

  private View llBrtSettingCountView;

  private View tvBrtSettingLabelView;

  private View titleLeftView;

  private View llBrtSettingSizeView;

  private View tvBrtSettingSubmitView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required lookups cannot find their ids.
   */
  public BarCodeTemporarySettingActivity_ViewBinding(BarCodeTemporarySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when its id is absent from source, or when the view is not of the
   * requested type. The description string names the field or method affected, so the layout must
   * contain every id bound here.
   */
  public BarCodeTemporarySettingActivity_ViewBinding(final BarCodeTemporarySettingActivity target,
      View source) {
    this.target = target;

    // One local is reused for each view that both fills a field and gets a listener, before it is
    // stored in its own member field.
    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvBrtSettingSize = Utils.findRequiredViewAsType(source, R.id.tv_brt_setting_size, "field 'tvBrtSettingSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_brt_setting_type, "field 'llBrtSettingType' and method 'onViewClicked'");
    target.llBrtSettingType = Utils.castView(view, R.id.ll_brt_setting_type, "field 'llBrtSettingType'", LinearLayout.class);
    llBrtSettingTypeView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, so a double
    // tap on a row does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same method, so the activity must tell them apart by v's
        // id.
        target.onViewClicked(v);
      }
    });
    target.llBrtSettingStock = Utils.findRequiredViewAsType(source, R.id.ll_brt_setting_stock, "field 'llBrtSettingStock'", LinearLayout.class);
    target.tvBrtSettingStock = Utils.findRequiredViewAsType(source, R.id.tv_brt_setting_stock, "field 'tvBrtSettingStock'", TextView.class);
    target.tvBrtSettingType = Utils.findRequiredViewAsType(source, R.id.tv_brt_setting_type, "field 'tvBrtSettingType'", TextView.class);
    target.tbBrtSettingStock = Utils.findRequiredViewAsType(source, R.id.tb_brt_setting_stock, "field 'tbBrtSettingStock'", ToggleButton.class);
    target.tbBrtSettingCustomize = Utils.findRequiredViewAsType(source, R.id.tb_brt_setting_customize, "field 'tbBrtSettingCustomize'", ToggleButton.class);
    target.tvBrtSettingCount = Utils.findRequiredViewAsType(source, R.id.tv_brt_setting_count, "field 'tvBrtSettingCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_brt_setting_count, "field 'llBrtSettingCount' and method 'onViewClicked'");
    target.llBrtSettingCount = Utils.castView(view, R.id.ll_brt_setting_count, "field 'llBrtSettingCount'", LinearLayout.class);
    llBrtSettingCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tbBrtSettingShopName = Utils.findRequiredViewAsType(source, R.id.tb_brt_setting_shop_name, "field 'tbBrtSettingShopName'", ToggleButton.class);
    target.tbBrtSettingGoodsName = Utils.findRequiredViewAsType(source, R.id.tb_brt_setting_goods_name, "field 'tbBrtSettingGoodsName'", ToggleButton.class);
    target.tbBrtSettingGoodsType = Utils.findRequiredViewAsType(source, R.id.tb_brt_setting_goods_type, "field 'tbBrtSettingGoodsType'", ToggleButton.class);
    target.tbBrtSettingGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tb_brt_setting_goods_price, "field 'tbBrtSettingGoodsPrice'", ToggleButton.class);
    target.tbBrtSettingVipPrice = Utils.findRequiredViewAsType(source, R.id.tb_brt_setting_vip_price, "field 'tbBrtSettingVipPrice'", ToggleButton.class);
    target.tvBrtSettingTip = Utils.findRequiredViewAsType(source, R.id.tv_brt_setting_tip, "field 'tvBrtSettingTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_brt_setting_label, "field 'tvBrtSettingLabel' and method 'onViewClicked'");
    target.tvBrtSettingLabel = Utils.castView(view, R.id.tv_brt_setting_label, "field 'tvBrtSettingLabel'", TextView.class);
    tvBrtSettingLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click method is bound for title_left, so the view is held in titleLeftView alone and
    // never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brt_setting_size, "method 'onViewClicked'");
    llBrtSettingSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brt_setting_submit, "method 'onViewClicked'");
    tvBrtSettingSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BarCodeTemporarySettingActivity target = this.target;
    // Clearing this.target before the field resets makes any later call fail here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvBrtSettingSize = null;
    target.llBrtSettingType = null;
    target.llBrtSettingStock = null;
    target.tvBrtSettingStock = null;
    target.tvBrtSettingType = null;
    target.tbBrtSettingStock = null;
    target.tbBrtSettingCustomize = null;
    target.tvBrtSettingCount = null;
    target.llBrtSettingCount = null;
    target.tbBrtSettingShopName = null;
    target.tbBrtSettingGoodsName = null;
    target.tbBrtSettingGoodsType = null;
    target.tbBrtSettingGoodsPrice = null;
    target.tbBrtSettingVipPrice = null;
    target.tvBrtSettingTip = null;
    target.tvBrtSettingLabel = null;

    // Each anonymous listener captures target, so removing it stops these views from keeping the
    // activity reachable after unbind.
    llBrtSettingTypeView.setOnClickListener(null);
    llBrtSettingTypeView = null;
    llBrtSettingCountView.setOnClickListener(null);
    llBrtSettingCountView = null;
    tvBrtSettingLabelView.setOnClickListener(null);
    tvBrtSettingLabelView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    llBrtSettingSizeView.setOnClickListener(null);
    llBrtSettingSizeView = null;
    tvBrtSettingSubmitView.setOnClickListener(null);
    tvBrtSettingSubmitView = null;
  }
}
