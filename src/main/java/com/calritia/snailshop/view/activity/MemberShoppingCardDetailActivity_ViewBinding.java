/*
 * Binds the shopping card detail screen's views to the activity's fields and sends clicks from
 * seven views to the activity's single onViewClicked(View) handler. The constructor finds each
 * view under a root view, casts it to the field's type and stores it on the activity. The views
 * that get click listeners are also kept here, so that unbind can detach them. unbind clears the
 * activity's fields and listeners and may run only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MemberShoppingCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind call is detected and rejected.
   */
  private MemberShoppingCardDetailActivity target;

  /**
   * Click views are kept separately from the activity's fields because title_left,
   * ll_mscd_exp_type, ll_mscd_discount and ll_mscd_record have no field on the activity, yet
   * unbind still has to remove their listeners.
   */
  private View titleRightView;

  private View llMscdExpDayView;

  private View llMscdExpDateView;

  private View titleLeftView;

  private View llMscdExpTypeView;

  private View llMscdDiscountView;

  private View llMscdRecordView;

  public MemberShoppingCardDetailActivity_ViewBinding(
      MemberShoppingCardDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MemberShoppingCardDetailActivity_ViewBinding(
      final MemberShoppingCardDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, with the quoted description in the message,
    // when the id is missing or the view is not of the given type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The lookup and the cast are separate steps so that the same View object serves as the typed
    // field, gets the listener and is saved for unbinding.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs on
    // the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so the single handler can tell the sources apart by id.
        target.onViewClicked(v);
      }
    });
    target.tvItemMsclName = Utils.findRequiredViewAsType(source, R.id.tv_item_mscl_name, "field 'tvItemMsclName'", TextView.class);
    target.tvItemMsclPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_mscl_price, "field 'tvItemMsclPrice'", TextView.class);
    target.tvItemMsclTime = Utils.findRequiredViewAsType(source, R.id.tv_item_mscl_time, "field 'tvItemMsclTime'", TextView.class);
    target.tvItemMsclConsumption = Utils.findRequiredViewAsType(source, R.id.tv_item_mscl_consumption, "field 'tvItemMsclConsumption'", TextView.class);
    target.tvMscdExpType = Utils.findRequiredViewAsType(source, R.id.tv_mscd_exp_type, "field 'tvMscdExpType'", TextView.class);
    target.tvMscdExpDay = Utils.findRequiredViewAsType(source, R.id.tv_mscd_exp_day, "field 'tvMscdExpDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mscd_exp_day, "field 'llMscdExpDay' and method 'onViewClicked'");
    target.llMscdExpDay = Utils.castView(view, R.id.ll_mscd_exp_day, "field 'llMscdExpDay'", LinearLayout.class);
    llMscdExpDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMscdExpDate = Utils.findRequiredViewAsType(source, R.id.tv_mscd_exp_date, "field 'tvMscdExpDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mscd_exp_date, "field 'llMscdExpDate' and method 'onViewClicked'");
    target.llMscdExpDate = Utils.castView(view, R.id.ll_mscd_exp_date, "field 'llMscdExpDate'", LinearLayout.class);
    llMscdExpDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMscdDiscount = Utils.findRequiredViewAsType(source, R.id.tv_mscd_discount, "field 'tvMscdDiscount'", TextView.class);
    target.tvMscdPoint = Utils.findRequiredViewAsType(source, R.id.tv_mscd_point, "field 'tvMscdPoint'", TextView.class);
    target.tvMscdRecord = Utils.findRequiredViewAsType(source, R.id.tv_mscd_record, "field 'tvMscdRecord'", TextView.class);
    target.ivItemMsclTip = Utils.findRequiredViewAsType(source, R.id.iv_item_mscl_tip, "field 'ivItemMsclTip'", ImageView.class);
    target.cardItemMsclRoot = Utils.findRequiredViewAsType(source, R.id.card_item_mscl_root, "field 'cardItemMsclRoot'", CardView.class);
    // title_left is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mscd_exp_type, "method 'onViewClicked'");
    llMscdExpTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mscd_discount, "method 'onViewClicked'");
    llMscdDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mscd_record, "method 'onViewClicked'");
    llMscdRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MemberShoppingCardDetailActivity target = this.target;
    // Fails fast if unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.titleName = null;
    target.titleRight = null;
    target.tvItemMsclName = null;
    target.tvItemMsclPrice = null;
    target.tvItemMsclTime = null;
    target.tvItemMsclConsumption = null;
    target.tvMscdExpType = null;
    target.tvMscdExpDay = null;
    target.llMscdExpDay = null;
    target.tvMscdExpDate = null;
    target.llMscdExpDate = null;
    target.tvMscdDiscount = null;
    target.tvMscdPoint = null;
    target.tvMscdRecord = null;
    target.ivItemMsclTip = null;
    target.cardItemMsclRoot = null;

    // Listeners are removed because each anonymous listener holds the activity; the saved view
    // references are then dropped.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    llMscdExpDayView.setOnClickListener(null);
    llMscdExpDayView = null;
    llMscdExpDateView.setOnClickListener(null);
    llMscdExpDateView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    llMscdExpTypeView.setOnClickListener(null);
    llMscdExpTypeView = null;
    llMscdDiscountView.setOnClickListener(null);
    llMscdDiscountView = null;
    llMscdRecordView.setOnClickListener(null);
    llMscdRecordView = null;
  }
}
