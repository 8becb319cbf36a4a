/*
 * Binds the cash-register product rows of ProductListInfo.ProductsBean into item_cash_product:
 * name with spec, chosen count, stock or service count, price, and which action controls show. The
 * category id from setCategoryId is read on each bind, so changing it affects rows only after they
 * rebind. Plain products that have activity infos get a nested Flexbox RecyclerView filled by
 * CashProductActivityInfoTagAdapter. Taps on the registered child views go to BaseQuickAdapter's
 * child-click listener, and closeSwipe lets outside code close a row's swipe menu.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductListInfo;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CashProductAdapter extends BaseQuickAdapter<ProductListInfo.ProductsBean, BaseViewHolder> {

  /**
   * Defaults to 0, which passes the >= -1 check that lets the common-goods toggle show.
   */
  private int mCategoryId;

  public CashProductAdapter(List<ProductListInfo.ProductsBean> data) {
    super(R.layout.item_cash_product, data);
  }

  public void setCategoryId(int categoryId) {
    mCategoryId = categoryId;
  }

  @Override
  protected void convert(BaseViewHolder helper, ProductListInfo.ProductsBean item) {
    initAvatar(helper, item);
    // In this BaseViewHolder, setGone(id, flag) shows the view when flag is true and hides it
    // otherwise. Service items (is_server 1) show the absolute stock as a service count. Activity
    // kind 9 rows that are free combinations with an unfixed price show a starting price; all
    // other rows show out_price, both at two decimals. Each digit 1, 2 or 3 in cash_product_type
    // turns on one member icon. For example, "13" shows the card and use icons but not drug.
    helper.setText(R.id.tv_item_cp_name, DefaultUtil.getString(item.getName()) + " " + DefaultUtil.getString(item.getSpecifications()))
        .setText(R.id.tv_item_cp_count, NumberUtils.saveInt(item.getChooseCount()))
        .setText(R.id.tv_item_cp_stock, item.getIs_server() != 1
            ? String.format("库存:%s", NumberUtils.saveInt(item.getStocks()))
            : String.format("服务次数:%s", NumberUtils.saveInt(Math.abs(item.getStocks()))))
        .setText(R.id.tv_item_cp_price, (item.getActivity_kind() == 9 && item.getCombination_type() == 1
            && item.getUnfixed_price() == 1) ? String.format("¥%s起", NumberUtils.saveTwo(item.getStart_buy_price()))
            : String.format("¥%s", NumberUtils.saveTwo(item.getOut_price())))
        .setText(R.id.tv_item_cp_common, item.getIs_common_goods() == 1 ? "取消常用"
            : "设置常用")
        .setGone(R.id.tv_item_cp_count, item.getChooseCount() != 0)
        .setGone(R.id.rl_item_cp_minus, item.getChooseCount() != 0)
        .setGone(R.id.fl_item_cp_tip, isGroup(item) || isFreeGroup(item))
        .setGone(R.id.ll_item_cp_count, !isFreeGroup(item))
        .setGone(R.id.tv_item_cp_free_combination, isFreeGroup(item))
        .setGone(R.id.tv_item_cp_activity, item.getActivity_id() != 0)
        .setGone(R.id.tv_item_cp_edit, item.getActivity_id() == 0)
        .setGone(R.id.tv_item_cp_common, !Constant.isCashShoppingCard() && item.getActivity_id() == 0 && mCategoryId >= -1)
        .setGone(R.id.ll_item_cp_member_tip, !TextUtils.isEmpty(item.getCash_product_type()))
        .setGone(R.id.iv_item_cp_member_tip_card, !TextUtils.isEmpty(item.getCash_product_type())
            && item.getCash_product_type().contains("1"))
        .setGone(R.id.iv_item_cp_member_tip_drug, !TextUtils.isEmpty(item.getCash_product_type())
            && item.getCash_product_type().contains("2"))
        .setGone(R.id.iv_item_cp_member_tip_use, !TextUtils.isEmpty(item.getCash_product_type())
            && item.getCash_product_type().contains("3"))
        .setImageResource(R.id.iv_item_cp_tip, item.getActivity_kind() == 9
            ? R.drawable.icon_cash_tip_appointment : R.drawable.question_mark)
        .addOnClickListener(R.id.ll_item_cp_member_tip)
        .addOnClickListener(R.id.iv_item_cp_avatar)
        .addOnClickListener(R.id.fl_item_cp_tip)
        .addOnClickListener(R.id.rl_item_cp_add)
        .addOnClickListener(R.id.tv_item_cp_count)
        .addOnClickListener(R.id.rl_item_cp_minus)
        .addOnClickListener(R.id.tv_item_cp_free_combination)
        .addOnClickListener(R.id.tv_item_cp_activity)
        .addOnClickListener(R.id.tv_item_cp_edit)
        .addOnClickListener(R.id.tv_item_cp_common);

    // Hidden on every bind, so a recycled row keeps no tags from a previous product; only isOther
    // rows turn it back on.
    RecyclerView recyclerView = helper.getView(R.id.rv_item_cp_discount_info);
    recyclerView.setVisibility(View.GONE);
    if (isOther(item)) {
      // A new wrapping row layout and a new tag adapter are created on each bind of an eligible
      // row.
      FlexboxLayoutManager managerInfo = new FlexboxLayoutManager(mContext);
      managerInfo.setFlexWrap(FlexWrap.WRAP);
      managerInfo.setFlexDirection(FlexDirection.ROW);
      managerInfo.setAlignItems(AlignItems.STRETCH);
      recyclerView.setVisibility(View.VISIBLE);
      recyclerView.setLayoutManager(managerInfo);
      CashProductActivityInfoTagAdapter adapter = CashProductActivityInfoTagAdapter.newInstance(item.getActivity_infos());
      adapter.bindToRecyclerView(recyclerView);
    }
  }

  private void initAvatar(BaseViewHolder helper, ProductListInfo.ProductsBean item) {
    String url = item.getHead_image() != null ? item.getHead_image().getImage_url() : "";
    // The image is decoded at 45dp square, center-cropped, then given 5-pixel rounded corners on
    // all sides.
    GlideApp.with(mContext)
        .load(url)
        .dontAnimate()
        .placeholder(R.drawable.goods_default)
        .error(R.drawable.goods_default)
        .override(DensityUtil.dip2px(mContext, 45),
            DensityUtil.dip2px(mContext, 45))
        .transforms(new CenterCrop(),
            new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
        .into((ImageView) helper.getView(R.id.iv_item_cp_avatar));
  }

  /**
   * No product id with a positive activity id counts as a group; together with isFreeGroup, this
   * decides whether the tip view shows.
   */
  private boolean isGroup(ProductListInfo.ProductsBean item) {
    return item.getProduct_id() == 0 && item.getActivity_id() > 0;
  }

  /**
   * Only combination_type 1 counts. Such rows swap the count controls for the free-combination
   * button.
   */
  private boolean isFreeGroup(ProductListInfo.ProductsBean item) {
    return (item.getCombination_type() == 1);
  }

  /**
   * True only for plain products with no activity and a non-empty activity info list, which are
   * the only rows given the tag list.
   */
  private boolean isOther(ProductListInfo.ProductsBean item) {
    return (item.getProduct_id() > 0 && item.getActivity_id() == 0
        && item.getActivity_infos() != null && !item.getActivity_infos().isEmpty());
  }

  /**
   * Finds the view at the position through the layout manager, so an off-screen position gives
   * null and nothing happens. The cast requires each item root to be a SwipeMenuLayout.
   */
  public void closeSwipe(int position) {
    if (getRecyclerView() != null && getRecyclerView().getLayoutManager() != null) {
      final SwipeMenuLayout itemView = (SwipeMenuLayout) getRecyclerView().getLayoutManager().findViewByPosition(position);
      if (itemView != null) {
        itemView.smoothClose();
      }
    }
  }

}
