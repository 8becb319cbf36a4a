/*
 * Builds the tags for CashActivity entries and shows each entry's brief intro as a label in the
 * shared tag layout. newInstance keeps the first entry of each kind and sets kinds 5 and 9 aside.
 * It overwrites the brief intro of those set-aside entries with a fixed label and appends the last
 * of them at the end. convert only writes the intro text.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.SunMiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.shop.bean.CashActivity;

import java.util.ArrayList;
import java.util.List;

public class CashProductActivityTagAdapter extends BaseQuickAdapter<CashActivity, BaseViewHolder> {

  /**
   * Kind 5 and 9 entries are changed in place through setBrief_intro, so any other holder of those
   * objects sees the new text. Only the last such entry survives, and it always goes last. For
   * example, kinds [9, 2, 5] give [2, 5].
   */
  public static CashProductActivityTagAdapter newInstance(List<CashActivity> activityInfoList) {
    List<CashActivity> list = new ArrayList<>();
    CashActivity handInfo = null;

    if (!ArrayUtils.nullOrEmpty(activityInfoList)) {
      for (CashActivity info : activityInfoList) {
        if (info.getKind() == 5 || info.getKind() == 9) {
          info.setBrief_intro("参与套餐");
          handInfo = info;
          continue;
        }
        boolean contain = false;
        for (CashActivity activityInfo : list) {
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

    if (handInfo != null) {
      list.add(handInfo);
    }
    return new CashProductActivityTagAdapter(list);
  }

  /**
   * Private, so every instance goes through newInstance.
   */
  private CashProductActivityTagAdapter(List<CashActivity> data) {
    super(R.layout.item_cash_product_activity_info_tag, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, CashActivity item) {
    // The background is set on every bind, so a recycled view never keeps the other drawable.
    helper.setBackgroundRes(R.id.tv_item_product_act_info_tag, SunMiUtils.isSunMiT1()
        ? R.drawable.shape_sunmi_cash_tag : R.drawable.shape_text_tag_line_cc);
    helper.setText(R.id.tv_item_product_act_info_tag, DefaultUtil.getString(item.getBrief_intro()));
  }


}
