/*
 * Connects BankCardManageActivity's layout to its ButterKnife fields. The constructor looks up
 * each required view under source, casts it and stores it on the target. For rl_back,
 * rl_addBankCard and rl_bankCard it also installs a debouncing listener that forwards taps to
 * target.onClick. Those three views are kept so that unbind can detach their listeners after it
 * has nulled the target's fields. unbind may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class BankCardManageActivity_ViewBinding implements Unbinder {
  private BankCardManageActivity target;

  /**
   * Held here, and not read back from the target, because unbind nulls the target's fields before
   * it removes the listeners.
   */
  private View rlBackView;

  private View rlAddBankCardView;

  private View rlBankCardView;

  public BankCardManageActivity_ViewBinding(BankCardManageActivity target) {
    // The window's decor view is the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BankCardManageActivity_ViewBinding(final BankCardManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap on back runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_addBankCard, "field 'rlAddBankCard' and method 'onClick'");
    target.rlAddBankCard = Utils.castView(view, R.id.rl_addBankCard, "field 'rlAddBankCard'", RelativeLayout.class);
    rlAddBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBankCard = Utils.findRequiredViewAsType(source, R.id.iv_bankCard, "field 'ivBankCard'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_cardNumber, "field 'tvCardNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bankCard, "field 'rlBankCard' and method 'onClick'");
    target.rlBankCard = Utils.castView(view, R.id.rl_bankCard, "field 'rlBankCard'", RelativeLayout.class);
    rlBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_applyStatus, "field 'tvApplyStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    BankCardManageActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rlAddBankCard = null;
    target.ivBankCard = null;
    target.tvName = null;
    target.tvCardNumber = null;
    target.rlBankCard = null;
    target.tvBank = null;
    target.rlContainer = null;
    target.tvApplyStatus = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlAddBankCardView.setOnClickListener(null);
    rlAddBankCardView = null;
    rlBankCardView.setOnClickListener(null);
    rlBankCardView = null;
  }
}
