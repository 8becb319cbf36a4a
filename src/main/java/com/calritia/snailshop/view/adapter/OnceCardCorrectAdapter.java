/*
 * Renders one text line per card with its name and remaining balance.
 */
package com.calritia.snailshop.view.adapter;

import android.text.Html;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.OnceCardBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 矫正剩余可用次卡列表
 */

public class OnceCardCorrectAdapter extends BaseQuickAdapter<OnceCardBean, BaseViewHolder> {

    public OnceCardCorrectAdapter(List<OnceCardBean> data) {
        super(R.layout.item_once_card_correct, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnceCardBean item) {

        // The balance is rounded by NumberUtils.saveInt and passed through
        // StringUtils.changeColor. The whole string is then parsed by Html.fromHtml, so any markup
        // in it renders as styling instead of literal text.
        helper.setText(R.id.id_item_occ_card, Html.fromHtml(String.format("%s次卡剩余：%s", item.getCard_name(), StringUtils.changeColor(NumberUtils.saveInt(item.getBalance())))));
    }
}
