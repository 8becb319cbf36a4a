/*
 * Binds CashProductEntity rows into the same item_cash_product layout used for product rows.
 * Member icons, the notice and the common-goods flag come from the optional cash_sku_data, and the
 * action buttons are chosen by the integer cash_product_type. The price is shown as the ready-made
 * price_desc, and group handling depends only on whether combination_data exists. Activities are
 * taken from sku data first, else spu data, and fill a nested CashProductActivityTagAdapter in a
 * Flexbox RecyclerView.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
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
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.shop.bean.CashActivity;
import com.snail.shop.bean.CashProductEntity;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CashProductV1Adapter extends BaseQuickAdapter<CashProductEntity, BaseViewHolder> {

  /**
   * Read on each bind; it defaults to 0, which passes the >= -1 check for the common-goods toggle.
   */
  private int mCategoryId;

  public CashProductV1Adapter(List<CashProductEntity> data) {
    super(R.layout.item_cash_product, data);
  }

  public void setCategoryId(int categoryId) {
    mCategoryId = categoryId;
  }

  @Override
  protected void convert(BaseViewHolder helper, CashProductEntity item) {
    initAvatar(helper, item);

    // These defaults apply when cash_sku_data is null: not common, no icons and no notice, so the
    // icon and notice views hide.
    int isCommonGoods = 0;
    String icons = "";
    String notice = "";
    if (item.getCash_sku_data() != null) {
      isCommonGoods = item.getCash_sku_data().is_common_goods();
      icons = DefaultUtil.getString(item.getCash_sku_data().getMember_icons());
      notice = item.getCash_sku_data().getNotice();
    }

    // In this BaseViewHolder, setGone(id, flag) shows the view when flag is true. Product type 1
    // uses the total-stock labels, and service items show the absolute stock as a service count.
    // The activity button shows only for type 2, while the edit and common buttons show only for
    // type 0; the common button also requires a non-shopping-card mode and a category id of at
    // least -1. Each digit 1, 2 or 3 in the icon string shows one member icon.
    helper.setText(R.id.tv_item_cp_name, DefaultUtil.getString(item.getName()))
        .setText(R.id.tv_item_cp_count, NumberUtils.saveInt(item.getChooseCount()))
        .setText(R.id.tv_item_cp_stock, item.is_server() != 1
            ? String.format("%s:%s",
            item.getCash_product_type() == 1 ? "总库存" : "库存",
            NumberUtils.saveInt(item.getStock()))
            : String.format("%s:%s",
            item.getCash_product_type() == 1 ? "总服务次数" : "服务次数",
            NumberUtils.saveInt(Math.abs(item.getStock()))))
        .setText(R.id.tv_item_cp_price, item.getPrice_desc())
        .setText(R.id.tv_item_cp_common, isCommonGoods == 1 ? "取消常用" : "设置常用")
        .setText(R.id.tv_item_cp_notice, DefaultUtil.getString(notice))
        .setGone(R.id.tv_item_cp_notice, !TextUtils.isEmpty(notice))
        .setGone(R.id.tv_item_cp_count, item.getChooseCount() != 0)
        .setGone(R.id.rl_item_cp_minus, item.getChooseCount() != 0)
        .setGone(R.id.fl_item_cp_tip, isGroup(item) || isFreeGroup(item))
        .setGone(R.id.ll_item_cp_count, !isToChooseType(item))
        .setGone(R.id.tv_item_cp_free_combination, isToChooseType(item))
        .setGone(R.id.tv_item_cp_activity, item.getCash_product_type() == 2)
        .setGone(R.id.tv_item_cp_edit, item.getCash_product_type() == 0)
        .setGone(R.id.tv_item_cp_common, !Constant.isCashShoppingCard() && item.getCash_product_type() == 0 && mCategoryId >= -1)
        .setGone(R.id.ll_item_cp_member_tip, !TextUtils.isEmpty(icons))
        .setGone(R.id.iv_item_cp_member_tip_card, icons.contains("1"))
        .setGone(R.id.iv_item_cp_member_tip_drug, icons.contains("2"))
        .setGone(R.id.iv_item_cp_member_tip_use, icons.contains("3"))
        .setImageResource(R.id.iv_item_cp_tip, item.getCombination_data() != null
            && item.getCombination_data().getKind() == 9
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

    // Hidden on every bind, so a recycled row shows no tags from a previous product unless this
    // row has activities.
    RecyclerView recyclerView = helper.getView(R.id.rv_item_cp_discount_info);
    recyclerView.setVisibility(View.GONE);

    // Returns null when there are no activities, which the next check covers.
    List<CashActivity> infoList = otherActivity(item);
    if (ArrayUtil.isNotNullAndEmpty(infoList)) {
      FlexboxLayoutManager managerInfo = new FlexboxLayoutManager(mContext);
      managerInfo.setFlexWrap(FlexWrap.WRAP);
      managerInfo.setFlexDirection(FlexDirection.ROW);
      managerInfo.setAlignItems(AlignItems.STRETCH);
      recyclerView.setVisibility(View.VISIBLE);
      recyclerView.setLayoutManager(managerInfo);
      // newInstance rewrites the brief intro of kind 5 and 9 activities on the entity's own
      // objects, and it does this again on every bind.
      CashProductActivityTagAdapter adapter = CashProductActivityTagAdapter.newInstance(infoList);
      adapter.bindToRecyclerView(recyclerView);
    }
  }

  private void initAvatar(BaseViewHolder helper, CashProductEntity item) {
    // The head image here is a plain URL string; it is decoded at 45dp, center-cropped and given
    // 5-pixel rounded corners.
    String url = item.getHead_image() != null ? item.getHead_image() : "";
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
   * Any combination data counts as a group and shows the tip view. A combination kind of 9 picks
   * the appointment icon.
   */
  private boolean isGroup(CashProductEntity item) {
    return item.getCombination_data() != null;
  }

  /**
   * Only combination_type 1 counts as a free group.
   */
  private boolean isFreeGroup(CashProductEntity item) {
    return (item.getCombination_data() != null && item.getCombination_data().getCombination_type() == 1);
  }

  /**
   * Rows that need a choice before they can be added are free combinations or any item with spu
   * data. Such rows show the free-combination button instead of the count controls.
   */
  private boolean isToChooseType(CashProductEntity item) {
    return isFreeGroup(item) || item.getCash_spu_data() != null;
  }

  /**
   * Sku activities take priority even when spu also has some. An empty or missing sku list falls
   * back to spu, and the method gives null when neither has any.
   */
  private List<CashActivity> otherActivity(CashProductEntity item) {
    if (item.getCash_sku_data() != null && ArrayUtil.isNotNullAndEmpty(item.getCash_sku_data().getActivities())) {
      return item.getCash_sku_data().getActivities();
    } else if (item.getCash_spu_data() != null && ArrayUtil.isNotNullAndEmpty(item.getCash_spu_data().getActivities())) {
      return item.getCash_spu_data().getActivities();
    }
    return null;
  }

  /**
   * Only a visible row can be closed; an off-screen position gives a null view and nothing
   * happens. The item root must be a SwipeMenuLayout.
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
