/*
 * Binds PrintConfigActivity's fields to the views found under a root view. It routes clicks on
 * title_left through a debounced listener to onViewClicked(View). Every lookup is required, so a
 * missing id, or a view of a different class, throws IllegalStateException during construction and
 * names the field in the message. unbind sets each bound field back to null, detaches the one
 * listener, and throws if called a second time.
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

public class PrintConfigActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks that unbind already ran.
   */
  private PrintConfigActivity target;

  /**
   * This is the only view with a listener, so it is the only one kept for unbind to detach.
   */
  private View titleLeftView;

  public PrintConfigActivity_ViewBinding(PrintConfigActivity target) {
    // Searches from the decor view, which requires the activity's content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PrintConfigActivity_ViewBinding(final PrintConfigActivity target, View source) {
    this.target = target;

    View view;
    // title_left is both a field and the click target, so it is found once, cast to LinearLayout,
    // stored, and then given the listener.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so onViewClicked can check its id.
        target.onViewClicked(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvPrintConfigTagSize = Utils.findRequiredViewAsType(source, R.id.tv_print_config_tag_size, "field 'tvPrintConfigTagSize'", TextView.class);
    // The cast targets the imported third-party ToggleButton, so a view of another class under
    // this id fails here.
    target.tbPrintConfigPrintByStock = Utils.findRequiredViewAsType(source, R.id.tb_print_config_print_by_stock, "field 'tbPrintConfigPrintByStock'", ToggleButton.class);
    target.tbPrintConfigPrintCustom = Utils.findRequiredViewAsType(source, R.id.tb_print_config_print_custom, "field 'tbPrintConfigPrintCustom'", ToggleButton.class);
    target.edPrintConfigPrintNum = Utils.findRequiredViewAsType(source, R.id.ed_print_config_print_num, "field 'edPrintConfigPrintNum'", EditText.class);
    target.tbPrintConfigShopName = Utils.findRequiredViewAsType(source, R.id.tb_print_config_shop_name, "field 'tbPrintConfigShopName'", ToggleButton.class);
    target.tbPrintConfigGoodsName = Utils.findRequiredViewAsType(source, R.id.tb_print_config_goods_name, "field 'tbPrintConfigGoodsName'", ToggleButton.class);
    target.tbPrintConfigGoodsType = Utils.findRequiredViewAsType(source, R.id.tb_print_config_goods_type, "field 'tbPrintConfigGoodsType'", ToggleButton.class);
    target.tbPrintConfigGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tb_print_config_goods_price, "field 'tbPrintConfigGoodsPrice'", ToggleButton.class);
    target.tbPrintConfigVipPrice = Utils.findRequiredViewAsType(source, R.id.tb_print_config_vip_price, "field 'tbPrintConfigVipPrice'", ToggleButton.class);
    target.rlPrintConfigToPrint = Utils.findRequiredViewAsType(source, R.id.rl_print_config_to_print, "field 'rlPrintConfigToPrint'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields below can still be cleared after this.target is reset.
    PrintConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.tvPrintConfigTagSize = null;
    target.tbPrintConfigPrintByStock = null;
    target.tbPrintConfigPrintCustom = null;
    target.edPrintConfigPrintNum = null;
    target.tbPrintConfigShopName = null;
    target.tbPrintConfigGoodsName = null;
    target.tbPrintConfigGoodsType = null;
    target.tbPrintConfigGoodsPrice = null;
    target.tbPrintConfigVipPrice = null;
    target.rlPrintConfigToPrint = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
