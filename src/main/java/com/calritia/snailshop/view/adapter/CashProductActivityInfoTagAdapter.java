/*
 * Builds the activity tags for one product row, one text label per entry in
 * item_cash_product_activity_info_tag. newInstance filters and deduplicates the entries before the
 * private constructor hands the list to BaseQuickAdapter. BaseQuickAdapter then calls convert for
 * each row, and convert picks the label text by kind. The tiered kinds 6 and 8 are passed to
 * helpers that join all their tiers into one string.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ActivityInfoBean;
import com.calritia.snailshop.bean.TierBugGiftEntity;
import com.calritia.snailshop.bean.TierDiscountEntity;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class CashProductActivityInfoTagAdapter extends BaseQuickAdapter<ActivityInfoBean, BaseViewHolder> {

  /**
   * Keeps only the first entry of each kind, in input order, and drops kinds 5 and 9. For example,
   * kinds [2, 5, 2, 8] give [2, 8], holding the first kind-2 entry. A null or empty input gives an
   * empty adapter. The duplicate check scans the kept list for every entry.
   */
  public static CashProductActivityInfoTagAdapter newInstance(List<ActivityInfoBean> activityInfoList) {
    List<ActivityInfoBean> list = new ArrayList<>();
    if (!ArrayUtils.nullOrEmpty(activityInfoList)) {
      for (ActivityInfoBean info : activityInfoList) {
        if (info.getKind() == 5 || info.getKind() == 9) {
          continue;
        }
        boolean contain = false;
        for (ActivityInfoBean activityInfo : list) {
          if (info.getKind() == activityInfo.getKind()) {
            contain = true;
            break;
          }
        }
        if (!contain) {
          list.add(info);
        }
      }
    }
    return new CashProductActivityInfoTagAdapter(list);
  }

  /**
   * Private, so every instance goes through the filtering in newInstance.
   */
  private CashProductActivityInfoTagAdapter(List<ActivityInfoBean> data) {
    super(R.layout.item_cash_product_activity_info_tag, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ActivityInfoBean item) {
    // The background is set on every bind, so a recycled view never keeps the other drawable.
    helper.setBackgroundRes(R.id.tv_item_product_act_info_tag, SunMiUtils.isSunMiT1()
        ? R.drawable.shape_sunmi_cash_tag : R.drawable.shape_text_tag_line_cc);
    // A kind with no case leaves the label text unchanged.
    switch (item.getKind()) {
      case 1:
        helper.setText(R.id.tv_item_product_act_info_tag, "可用券");
        break;
      case 2:
        helper.setText(R.id.tv_item_product_act_info_tag, String.format("满%s减%s",
            NumberUtils.saveTwo(item.getCondition_value()),
            NumberUtils.saveTwo(item.getDiscount())));
        break;
      case 3:
        helper.setText(R.id.tv_item_product_act_info_tag, "有赠");
        break;
      case 4:
        helper.setText(R.id.tv_item_product_act_info_tag, "限时" + NumberUtils.saveTwo(item.getDiscount()) + "折");
        break;
      case 6:
        syncBuyGiftTier(helper, item);
        break;
      case 7:
        // The condition value is formatted as an integer and the discount with one decimal, while
        // kinds 2 and 4 use two decimals.
        helper.setText(R.id.tv_item_product_act_info_tag, String.format("第%s件%s折",
            NumberUtils.saveInt(item.getCondition_value()),
            NumberUtils.saveOne(item.getDiscount())));
        break;
      case 8:
        syncLadderDiscount(helper, item);
        break;
    }
  }

  /**
   * Each tier is written with a one-character separator in front, and substring(1) strips the
   * first one. So tiers (2,1) and (5,3) give two joined entries with no leading separator. A null
   * or empty tier list sets empty text.
   */
  private void syncBuyGiftTier(BaseViewHolder helper, ActivityInfoBean item) {
    if (ArrayUtil.isNotNullAndEmpty(item.getTier_buy_gift_list())) {
      StringBuilder sb = new StringBuilder();
      for (TierBugGiftEntity entity : item.getTier_buy_gift_list()) {
        sb.append(String.format("、买%s送%s", entity.getTier(), entity.getNum()));
      }
      helper.setText(R.id.tv_item_product_act_info_tag, sb.substring(1));
    } else {
      helper.setText(R.id.tv_item_product_act_info_tag, "");
    }
  }

  /**
   * Uses the same joining as syncBuyGiftTier, but each discount goes through NumberUtil.trim0
   * instead of being formatted raw.
   */
  private void syncLadderDiscount(BaseViewHolder helper, ActivityInfoBean item) {
    if (ArrayUtil.isNotNullAndEmpty(item.getTier_list())) {
      StringBuilder sb = new StringBuilder();
      for (TierDiscountEntity entity : item.getTier_list()) {
        sb.append(String.format("、满%s件%s折", entity.getTier(), NumberUtil.trim0(entity.getDiscount())));
      }
      helper.setText(R.id.tv_item_product_act_info_tag, sb.substring(1));
    } else {
      helper.setText(R.id.tv_item_product_act_info_tag, "");
    }
  }

}
