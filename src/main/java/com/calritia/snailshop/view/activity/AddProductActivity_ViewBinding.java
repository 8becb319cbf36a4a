/*
 * Connects the widgets of the add-product screen to fields of AddProductActivity and sends their
 * clicks to it, using ButterKnife's Utils helpers. The View-taking constructor looks up each id
 * once and casts the view to the field's type when the activity keeps a field for it. For 35 of
 * the views it also attaches a debouncing listener, and every one of those clicks lands in the
 * single target.onViewClicked(View). The binder keeps its own private reference to each clickable
 * view so that unbind() can detach the listeners later, including for the 23 clickable views the
 * activity has no field for. Binding must happen after the activity's layout is in place, and
 * unbind() succeeds only once; afterwards all 56 bound activity fields are null.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.ProductUpImgView;
import com.zcw.togglebutton.ToggleButton;

/**
 * One instance serves one bound activity and owns the listeners it installs. The private View
 * fields below exist so that unbind() can reach each clickable view again, after the activity's
 * own fields have been nulled.
 */
public class AddProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() reads and clears it first, so a null here
   * marks a binding that has already been torn down.
   */
  private AddProductActivity target;

  /**
   * The first twelve private fields, through viewTvAddProductComplete, shadow views that the
   * activity also stores in fields of its own. unbind() still needs these copies because it nulls
   * the activity's fields before it clears the listeners.
   */
  private View viewTvInitializeJump;

  private View viewRlAddProductGoods;

  private View viewTvAddProductService;

  private View viewTvAddProductFixCloud;

  private View viewLlAddProductBrand;

  private View viewLlProduceExMoreTip;

  private View viewLlProduceExCommissions;

  /**
   * This name says Product, while the activity field it shadows is llAddProduceWeight. Both hold
   * the ll_add_product_weight view.
   */
  private View viewLlAddProductWeight;

  private View viewLlProduceExProductPoint;

  private View viewLlProduceExVipPrice;

  private View viewLlProduceExVipPoint;

  private View viewTvAddProductComplete;

  /**
   * From here through viewLlAddProductPet, each field holds a view that is bound only for its
   * click. The activity has no field for these 23 views, so this reference is the only handle
   * unbind() has for removing their listeners.
   */
  private View viewTitleLeft;

  private View viewTvInitializePrevious;

  private View viewIvAddProductHelp;

  private View viewLlAddProductBarCode;

  private View viewLlAddProductName;

  private View viewLlAddProductCategory;

  private View viewFlProduceExProductCommissionsTip;

  private View viewLlAddProductSpecifications;

  private View viewLlAddProductInPrice;

  private View viewLlAddProductOutPrice;

  private View viewLlAddProductMark;

  private View viewLlProduceExProductionDate;

  private View viewLlProduceExExpDate;

  private View viewLlProduceExShelfLife;

  private View viewLlProduceExShelfLifeRemind;

  private View viewLlProduceExStock;

  private View viewLlProduceExStockRemind;

  private View viewLlProduceExSupplier;

  private View viewLlProduceExDesc;

  private View viewLlProduceExFreight;

  private View viewLlProductExTag;

  private View viewFlProduceExVipPriceTip;

  private View viewLlAddProductPet;

  /**
   * Binds against the window's decor view, so ids anywhere in the activity's content can be found.
   * If this runs before the layout is set, the ids are absent and the first required lookup
   * (title_name) throws.
   */
  public AddProductActivity_ViewBinding(AddProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same bindings can run against a view other than the decor view.
   * Each id must resolve under source, or Utils throws IllegalStateException and the quoted
   * description string appears in its message. If that happens, the fields and listeners set
   * before the failing line stay in place, and no binder is returned that could undo them.
   */
  public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
    this.target = target;

    // Scratch slot reused for each clickable view. The view is fetched untyped into it, cast for
    // the activity field when there is one, saved to the matching private field and given its
    // listener, all before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType looks up and casts in one call. A view of another class under this id
    // therefore fails here during binding, rather than later inside the activity.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvInitializeNumber = Utils.findRequiredViewAsType(source, R.id.tv_initialize_number, "field 'tvInitializeNumber'", TextView.class);
    // The description names both the field and the method, so an error for this id points at both
    // uses. The untyped lookup comes first because the listener needs the plain View while the
    // field needs the TextView cast.
    view = Utils.findRequiredView(source, R.id.tv_initialize_jump, "field 'tvInitializeJump' and method 'onViewClicked'");
    target.tvInitializeJump = Utils.castView(view, R.id.tv_initialize_jump, "field 'tvInitializeJump'", TextView.class);
    viewTvInitializeJump = view;
    // Every listener in this constructor forwards to the same target.onViewClicked(View), so the
    // activity can tell the sources apart only from the View argument. DebouncingOnClickListener
    // ignores a click that arrives before its posted re-enable has run. That enabled flag is
    // shared by all such listeners, so a fast second tap, even on a different row, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target. The view therefore keeps the activity reachable
        // until unbind() replaces the listener with null.
        target.onViewClicked(v);
      }
    });
    // Both title containers are plain fields with no listener. In this part of the screen, only
    // title_left and tv_initialize_previous, bound further down, report clicks.
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rlInitializeTitle = Utils.findRequiredViewAsType(source, R.id.rl_initialize_title, "field 'rlInitializeTitle'", RelativeLayout.class);
    // tv_add_product_goods gets no listener. The click is registered on rl_add_product_goods next,
    // so onViewClicked receives that RelativeLayout as v.
    target.tvAddProductGoods = Utils.findRequiredViewAsType(source, R.id.tv_add_product_goods, "field 'tvAddProductGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_product_goods, "field 'rlAddProductGoods' and method 'onViewClicked'");
    target.rlAddProductGoods = Utils.castView(view, R.id.rl_add_product_goods, "field 'rlAddProductGoods'", RelativeLayout.class);
    viewRlAddProductGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Here the TextView itself carries the listener, unlike the goods entry just above, where the
    // layout does.
    view = Utils.findRequiredView(source, R.id.tv_add_product_service, "field 'tvAddProductService' and method 'onViewClicked'");
    target.tvAddProductService = Utils.castView(view, R.id.tv_add_product_service, "field 'tvAddProductService'", TextView.class);
    viewTvAddProductService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bar-code text gets no listener; its click source, ll_add_product_bar_code, is bound much
    // later among the click-only views. The fix_cloud TextView just below, by contrast, is
    // clickable directly.
    target.tvAddProductBarCode = Utils.findRequiredViewAsType(source, R.id.tv_add_product_bar_code, "field 'tvAddProductBarCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_product_fix_cloud, "field 'tvAddProductFixCloud' and method 'onViewClicked'");
    target.tvAddProductFixCloud = Utils.castView(view, R.id.tv_add_product_fix_cloud, "field 'tvAddProductFixCloud'", TextView.class);
    viewTvAddProductFixCloud = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Name and category texts are plain fields. The clickable ll_add_product_name and
    // ll_add_product_category are bound further down and have no activity field.
    target.tvAddProductName = Utils.findRequiredViewAsType(source, R.id.tv_add_product_name, "field 'tvAddProductName'", TextView.class);
    target.tvAddProductCategory = Utils.findRequiredViewAsType(source, R.id.tv_add_product_category, "field 'tvAddProductCategory'", TextView.class);
    target.tvAddProductBrand = Utils.findRequiredViewAsType(source, R.id.tv_add_product_brand, "field 'tvAddProductBrand'", TextView.class);
    // Unlike the name and category entries, the brand layout is both an activity field and a click
    // source, so it appears in both halves of unbind().
    view = Utils.findRequiredView(source, R.id.ll_add_product_brand, "field 'llAddProductBrand' and method 'onViewClicked'");
    target.llAddProductBrand = Utils.castView(view, R.id.ll_add_product_brand, "field 'llAddProductBrand'", LinearLayout.class);
    viewLlAddProductBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddProductSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_add_product_specifications, "field 'tvAddProductSpecifications'", TextView.class);
    target.tvAddProductInPrice = Utils.findRequiredViewAsType(source, R.id.tv_add_product_in_price, "field 'tvAddProductInPrice'", TextView.class);
    target.tvAddProductOutPrice = Utils.findRequiredViewAsType(source, R.id.tv_add_product_out_price, "field 'tvAddProductOutPrice'", TextView.class);
    // The activity field is spelled tvAddProduceWeight while the id is tv_add_product_weight. The
    // description string follows the field spelling, so error messages show that spelling too. The
    // pet field on the next line works the same way.
    target.tvAddProduceWeight = Utils.findRequiredViewAsType(source, R.id.tv_add_product_weight, "field 'tvAddProduceWeight'", TextView.class);
    target.tvAddProducePet = Utils.findRequiredViewAsType(source, R.id.tv_add_product_pet, "field 'tvAddProducePet'", TextView.class);
    target.tvAddProductMark = Utils.findRequiredViewAsType(source, R.id.tv_add_product_mark, "field 'tvAddProductMark'", TextView.class);
    // The more-tip layout is clickable, while llProduceExMore, bound later, is a plain field with
    // no listener.
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_more_tip, "field 'llProduceExMoreTip' and method 'onViewClicked'");
    target.llProduceExMoreTip = Utils.castView(view, R.id.ll_produce_ex_more_tip, "field 'llProduceExMoreTip'", LinearLayout.class);
    viewLlProduceExMoreTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each of these text fields has a matching ll_produce_ex_ layout that is bound later as
    // click-only. onViewClicked receives that layout, never these TextViews.
    target.tvProduceExProductionDate = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_production_date, "field 'tvProduceExProductionDate'", TextView.class);
    target.tvProduceExExpDate = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_exp_date, "field 'tvProduceExExpDate'", TextView.class);
    target.tvProduceExShelfLife = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_shelf_life, "field 'tvProduceExShelfLife'", TextView.class);
    target.tvProduceExShelfLifeRemind = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_shelf_life_remind, "field 'tvProduceExShelfLifeRemind'", TextView.class);
    target.tvProductExTag = Utils.findRequiredViewAsType(source, R.id.tv_product_ex_tag, "field 'tvProductExTag'", TextView.class);
    target.tvProduceExStock = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_stock, "field 'tvProduceExStock'", TextView.class);
    target.tvProduceExStockRemind = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_stock_remind, "field 'tvProduceExStockRemind'", TextView.class);
    target.tvProduceExSupplier = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_supplier, "field 'tvProduceExSupplier'", TextView.class);
    // ToggleButton here is com.zcw.togglebutton.ToggleButton, not the platform widget, so the cast
    // fails if the layout puts an android.widget.ToggleButton under this id. None of the toggles
    // bound in this constructor gets a listener from this class.
    target.toggleProduceExProductPoint = Utils.findRequiredViewAsType(source, R.id.toggle_produce_ex_product_point, "field 'toggleProduceExProductPoint'", ToggleButton.class);
    target.tvProduceExProductPoint = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_product_point, "field 'tvProduceExProductPoint'", TextView.class);
    target.toggleProduceExVipPrice = Utils.findRequiredViewAsType(source, R.id.toggle_produce_ex_vip_price, "field 'toggleProduceExVipPrice'", ToggleButton.class);
    target.tvProduceExVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_vip_price, "field 'tvProduceExVipPrice'", TextView.class);
    target.toggleProduceExVipPoint = Utils.findRequiredViewAsType(source, R.id.toggle_produce_ex_vip_point, "field 'toggleProduceExVipPoint'", ToggleButton.class);
    target.tvProduceExVipPoint = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_vip_point, "field 'tvProduceExVipPoint'", TextView.class);
    // The commissions root is a plain container field. The ll_produce_ex_commissions bound next is
    // the one that takes clicks.
    target.llProduceExCommissionsRoot = Utils.findRequiredViewAsType(source, R.id.ll_produce_ex_commissions_root, "field 'llProduceExCommissionsRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_commissions, "field 'llProduceExCommissions' and method 'onViewClicked'");
    target.llProduceExCommissions = Utils.castView(view, R.id.ll_produce_ex_commissions, "field 'llProduceExCommissions'", LinearLayout.class);
    viewLlProduceExCommissions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field toggleProduceExVipCommissions is bound to the id
    // toggle_produce_ex_product_commissions, so searching by either name alone misses the other
    // side. unbind() clears it under the field name.
    target.toggleProduceExVipCommissions = Utils.findRequiredViewAsType(source, R.id.toggle_produce_ex_product_commissions, "field 'toggleProduceExVipCommissions'", ToggleButton.class);
    target.tvProduceExCommissions = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_commissions, "field 'tvProduceExCommissions'", TextView.class);
    target.toggleProduceExCard = Utils.findRequiredViewAsType(source, R.id.toggle_produce_ex_card, "field 'toggleProduceExCard'", ToggleButton.class);
    target.toggleProduceExCommon = Utils.findRequiredViewAsType(source, R.id.toggle_produce_ex_common, "field 'toggleProduceExCommon'", ToggleButton.class);
    target.llProduceExMore = Utils.findRequiredViewAsType(source, R.id.ll_produce_ex_more, "field 'llProduceExMore'", LinearLayout.class);
    target.llProduceExGoodsType = Utils.findRequiredViewAsType(source, R.id.ll_produce_ex_goods_type, "field 'llProduceExGoodsType'", LinearLayout.class);
    // The activity field is llAddProduceWeight but the private copy is viewLlAddProductWeight.
    // unbind() clears each under its own name.
    view = Utils.findRequiredView(source, R.id.ll_add_product_weight, "field 'llAddProduceWeight' and method 'onViewClicked'");
    target.llAddProduceWeight = Utils.castView(view, R.id.ll_add_product_weight, "field 'llAddProduceWeight'", LinearLayout.class);
    viewLlAddProductWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The product point, VIP price and VIP point toggles were bound above without listeners.
    // Clicks for those settings arrive through these three ll_ layouts instead.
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
    // llProduceExCard is a plain field. The card and common toggles bound earlier likewise have no
    // listener here.
    target.llProduceExCard = Utils.findRequiredViewAsType(source, R.id.ll_produce_ex_card, "field 'llProduceExCard'", LinearLayout.class);
    // The completion TextView is both a field and a click source. Its enclosing
    // rl_add_product_complete is bound a few lines later as a plain field only.
    view = Utils.findRequiredView(source, R.id.tv_add_product_complete, "field 'tvAddProduceComplete' and method 'onViewClicked'");
    target.tvAddProduceComplete = Utils.castView(view, R.id.tv_add_product_complete, "field 'tvAddProduceComplete'", TextView.class);
    viewTvAddProductComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three RelativeLayouts are fields only. Clicks for name and category come from the
    // separate ll_add_product_name and ll_add_product_category bound below.
    target.rlAddProduceName = Utils.findRequiredViewAsType(source, R.id.rl_add_product_name, "field 'rlAddProduceName'", RelativeLayout.class);
    target.rlAddProduceCategory = Utils.findRequiredViewAsType(source, R.id.rl_add_product_category, "field 'rlAddProduceCategory'", RelativeLayout.class);
    target.rlAddProduceOutPrice = Utils.findRequiredViewAsType(source, R.id.rl_add_product_out_price, "field 'rlAddProduceOutPrice'", RelativeLayout.class);
    // The field tvProduceExVipDesc is bound to tv_produce_ex_desc, and tvProduceExVipFreight to
    // tv_produce_ex_freight. The field names carry an extra Vip that the ids lack.
    target.tvProduceExVipDesc = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_desc, "field 'tvProduceExVipDesc'", TextView.class);
    target.tvProduceExVipFreight = Utils.findRequiredViewAsType(source, R.id.tv_produce_ex_freight, "field 'tvProduceExVipFreight'", TextView.class);
    // The field imageProductEx is bound to image_produce_ex and must be a ProductUpImgView, or the
    // cast throws.
    target.imageProductEx = Utils.findRequiredViewAsType(source, R.id.image_produce_ex, "field 'imageProductEx'", ProductUpImgView.class);
    target.rlAddProduceComplete = Utils.findRequiredViewAsType(source, R.id.rl_add_product_complete, "field 'rlAddProduceComplete'", RelativeLayout.class);
    // From here on the description names only the method, because these views have no activity
    // field. If one of these ids is missing, the error mentions only onViewClicked.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_initialize_previous, "method 'onViewClicked'");
    viewTvInitializePrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_product_help, "method 'onViewClicked'");
    viewIvAddProductHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_product_bar_code, "method 'onViewClicked'");
    viewLlAddProductBarCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_product_name, "method 'onViewClicked'");
    viewLlAddProductName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_product_category, "method 'onViewClicked'");
    viewLlAddProductCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This tip view and the VIP price tip further down are click sources of their own, separate
    // from the ll_ layouts, so onViewClicked sees a different View for a tip than for its layout.
    view = Utils.findRequiredView(source, R.id.fl_produce_ex_product_commissions_tip, "method 'onViewClicked'");
    viewFlProduceExProductCommissionsTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_product_specifications, "method 'onViewClicked'");
    viewLlAddProductSpecifications = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_product_in_price, "method 'onViewClicked'");
    viewLlAddProductInPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_product_out_price, "method 'onViewClicked'");
    viewLlAddProductOutPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_product_mark, "method 'onViewClicked'");
    viewLlAddProductMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The production-date through supplier layouts pair with the tv_produce_ex_ text fields bound
    // earlier. A tap reports the layout here, not the text.
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_production_date, "method 'onViewClicked'");
    viewLlProduceExProductionDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_exp_date, "method 'onViewClicked'");
    viewLlProduceExExpDate = view;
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
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_supplier, "method 'onViewClicked'");
    viewLlProduceExSupplier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_desc, "method 'onViewClicked'");
    viewLlProduceExDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_produce_ex_freight, "method 'onViewClicked'");
    viewLlProduceExFreight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id uses "product" (ll_product_ex_tag) where most neighbouring ids use "produce". The
    // matching text field is tvProductExTag.
    view = Utils.findRequiredView(source, R.id.ll_product_ex_tag, "method 'onViewClicked'");
    viewLlProductExTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_produce_ex_vip_price_tip, "method 'onViewClicked'");
    viewFlProduceExVipPriceTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last click-only binding. It pairs with the tvAddProducePet text field and completes the set
    // of 35 listeners that unbind() removes.
    view = Utils.findRequiredView(source, R.id.ll_add_product_pet, "method 'onViewClicked'");
    viewLlAddProductPet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddProductActivity target = this.target;
    // A second call fails here because the first one cleared this.target. The exception makes a
    // double teardown visible instead of letting it pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Only the activity's references are dropped here. The views stay in the hierarchy and keep
    // their listeners until the next block runs.
    target.titleName = null;
    target.tvInitializeNumber = null;
    target.tvInitializeJump = null;
    target.rlIncludeTitle = null;
    target.rlInitializeTitle = null;
    target.tvAddProductGoods = null;
    target.rlAddProductGoods = null;
    target.tvAddProductService = null;
    target.tvAddProductBarCode = null;
    target.tvAddProductFixCloud = null;
    target.tvAddProductName = null;
    target.tvAddProductCategory = null;
    target.tvAddProductBrand = null;
    target.llAddProductBrand = null;
    target.tvAddProductSpecifications = null;
    target.tvAddProductInPrice = null;
    target.tvAddProductOutPrice = null;
    target.tvAddProduceWeight = null;
    target.tvAddProducePet = null;
    target.tvAddProductMark = null;
    target.llProduceExMoreTip = null;
    target.tvProduceExProductionDate = null;
    target.tvProduceExExpDate = null;
    target.tvProduceExShelfLife = null;
    target.tvProduceExShelfLifeRemind = null;
    target.tvProductExTag = null;
    target.tvProduceExStock = null;
    target.tvProduceExStockRemind = null;
    target.tvProduceExSupplier = null;
    target.toggleProduceExProductPoint = null;
    target.tvProduceExProductPoint = null;
    target.toggleProduceExVipPrice = null;
    target.tvProduceExVipPrice = null;
    target.toggleProduceExVipPoint = null;
    target.tvProduceExVipPoint = null;
    target.llProduceExCommissionsRoot = null;
    target.llProduceExCommissions = null;
    target.toggleProduceExVipCommissions = null;
    target.tvProduceExCommissions = null;
    target.toggleProduceExCard = null;
    target.toggleProduceExCommon = null;
    target.llProduceExMore = null;
    target.llProduceExGoodsType = null;
    target.llAddProduceWeight = null;
    target.llProduceExProductPoint = null;
    target.llProduceExVipPrice = null;
    target.llProduceExVipPoint = null;
    target.llProduceExCard = null;
    target.tvAddProduceComplete = null;
    target.rlAddProduceName = null;
    target.rlAddProduceCategory = null;
    target.rlAddProduceOutPrice = null;
    target.tvProduceExVipDesc = null;
    target.tvProduceExVipFreight = null;
    target.imageProductEx = null;
    target.rlAddProduceComplete = null;

    // Passing null replaces the anonymous listener, which drops the captured activity reference
    // the view was holding. Nulling the private field then releases the binder's own hold on the
    // view.
    viewTvInitializeJump.setOnClickListener(null);
    viewTvInitializeJump = null;
    viewRlAddProductGoods.setOnClickListener(null);
    viewRlAddProductGoods = null;
    viewTvAddProductService.setOnClickListener(null);
    viewTvAddProductService = null;
    viewTvAddProductFixCloud.setOnClickListener(null);
    viewTvAddProductFixCloud = null;
    viewLlAddProductBrand.setOnClickListener(null);
    viewLlAddProductBrand = null;
    viewLlProduceExMoreTip.setOnClickListener(null);
    viewLlProduceExMoreTip = null;
    viewLlProduceExCommissions.setOnClickListener(null);
    viewLlProduceExCommissions = null;
    viewLlAddProductWeight.setOnClickListener(null);
    viewLlAddProductWeight = null;
    viewLlProduceExProductPoint.setOnClickListener(null);
    viewLlProduceExProductPoint = null;
    viewLlProduceExVipPrice.setOnClickListener(null);
    viewLlProduceExVipPrice = null;
    viewLlProduceExVipPoint.setOnClickListener(null);
    viewLlProduceExVipPoint = null;
    viewTvAddProductComplete.setOnClickListener(null);
    viewTvAddProductComplete = null;
    // The remaining 23 views have no activity field, so these private fields are the only path to
    // their listeners. Once they are cleared, taps on those views reach nothing.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTvInitializePrevious.setOnClickListener(null);
    viewTvInitializePrevious = null;
    viewIvAddProductHelp.setOnClickListener(null);
    viewIvAddProductHelp = null;
    viewLlAddProductBarCode.setOnClickListener(null);
    viewLlAddProductBarCode = null;
    viewLlAddProductName.setOnClickListener(null);
    viewLlAddProductName = null;
    viewLlAddProductCategory.setOnClickListener(null);
    viewLlAddProductCategory = null;
    viewFlProduceExProductCommissionsTip.setOnClickListener(null);
    viewFlProduceExProductCommissionsTip = null;
    viewLlAddProductSpecifications.setOnClickListener(null);
    viewLlAddProductSpecifications = null;
    viewLlAddProductInPrice.setOnClickListener(null);
    viewLlAddProductInPrice = null;
    viewLlAddProductOutPrice.setOnClickListener(null);
    viewLlAddProductOutPrice = null;
    viewLlAddProductMark.setOnClickListener(null);
    viewLlAddProductMark = null;
    viewLlProduceExProductionDate.setOnClickListener(null);
    viewLlProduceExProductionDate = null;
    viewLlProduceExExpDate.setOnClickListener(null);
    viewLlProduceExExpDate = null;
    viewLlProduceExShelfLife.setOnClickListener(null);
    viewLlProduceExShelfLife = null;
    viewLlProduceExShelfLifeRemind.setOnClickListener(null);
    viewLlProduceExShelfLifeRemind = null;
    viewLlProduceExStock.setOnClickListener(null);
    viewLlProduceExStock = null;
    viewLlProduceExStockRemind.setOnClickListener(null);
    viewLlProduceExStockRemind = null;
    viewLlProduceExSupplier.setOnClickListener(null);
    viewLlProduceExSupplier = null;
    viewLlProduceExDesc.setOnClickListener(null);
    viewLlProduceExDesc = null;
    viewLlProduceExFreight.setOnClickListener(null);
    viewLlProduceExFreight = null;
    viewLlProductExTag.setOnClickListener(null);
    viewLlProductExTag = null;
    viewFlProduceExVipPriceTip.setOnClickListener(null);
    viewFlProduceExVipPriceTip = null;
    viewLlAddProductPet.setOnClickListener(null);
    viewLlAddProductPet = null;
  }
}
