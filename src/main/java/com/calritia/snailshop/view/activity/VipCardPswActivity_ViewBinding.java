/*
 * Wires VipCardPswActivity to its layout in the Butter Knife style. The constructor finds each
 * view by id under a root view, casts it, and stores it in the activity's fields. It attaches
 * debouncing click listeners to the back row and the save button, and both call onViewClicked.
 * unbind clears those fields and listeners, and it may run only once.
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

public class VipCardPswActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null value then marks the bindings as cleared.
   */
  private VipCardPswActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View llBackView;
  private View tvSaveView;

  public VipCardPswActivity_ViewBinding(VipCardPswActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public VipCardPswActivity_ViewBinding(final VipCardPswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // A debouncing listener ignores a click that follows another one too quickly, so a quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleBottom = Utils.findRequiredViewAsType(source, R.id.tv_title_bottom, "field 'tvTitleBottom'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitleRoot = Utils.findRequiredViewAsType(source, R.id.rl_title_root, "field 'rlTitleRoot'", RelativeLayout.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.edVipCardPassword = Utils.findRequiredViewAsType(source, R.id.ed_vip_card_password, "field 'edVipCardPassword'", EditText.class);
    target.llVipCardPsw = Utils.findRequiredViewAsType(source, R.id.ll_vip_card_psw, "field 'llVipCardPsw'", LinearLayout.class);
    target.tbVipCardPsw = Utils.findRequiredViewAsType(source, R.id.tb_vip_card_psw, "field 'tbVipCardPsw'", ToggleButton.class);
    // The save button is wired the same way; onViewClicked tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_vip_card_psw_save, "field 'tvVipCardPswSave' and method 'onViewClicked'");
    target.tvVipCardPswSave = Utils.castView(view, R.id.tv_vip_card_psw_save, "field 'tvVipCardPswSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VipCardPswActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvTitleBottom = null;
    target.tvTitleRight = null;
    target.rlTitleRoot = null;
    target.tvRemind = null;
    target.edVipCardPassword = null;
    target.llVipCardPsw = null;
    target.tbVipCardPsw = null;
    target.tvVipCardPswSave = null;

    // Removing the listeners keeps the views from holding the activity through the anonymous
    // callbacks.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
