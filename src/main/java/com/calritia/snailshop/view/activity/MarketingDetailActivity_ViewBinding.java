/*
 * Binds MarketingDetailActivity to its layout with ButterKnife. The two-argument constructor fills
 * 36 view fields on the activity and attaches debounced click listeners to seven views. All seven
 * listeners forward to the activity's single onViewClicked, passing the clicked view. Five of
 * those clickable views are also activity fields, while the back row and the right title text are
 * held only here. unbind nulls every field, then detaches each listener through the references
 * kept in this class, and it throws if called a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MarketingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the already-cleared
   * marker.
   */
  private MarketingDetailActivity target;

  /**
   * Each view* field keeps the exact View that received a listener, so unbind can detach it even
   * where the activity has no field for that view.
   */
  private View viewMarketingDetailProducts;

  private View viewMarketingDetailBack;

  private View viewMarketingDetailSend;

  private View viewMarketingDetailRelease;

  private View viewMarketingDetailEdit;

  private View viewBack;

  private View viewTitleRight;

  /**
   * The decor view is the search root, so this must be called after the activity's content view is
   * set; otherwise every required lookup throws.
   */
  public MarketingDetailActivity_ViewBinding(MarketingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketingDetailActivity_ViewBinding(final MarketingDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity field where one
    // exists, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent under source or the view is of another class. A layout change that drops or retypes a
    // view therefore fails here at bind time rather than later through a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitleRoot = Utils.findRequiredViewAsType(source, R.id.rl_title_root, "field 'rlTitleRoot'", RelativeLayout.class);
    target.ivMarketingDetailHeader = Utils.findRequiredViewAsType(source, R.id.iv_marketing_detail_header, "field 'ivMarketingDetailHeader'", ImageView.class);
    // Both RecyclerViews are only looked up here; no adapter or layout manager is set in this
    // class.
    target.rvMarketingDetailProducts = Utils.findRequiredViewAsType(source, R.id.rv_marketing_detail_products, "field 'rvMarketingDetailProducts'", RecyclerView.class);
    target.tvMarketingDetailProducts = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_products, "field 'tvMarketingDetailProducts'", TextView.class);
    target.tvMarketingDetailVName = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_v_name, "field 'tvMarketingDetailVName'", TextView.class);
    target.tvMarketingDetailVPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_v_price_title, "field 'tvMarketingDetailVPriceTitle'", TextView.class);
    target.tvMarketingDetailVPrice = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_v_price, "field 'tvMarketingDetailVPrice'", TextView.class);
    target.tvMarketingDetailVDesc = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_v_desc, "field 'tvMarketingDetailVDesc'", TextView.class);
    target.tvMarketingDetailVLimit = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_v_limit, "field 'tvMarketingDetailVLimit'", TextView.class);
    target.tvMarketingDetailVRestNum = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_v_rest_num, "field 'tvMarketingDetailVRestNum'", TextView.class);
    target.tvMarketingDetailQuantity = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_quantity, "field 'tvMarketingDetailQuantity'", TextView.class);
    target.llMarketingDetailVoucher = Utils.findRequiredViewAsType(source, R.id.ll_marketing_detail_voucher, "field 'llMarketingDetailVoucher'", LinearLayout.class);
    target.tvMarketingDetailFdName = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_fd_name, "field 'tvMarketingDetailFdName'", TextView.class);
    target.tvMarketingDetailFdDesc = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_fd_desc, "field 'tvMarketingDetailFdDesc'", TextView.class);
    target.llMarketingDetailFd = Utils.findRequiredViewAsType(source, R.id.ll_marketing_detail_fd, "field 'llMarketingDetailFd'", LinearLayout.class);
    target.tvMarketingDetailDrName = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_dr_name, "field 'tvMarketingDetailDrName'", TextView.class);
    // A view that is both a field and a click source is found once and then cast, so the field and
    // the listener share one instance. The description covers both uses so a lookup failure names
    // them.
    view = Utils.findRequiredView(source, R.id.ll_marketing_detail_products, "field 'llMarketingDetailProducts' and method 'onViewClicked'");
    target.llMarketingDetailProducts = Utils.castView(view, R.id.ll_marketing_detail_products, "field 'llMarketingDetailProducts'", LinearLayout.class);
    viewMarketingDetailProducts = view;
    // The listener captures the final target parameter, not this.target, so it keeps the activity
    // reachable until unbind removes it. ButterKnife's DebouncingOnClickListener shares one
    // enabled flag among its instances and re-enables it by posting to the view. A second tap on
    // any debounced view before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llMarketingDetailDr = Utils.findRequiredViewAsType(source, R.id.ll_marketing_detail_dr, "field 'llMarketingDetailDr'", LinearLayout.class);
    target.tvMarketingDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_time, "field 'tvMarketingDetailTime'", TextView.class);
    target.tvMarketingDetailMark = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_mark, "field 'tvMarketingDetailMark'", TextView.class);
    target.llMarketingDetailPreview = Utils.findRequiredViewAsType(source, R.id.ll_marketing_detail_preview, "field 'llMarketingDetailPreview'", LinearLayout.class);
    // Back, send and release follow the same find, cast and listen pattern, each with its own
    // view* field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_marketing_detail_back, "field 'tvMarketingDetailBack' and method 'onViewClicked'");
    target.tvMarketingDetailBack = Utils.castView(view, R.id.tv_marketing_detail_back, "field 'tvMarketingDetailBack'", TextView.class);
    viewMarketingDetailBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marketing_detail_send, "field 'tvMarketingDetailSend' and method 'onViewClicked'");
    target.tvMarketingDetailSend = Utils.castView(view, R.id.tv_marketing_detail_send, "field 'tvMarketingDetailSend'", TextView.class);
    viewMarketingDetailSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marketing_detail_release, "field 'tvMarketingDetailRelease' and method 'onViewClicked'");
    target.tvMarketingDetailRelease = Utils.castView(view, R.id.tv_marketing_detail_release, "field 'tvMarketingDetailRelease'", TextView.class);
    viewMarketingDetailRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMarketingDetailIsSupportMini = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_is_support_mini, "field 'tvMarketingDetailIsSupportMini'", TextView.class);
    target.tvMarketingDetailVValidity = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_v_validity, "field 'tvMarketingDetailVValidity'", TextView.class);
    target.tvMarketingDetailLevel = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_level, "field 'tvMarketingDetailLevel'", TextView.class);
    target.tvMarketingDetailRange = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_range, "field 'tvMarketingDetailRange'", TextView.class);
    target.titleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    target.rvMarketingDetailGiftProducts = Utils.findRequiredViewAsType(source, R.id.rv_marketing_detail_gift_products, "field 'rvMarketingDetailGiftProducts'", RecyclerView.class);
    target.llMarketingDetailGiftProductsContent = Utils.findRequiredViewAsType(source, R.id.ll_marketing_detail_gift_products_content, "field 'llMarketingDetailGiftProductsContent'", LinearLayout.class);
    target.tvMarketingDetailProductsTitle = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_products_title, "field 'tvMarketingDetailProductsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_marketing_detail_edit, "field 'tvMarketingDetailEdit' and method 'onViewClicked'");
    target.tvMarketingDetailEdit = Utils.castView(view, R.id.tv_marketing_detail_edit, "field 'tvMarketingDetailEdit'", TextView.class);
    viewMarketingDetailEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llMarketingDetailDiscountByCard = Utils.findRequiredViewAsType(source, R.id.ll_marketing_detail_discount_by_card, "field 'llMarketingDetailDiscountByCard'", LinearLayout.class);
    target.tvMarketingDetailDiscountByCard = Utils.findRequiredViewAsType(source, R.id.tv_marketing_detail_discount_by_card, "field 'tvMarketingDetailDiscountByCard'", TextView.class);
    // The back row and the right title text get no activity field, so viewBack and viewTitleRight
    // are the only references to them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling this.target makes a second unbind fail with a clear
    // IllegalStateException, rather than a NullPointerException on the already-nulled view fields
    // below.
    MarketingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, the activity holds no reference to its views; code in the
    // activity that reads them afterwards sees null.
    target.tvTitle = null;
    target.rlTitleRoot = null;
    target.ivMarketingDetailHeader = null;
    target.rvMarketingDetailProducts = null;
    target.tvMarketingDetailProducts = null;
    target.tvMarketingDetailVName = null;
    target.tvMarketingDetailVPriceTitle = null;
    target.tvMarketingDetailVPrice = null;
    target.tvMarketingDetailVDesc = null;
    target.tvMarketingDetailVLimit = null;
    target.tvMarketingDetailVRestNum = null;
    target.tvMarketingDetailQuantity = null;
    target.llMarketingDetailVoucher = null;
    target.tvMarketingDetailFdName = null;
    target.tvMarketingDetailFdDesc = null;
    target.llMarketingDetailFd = null;
    target.tvMarketingDetailDrName = null;
    target.llMarketingDetailProducts = null;
    target.llMarketingDetailDr = null;
    target.tvMarketingDetailTime = null;
    target.tvMarketingDetailMark = null;
    target.llMarketingDetailPreview = null;
    target.tvMarketingDetailBack = null;
    target.tvMarketingDetailSend = null;
    target.tvMarketingDetailRelease = null;
    target.tvMarketingDetailIsSupportMini = null;
    target.tvMarketingDetailVValidity = null;
    target.tvMarketingDetailLevel = null;
    target.tvMarketingDetailRange = null;
    target.titleRightImg = null;
    target.rvMarketingDetailGiftProducts = null;
    target.llMarketingDetailGiftProductsContent = null;
    target.tvMarketingDetailProductsTitle = null;
    target.tvMarketingDetailEdit = null;
    target.llMarketingDetailDiscountByCard = null;
    target.tvMarketingDetailDiscountByCard = null;

    // Each listener captured the activity, so removing it breaks the view-to-activity reference
    // that would otherwise outlive this binding.
    viewMarketingDetailProducts.setOnClickListener(null);
    viewMarketingDetailProducts = null;
    viewMarketingDetailBack.setOnClickListener(null);
    viewMarketingDetailBack = null;
    viewMarketingDetailSend.setOnClickListener(null);
    viewMarketingDetailSend = null;
    viewMarketingDetailRelease.setOnClickListener(null);
    viewMarketingDetailRelease = null;
    viewMarketingDetailEdit.setOnClickListener(null);
    viewMarketingDetailEdit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    // After the last listener is cleared, this binding holds no view or activity reference, and it
    // has no way to be bound again.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
