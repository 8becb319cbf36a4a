/*
 * Connects EditProductActivity to the views of its layout. The constructor finds each view by id
 * under a root view, casts it and stores it in an activity field. It also gives 26 views a click
 * listener that forwards to the activity's onViewClicked. Each clickable view is also kept in a
 * private field here, because the activity receives fields for only 13 of them and unbind needs
 * all 26 to detach the listeners. A binding is used once: build it while the views exist and call
 * unbind once when they go away, since a second unbind throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

/**
 * Holds one activity and the clickable views bound for it. The state lives between the
 * constructor, which fills it, and unbind, which empties it.
 */
public class EditProductActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Set to null at the start of unbind, and that null is how
   * a repeated unbind is detected.
   */
  private EditProductActivity target;

  /**
   * Each clickable view is held in a field like this one. Every such field pairs with one
   * setOnClickListener call in the constructor and one clearing pair in unbind, so adding a
   * clickable view means changing all three places.
   */
  private View viewTitleRight;

  private View viewTitleRightSecond;

  private View viewFlEditProductUpdate;

  private View viewLlProduceExMoreTip;

  private View viewLlProductExTag;

  private View viewLlProduceExCommissions;

  private View viewLlProduceExProductPoint;

  private View viewLlProduceExVipPrice;

  private View viewLlProduceExVipPoint;

  private View viewLlProduceProductionDate;

  private View viewLlProduceExtDesc;

  private View viewTvEditProductComplete;

  private View viewLlProduceExSupplier;

  /**
   * From here on the fields hold views that are bound for clicks only. The activity has no field
   * for these, so this object's reference is the only handle unbind has to detach their listeners.
   */
  private View viewTitleLeft;

  private View viewFlEditProductEdit;

  private View viewLlEditProductInPrice;

  private View viewLlEditProductOutPrice;

  private View viewLlEditProductMark;

  private View viewLlProduceExShelfLife;

  private View viewLlProduceExShelfLifeRemind;

  private View viewLlProduceExStock;

  private View viewLlProduceExStockRemind;

  private View viewLlProduceExFreight;

  private View viewFlProduceExProductCommissionsTip;

  private View viewFlProduceExVipPriceTip;

  private View viewLlEditProductPet;

  /**
   * Uses the activity window's decor view as the root, so ids are searched across the whole
   * window. The activity's content view must already be set before this runs, or every lookup
   * fails.
   */
  public EditProductActivity_ViewBinding(EditProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root the ids are searched under. target is final because each anonymous listener
   * below captures it and calls back into it.
   */
  public EditProductActivity_ViewBinding(final EditProductActivity target, View source) {
    this.target = target;

    // Reused for every clickable element: the view is found untyped, cast for the activity field
    // if there is one, stored in a private field, then given its listener.
    View view;
    // Finds the view by id and casts it in one step. Butterknife throws IllegalStateException with
    // the quoted description when the id is absent, so a missing id stops binding at that point
    // and leaves every later field unset.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The description names both a field and a method because this view serves both purposes. It
    // is used only in the failure message.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    // castView throws IllegalStateException naming the field if the found view is not a TextView,
    // instead of letting a ClassCastException escape.
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    // DebouncingOnClickListener ignores clicks until a message it posts on the main thread
    // re-enables them. That gate is shared by every such listener, so a quick double tap, even
    // across two views, reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, so onViewClicked must tell
        // the sources apart from v, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_second, "field 'titleRightSecond' and method 'onViewClicked'");
    target.titleRightSecond = Utils.castView(view, R.id.title_right_second, "field 'titleRightSecond'", TextView.class);
    viewTitleRightSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.ivEditProductAvatar = Utils.findRequiredViewAsType(source, R.id.iv_edit_product_avatar, "field 'ivEditProductAvatar'", ImageView.class);
    // Several ids in this block end in an underscore. The lookup uses each id exactly as written,
    // so the layout must declare the same names.
    target.tvEditProductName = Utils.findRequiredViewAsType(source, R.id.tv_edit_product_name_, "field 'tvEditProductName'", TextView.class);
    target.tvEditProductBarCode = Utils.findRequiredViewAsType(source, R.id.tv_edit_product_bar_code_, "field 'tvEditProductBarCode'", TextView.class);
    target.tvEditProductCategory = Utils.findRequiredViewAsType(source, R.id.tv_edit_product_category_, "field 'tvEditProductCategory'", TextView.class);
    target.tvEditProductBrand = Utils.findRequiredViewAsType(source, R.id.tv_edit_product_brand_, "field 'tvEditProductBrand'", TextView.class);
    target.llEditProductBrand = Utils.findRequiredViewAsType(source, R.id.ll_edit_product_brand_, "field 'llEditProductBrand'", LinearLayout.class);
    target.tvEditProductWeight = Utils.findRequiredViewAsType(source, R.id.tv_edit_product_weight_, "field 'tvEditProductWeight'", TextView.class);
    target.llEditProductWeight = Utils.findRequiredViewAsType(source, R.id.ll_edit_product_weight_, "field 'llEditProductWeight'", LinearLayout.class);
    // The update frame is stored in the activity and also bound for clicks, so it appears both in
    // unbind's field list and in its listener list.
    view = Utils.findRequiredView(source, R.id.fl_edit_product_update_, "field 'flEditProductUpdate' and method 'onViewClicked'");
    target.flEditProductUpdate = Utils.castView(view, R.id.fl_edit_product_update_, "field 'flEditProductUpdate'", FrameLayout.class);
    viewFlEditProductUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEditProductSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_edit_product_specifications_, "field 'tvEditProductSpecifications'", TextView.class);
    target.tvEditProductType = Utils.findRequiredViewAsType(source, R.id.tv_edit_product_type_, "field 'tvEditProductType'", TextView.class);
    target.tvEditProductInPrice = Utils.findRequiredViewAsType(source, R.id.tv_edit_product_in_price, "field 'tvEditProductInPrice'", TextView.class);
    target.tvEditProductOutPrice = Utils.findRequiredViewAsType(source, R.id.tv_edit_product_out_price, "field 'tvEditProductOutPrice'", TextView.class);
    target.tvEditProductPet = Utils.findRequiredViewAsType(source, R.id.tv_edit_product_pet, "field 'tvEditProductPet'", TextView.class);
    target.tvEditProductMark = Utils.findRequiredViewAsType(source, R.id.tv_edit_product_mark, "field 'tvEditProductMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_more_tip, "field 'llProduceExMoreTip' and method 'onViewClicked'");
    target.llProduceExMoreTip = Utils.castView(view, R.id.ll_produce_ex_more_tip, "field 'llProduceExMoreTip'", LinearLayout.class);
    viewLlProduceExMoreTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProduceExProductionDate = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_production_date, "field 'tvProduceExProductionDate'", TextView.class);
    target.tvProduceExShelfLife = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_shelf_life, "field 'tvProduceExShelfLife'", TextView.class);
    target.tvProduceExShelfLifeRemind = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_shelf_life_remind, "field 'tvProduceExShelfLifeRemind'", TextView.class);
    // The tag row is clickable, while tvProductExTag bound after it is only displayed. Clicks on
    // the row arrive with the row itself as v.
    view = Utils.findRequiredView(source, R.id.ll_product_ex_tag, "field 'llProductExTag' and method 'onViewClicked'");
    target.llProductExTag = Utils.castView(view, R.id.ll_product_ex_tag, "field 'llProductExTag'", LinearLayout.class);
    viewLlProductExTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProductExTag = Utils.findRequiredViewAsType(source, R.id.tv_product_ex_tag, "field 'tvProductExTag'", TextView.class);
    target.tvProduceExStock = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_stock, "field 'tvProduceExStock'", TextView.class);
    target.tvProduceExStockRemind = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_stock_remind, "field 'tvProduceExStockRemind'", TextView.class);
    target.tvProduceExSupplier = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_supplier, "field 'tvProduceExSupplier'", TextView.class);
    target.llProduceExCommissionsRoot = Utils.findRequiredViewAsType(source, R.id.ll_produce_ex_commissions_root, "field 'llProduceExCommissionsRoot'", LinearLayout.class);
    // The field name says VIP commissions, but the id is the product commissions toggle. The id
    // alone decides which view lands in the field.
    target.toggleProduceExVipCommissions = Utils.findRequiredViewAsType(source, R.id.toggle_produce_ex_product_commissions, "field 'toggleProduceExVipCommissions'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_commissions, "field 'llProduceExCommissions' and method 'onViewClicked'");
    target.llProduceExCommissions = Utils.castView(view, R.id.ll_produce_ex_commissions, "field 'llProduceExCommissions'", LinearLayout.class);
    viewLlProduceExCommissions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProduceExCommissions = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_commissions, "field 'tvProduceExCommissions'", TextView.class);
    // The toggles are bound as fields only. No listener is set on them here, so their state
    // changes never pass through this binding.
    target.toggleProduceExProductPoint = Utils.findRequiredViewAsType(source, R.id.toggle_produce_ex_product_point, "field 'toggleProduceExProductPoint'", ToggleButton.class);
    target.tvProduceExProductPoint = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_product_point, "field 'tvProduceExProductPoint'", TextView.class);
    target.toggleProduceExVipPrice = Utils.findRequiredViewAsType(source, R.id.toggle_produce_ex_vip_price, "field 'toggleProduceExVipPrice'", ToggleButton.class);
    target.tvProduceExVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_vip_price, "field 'tvProduceExVipPrice'", TextView.class);
    target.toggleProduceExVipPoint = Utils.findRequiredViewAsType(source, R.id.toggle_produce_ex_vip_point, "field 'toggleProduceExVipPoint'", ToggleButton.class);
    target.tvProduceExVipPoint = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_vip_point, "field 'tvProduceExVipPoint'", TextView.class);
    target.toggleProduceExCard = Utils.findRequiredViewAsType(source, R.id.toggle_produce_ex_card, "field 'toggleProduceExCard'", ToggleButton.class);
    target.toggleProduceExCommon = Utils.findRequiredViewAsType(source, R.id.toggle_produce_ex_common, "field 'toggleProduceExCommon'", ToggleButton.class);
    // llProduceExMore and llProduceExGoodsType are plain containers with no listener. The activity
    // only reads or changes them.
    target.llProduceExMore = Utils.findRequiredViewAsType(source, R.id.ll_produce_ex_more, "field 'llProduceExMore'", LinearLayout.class);
    target.llProduceExGoodsType = Utils.findRequiredViewAsType(source, R.id.ll_produce_ex_goods_type, "field 'llProduceExGoodsType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_product_point, "field 'llProduceExProductPoint' and method 'onViewClicked'");
    target.llProduceExProductPoint = Utils.castView(view, R.id.ll_produce_ex_product_point, "field 'llProduceExProductPoint'", LinearLayout.class);
    viewLlProduceExProductPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_vip_price, "field 'llProduceExVipPrice' and method 'onViewClicked'");
    target.llProduceExVipPrice = Utils.castView(view, R.id.ll_produce_ex_vip_price, "field 'llProduceExVipPrice'", LinearLayout.class);
    viewLlProduceExVipPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_vip_point, "field 'llProduceExVipPoint' and method 'onViewClicked'");
    target.llProduceExVipPoint = Utils.castView(view, R.id.ll_produce_ex_vip_point, "field 'llProduceExVipPoint'", LinearLayout.class);
    viewLlProduceExVipPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llProduceExCard = Utils.findRequiredViewAsType(source, R.id.ll_produce_ex_card, "field 'llProduceExCard'", LinearLayout.class);
    // The field name llProduceProductionDate drops the Ex that the id carries. Code in the
    // activity refers to the field name.
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_production_date, "field 'llProduceProductionDate' and method 'onViewClicked'");
    target.llProduceProductionDate = Utils.castView(view, R.id.ll_produce_ex_production_date, "field 'llProduceProductionDate'", LinearLayout.class);
    viewLlProduceProductionDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llProduceExtDate is bound to the exp_date row, not to the production date row bound just
    // above it.
    target.llProduceExtDate = Utils.findRequiredViewAsType(source, R.id.ll_produce_ex_exp_date, "field 'llProduceExtDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_desc, "field 'llProduceExtDesc' and method 'onViewClicked'");
    target.llProduceExtDesc = Utils.castView(view, R.id.ll_produce_ex_desc, "field 'llProduceExtDesc'", LinearLayout.class);
    viewLlProduceExtDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two fields hold the desc and freight text views. The Vip in their names does not
    // appear in their ids.
    target.tvProduceExVipDesc = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_desc, "field 'tvProduceExVipDesc'", TextView.class);
    target.tvProduceExVipFreight = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_freight, "field 'tvProduceExVipFreight'", TextView.class);
    // The complete button is a TextView that is both stored and clickable. It reports through the
    // same onViewClicked as the rows.
    view = Utils.findRequiredView(source, R.id.tv_edit_product_complete, "field 'tvEditProductComplete' and method 'onViewClicked'");
    target.tvEditProductComplete = Utils.castView(view, R.id.tv_edit_product_complete, "field 'tvEditProductComplete'", TextView.class);
    viewTvEditProductComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_supplier, "field 'llProduceExSupplier' and method 'onViewClicked'");
    target.llProduceExSupplier = Utils.castView(view, R.id.ll_produce_ex_supplier, "field 'llProduceExSupplier'", LinearLayout.class);
    viewLlProduceExSupplier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description has no field part because title_left is bound for its click only. This and
    // every lookup after it keep the view solely in a private field of this object.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_edit_product_edit_, "method 'onViewClicked'");
    viewFlEditProductEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_product_in_price, "method 'onViewClicked'");
    viewLlEditProductInPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_product_out_price, "method 'onViewClicked'");
    viewLlEditProductOutPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_product_mark, "method 'onViewClicked'");
    viewLlEditProductMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_shelf_life, "method 'onViewClicked'");
    viewLlProduceExShelfLife = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_shelf_life_remind, "method 'onViewClicked'");
    viewLlProduceExShelfLifeRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_stock, "method 'onViewClicked'");
    viewLlProduceExStock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_stock_remind, "method 'onViewClicked'");
    viewLlProduceExStockRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The freight row is clickable, while tvProduceExVipFreight, bound earlier, holds its text.
    // Both refer to the freight part of the layout through separate ids.
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_freight, "method 'onViewClicked'");
    viewLlProduceExFreight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The commissions tip frame gets its own click binding, separate from the commissions row
    // bound earlier. Each reaches onViewClicked with its own view as v.
    view = Utils.findRequiredView(source, R.id.fl_produce_ex_product_commissions_tip, "method 'onViewClicked'");
    viewFlProduceExProductCommissionsTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the commissions tip, the VIP price tip frame is bound apart from its row, so its clicks
    // arrive with this frame as v.
    view = Utils.findRequiredView(source, R.id.fl_produce_ex_vip_price_tip, "method 'onViewClicked'");
    viewFlProduceExVipPriceTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last lookup. If any lookup above throws, this and the later listeners are never
    // attached, and the caller gets no binding object to unbind.
    view = Utils.findRequiredView(source, R.id.ll_edit_product_pet, "method 'onViewClicked'");
    viewLlEditProductPet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first, which marks the binding as spent before
    // any other work runs.
    EditProductActivity target = this.target;
    // A second call finds target null and throws here. It stops before the listener clearing
    // below, where the view fields are already null and would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each activity view field so the activity stops referencing views that are going away.
    // The activity must not read these fields after unbind.
    target.titleName = null;
    target.titleRight = null;
    target.titleRightSecond = null;
    target.rlIncludeTitle = null;
    target.ivEditProductAvatar = null;
    target.tvEditProductName = null;
    target.tvEditProductBarCode = null;
    target.tvEditProductCategory = null;
    target.tvEditProductBrand = null;
    target.llEditProductBrand = null;
    target.tvEditProductWeight = null;
    target.llEditProductWeight = null;
    target.flEditProductUpdate = null;
    target.tvEditProductSpecifications = null;
    target.tvEditProductType = null;
    target.tvEditProductInPrice = null;
    target.tvEditProductOutPrice = null;
    target.tvEditProductPet = null;
    target.tvEditProductMark = null;
    target.llProduceExMoreTip = null;
    target.tvProduceExProductionDate = null;
    target.tvProduceExShelfLife = null;
    target.tvProduceExShelfLifeRemind = null;
    target.llProductExTag = null;
    target.tvProductExTag = null;
    target.tvProduceExStock = null;
    target.tvProduceExStockRemind = null;
    target.tvProduceExSupplier = null;
    target.llProduceExCommissionsRoot = null;
    target.toggleProduceExVipCommissions = null;
    target.llProduceExCommissions = null;
    target.tvProduceExCommissions = null;
    target.toggleProduceExProductPoint = null;
    target.tvProduceExProductPoint = null;
    target.toggleProduceExVipPrice = null;
    target.tvProduceExVipPrice = null;
    target.toggleProduceExVipPoint = null;
    target.tvProduceExVipPoint = null;
    target.toggleProduceExCard = null;
    target.toggleProduceExCommon = null;
    target.llProduceExMore = null;
    target.llProduceExGoodsType = null;
    target.llProduceExProductPoint = null;
    target.llProduceExVipPrice = null;
    target.llProduceExVipPoint = null;
    target.llProduceExCard = null;
    target.llProduceProductionDate = null;
    target.llProduceExtDate = null;
    target.llProduceExtDesc = null;
    target.tvProduceExVipDesc = null;
    target.tvProduceExVipFreight = null;
    target.tvEditProductComplete = null;
    target.llProduceExSupplier = null;

    // Detaching matters because each listener captures target, so a view still holding one would
    // keep the activity reachable. Each field is nulled right after its listener is removed.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleRightSecond.setOnClickListener(null);
    viewTitleRightSecond = null;
    viewFlEditProductUpdate.setOnClickListener(null);
    viewFlEditProductUpdate = null;
    viewLlProduceExMoreTip.setOnClickListener(null);
    viewLlProduceExMoreTip = null;
    viewLlProductExTag.setOnClickListener(null);
    viewLlProductExTag = null;
    viewLlProduceExCommissions.setOnClickListener(null);
    viewLlProduceExCommissions = null;
    viewLlProduceExProductPoint.setOnClickListener(null);
    viewLlProduceExProductPoint = null;
    viewLlProduceExVipPrice.setOnClickListener(null);
    viewLlProduceExVipPrice = null;
    viewLlProduceExVipPoint.setOnClickListener(null);
    viewLlProduceExVipPoint = null;
    viewLlProduceProductionDate.setOnClickListener(null);
    viewLlProduceProductionDate = null;
    viewLlProduceExtDesc.setOnClickListener(null);
    viewLlProduceExtDesc = null;
    viewTvEditProductComplete.setOnClickListener(null);
    viewTvEditProductComplete = null;
    viewLlProduceExSupplier.setOnClickListener(null);
    viewLlProduceExSupplier = null;
    // Views bound for clicks only are cleared the same way. These private fields are the only
    // references this object has to them.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewFlEditProductEdit.setOnClickListener(null);
    viewFlEditProductEdit = null;
    viewLlEditProductInPrice.setOnClickListener(null);
    viewLlEditProductInPrice = null;
    viewLlEditProductOutPrice.setOnClickListener(null);
    viewLlEditProductOutPrice = null;
    viewLlEditProductMark.setOnClickListener(null);
    viewLlEditProductMark = null;
    viewLlProduceExShelfLife.setOnClickListener(null);
    viewLlProduceExShelfLife = null;
    viewLlProduceExShelfLifeRemind.setOnClickListener(null);
    viewLlProduceExShelfLifeRemind = null;
    viewLlProduceExStock.setOnClickListener(null);
    viewLlProduceExStock = null;
    viewLlProduceExStockRemind.setOnClickListener(null);
    viewLlProduceExStockRemind = null;
    viewLlProduceExFreight.setOnClickListener(null);
    viewLlProduceExFreight = null;
    viewFlProduceExProductCommissionsTip.setOnClickListener(null);
    viewFlProduceExProductCommissionsTip = null;
    viewFlProduceExVipPriceTip.setOnClickListener(null);
    viewFlProduceExVipPriceTip = null;
    // Last of the 26 pairs. The list must match the constructor's clickable views one for one: a
    // view left out here keeps its listener, and one listed but never bound throws
    // NullPointerException.
    viewLlEditProductPet.setOnClickListener(null);
    viewLlEditProductPet = null;
  }
}
