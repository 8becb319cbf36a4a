/*
 * Connects StockActivity to its layout. The two-argument constructor looks up each view under a
 * root by resource id. It stores the typed views in the activity's fields and sets listeners on
 * fifteen views, all of which call the activity's single onViewClicked. Seven of those clickable
 * views are also activity fields, and eight are bound only for clicks. Every clickable view is
 * also kept in a private field here so that unbind can detach its listener. unbind clears the
 * activity's fields and these references, and it may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class StockActivity_ViewBinding implements Unbinder {
  private StockActivity target;

  /**
   * The fifteen View fields below exist only so that unbind can reach the clickable views,
   * including the eight that have no field on the activity.
   */
  private View titleRightView;

  private View tvStokeStorageCountView;

  private View tvStockCostView;

  private View tvStockTotalCostView;

  private View tvStokeOutboundCountView;

  private View tvStockMarkView;

  private View tvStockOutboundPerPriceView;

  private View titleLeftView;

  private View llStockQuestionView;

  private View tvStockConfirmView;

  private View llStockShelfLifeView;

  private View llStockSupplierView;

  private View llStockProductionDateView;

  private View llStockExpDateView;

  private View llStockOutboundTipsView;

  /**
   * The search root is the activity's decor view, so the layout must already be set, or the first
   * required lookup throws.
   */
  public StockActivity_ViewBinding(StockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed sequence, and the first missing or wrongly typed id throws with its
   * quoted description, so the activity's fields are only partly assigned at that point.
   */
  public StockActivity_ViewBinding(final StockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, and it is used for views that need a field but
    // no click handling.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // For views that need both a field and a listener, the view is found once as a plain View,
    // then cast for the field and kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // The debouncing listener drops repeat taps in quick succession, so a fast double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These seven lookups give the activity the title bar, the storage/outbound radio group with
    // its two buttons, and the item's image, name and number, and none of them is clickable.
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rbStockStorage = Utils.findRequiredViewAsType(source, R.id.rb_stock_storage, "field 'rbStockStorage'", RadioButton.class);
    target.rbStockOutbound = Utils.findRequiredViewAsType(source, R.id.rb_stock_outbound, "field 'rbStockOutbound'", RadioButton.class);
    target.rgStockType = Utils.findRequiredViewAsType(source, R.id.rg_stock_type, "field 'rgStockType'", RadioGroup.class);
    target.ivStockAvatar = Utils.findRequiredViewAsType(source, R.id.iv_stock_avatar, "field 'ivStockAvatar'", ImageView.class);
    target.tvStockName = Utils.findRequiredViewAsType(source, R.id.tv_stock_name, "field 'tvStockName'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
    // The stoke spelling is part of both the resource id and the field name, so renaming one side
    // breaks the lookup or the assignment.
    view = Utils.findRequiredView(source, R.id.tv_stoke_storage_count, "field 'tvStokeStorageCount' and method 'onViewClicked'");
    target.tvStokeStorageCount = Utils.castView(view, R.id.tv_stoke_storage_count, "field 'tvStokeStorageCount'", TextView.class);
    tvStokeStorageCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock_cost, "field 'tvStockCost' and method 'onViewClicked'");
    target.tvStockCost = Utils.castView(view, R.id.tv_stock_cost, "field 'tvStockCost'", TextView.class);
    tvStockCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock_total_cost, "field 'tvStockTotalCost' and method 'onViewClicked'");
    target.tvStockTotalCost = Utils.castView(view, R.id.tv_stock_total_cost, "field 'tvStockTotalCost'", TextView.class);
    tvStockTotalCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The question image is a plain field, while its container, ll_stock_question, is what
    // receives the clicks.
    target.ivStockQuestion = Utils.findRequiredViewAsType(source, R.id.iv_stock_question, "field 'ivStockQuestion'", ImageView.class);
    target.tvStockAverageCost = Utils.findRequiredViewAsType(source, R.id.tv_stock_average_cost, "field 'tvStockAverageCost'", TextView.class);
    target.tvStockBeforeCost = Utils.findRequiredViewAsType(source, R.id.tv_stock_before_cost, "field 'tvStockBeforeCost'", TextView.class);
    // The storage and outbound LinearLayouts are bound as fields with no listeners.
    target.llStockStorage = Utils.findRequiredViewAsType(source, R.id.ll_stock_storage, "field 'llStockStorage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_stoke_outbound_count, "field 'tvStokeOutboundCount' and method 'onViewClicked'");
    target.tvStokeOutboundCount = Utils.castView(view, R.id.tv_stoke_outbound_count, "field 'tvStokeOutboundCount'", TextView.class);
    tvStokeOutboundCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llStockOutbound = Utils.findRequiredViewAsType(source, R.id.ll_stock_outbound, "field 'llStockOutbound'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_stock_mark, "field 'tvStockMark' and method 'onViewClicked'");
    target.tvStockMark = Utils.castView(view, R.id.tv_stock_mark, "field 'tvStockMark'", TextView.class);
    tvStockMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The shelf-life, supplier, production-date and expiry TextViews are display-only fields, and
    // clicks go to their ll_ containers bound further down.
    target.tvStockShelfLife = Utils.findRequiredViewAsType(source, R.id.tv_stock_shelf_life, "field 'tvStockShelfLife'", TextView.class);
    target.tvStockSupplier = Utils.findRequiredViewAsType(source, R.id.tv_stock_supplier, "field 'tvStockSupplier'", TextView.class);
    target.tvStockProductionDate = Utils.findRequiredViewAsType(source, R.id.tv_stock_production_date, "field 'tvStockProductionDate'", TextView.class);
    target.tvStockExpDate = Utils.findRequiredViewAsType(source, R.id.tv_stock_exp_date, "field 'tvStockExpDate'", TextView.class);
    target.llStockBasePriceGroup = Utils.findRequiredViewAsType(source, R.id.ll_stock_base_price_group, "field 'llStockBasePriceGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_stock_outbound_per_price, "field 'tvStockOutboundPerPrice' and method 'onViewClicked'");
    target.tvStockOutboundPerPrice = Utils.castView(view, R.id.tv_stock_outbound_per_price, "field 'tvStockOutboundPerPrice'", TextView.class);
    tvStockOutboundPerPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStockOutboundTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_stock_outbound_total_price, "field 'tvStockOutboundTotalPrice'", TextView.class);
    // From here on, each view is bound only for clicks: its description names just the method, and
    // the reference lives only in this binding.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stock_question, "method 'onViewClicked'");
    llStockQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm button has no activity field, so onViewClicked must identify it by the passed
    // view.
    view = Utils.findRequiredView(source, R.id.tv_stock_confirm, "method 'onViewClicked'");
    tvStockConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each of the four detail rows gets its own listener, but all of them share the one handler.
    view = Utils.findRequiredView(source, R.id.ll_stock_shelf_life, "method 'onViewClicked'");
    llStockShelfLifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stock_supplier, "method 'onViewClicked'");
    llStockSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stock_production_date, "method 'onViewClicked'");
    llStockProductionDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stock_exp_date, "method 'onViewClicked'");
    llStockExpDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The outbound tips row is the last view bound, so a missing id here throws only after every
    // earlier field has been assigned.
    view = Utils.findRequiredView(source, R.id.ll_stock_outbound_tips, "method 'onViewClicked'");
    llStockOutboundTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field first makes a second unbind call throw
    // IllegalStateException.
    StockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views that were assigned to the activity are nulled here, and this matches the
    // findRequiredViewAsType and castView assignments in the constructor.
    target.titleName = null;
    target.titleRight = null;
    target.rlIncludeTitle = null;
    target.rbStockStorage = null;
    target.rbStockOutbound = null;
    target.rgStockType = null;
    target.ivStockAvatar = null;
    target.tvStockName = null;
    target.tvStockNum = null;
    target.tvStokeStorageCount = null;
    target.tvStockCost = null;
    target.tvStockTotalCost = null;
    target.ivStockQuestion = null;
    target.tvStockAverageCost = null;
    target.tvStockBeforeCost = null;
    target.llStockStorage = null;
    target.tvStokeOutboundCount = null;
    target.llStockOutbound = null;
    target.tvStockMark = null;
    target.tvStockShelfLife = null;
    target.tvStockSupplier = null;
    target.tvStockProductionDate = null;
    target.tvStockExpDate = null;
    target.llStockBasePriceGroup = null;
    target.tvStockOutboundPerPrice = null;
    target.tvStockOutboundTotalPrice = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity and would keep it reachable through the view.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    tvStokeStorageCountView.setOnClickListener(null);
    tvStokeStorageCountView = null;
    tvStockCostView.setOnClickListener(null);
    tvStockCostView = null;
    tvStockTotalCostView.setOnClickListener(null);
    tvStockTotalCostView = null;
    tvStokeOutboundCountView.setOnClickListener(null);
    tvStokeOutboundCountView = null;
    tvStockMarkView.setOnClickListener(null);
    tvStockMarkView = null;
    tvStockOutboundPerPriceView.setOnClickListener(null);
    tvStockOutboundPerPriceView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    llStockQuestionView.setOnClickListener(null);
    llStockQuestionView = null;
    tvStockConfirmView.setOnClickListener(null);
    tvStockConfirmView = null;
    llStockShelfLifeView.setOnClickListener(null);
    llStockShelfLifeView = null;
    llStockSupplierView.setOnClickListener(null);
    llStockSupplierView = null;
    llStockProductionDateView.setOnClickListener(null);
    llStockProductionDateView = null;
    llStockExpDateView.setOnClickListener(null);
    llStockExpDateView = null;
    llStockOutboundTipsView.setOnClickListener(null);
    llStockOutboundTipsView = null;
  }
}
