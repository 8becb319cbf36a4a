/*
 * Binds each prize of a scratch-card setup to a row, switching between a filled and an empty look
 * by the prize's name and total number, and loads its picture with center crop and rounded
 * corners. Every tap on the row's buttons is registered as a child click, so the owner's
 * BaseQuickAdapter child-click listener handles them. getTotalNumber sums the prize counts across
 * the whole data list.
 */
package com.calritia.snailshop.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ScratchCardPublishBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PrizeAdapter extends BaseQuickAdapter<ScratchCardPublishBean.PrizesBean, BaseViewHolder> {

    public PrizeAdapter(List<ScratchCardPublishBean.PrizesBean> data) {
        super(R.layout.item_prize, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScratchCardPublishBean.PrizesBean item) {
        // In this library setGone(id, flag) shows the view when flag is true and sets it GONE
        // otherwise. So a count of 0 shows ll_itemPrize_default instead of fl_itemPrize_prize, and
        // an empty name shows ll_itemPrize_add instead of ll_itemPrize_category.
        helper.setText(R.id.tv_itemPrize_name, DefaultUtil.getString(item.getPrize_name()))
                .setText(R.id.tv_itemPrize_number, NumberUtils.saveInt(item.getTotal_number()))
                .setGone(R.id.fl_itemPrize_prize, item.getTotal_number() != 0)
                .setGone(R.id.ll_itemPrize_default, item.getTotal_number() == 0)
                .setGone(R.id.ll_itemPrize_add, TextUtils.isEmpty(item.getPrize_name()))
                .setGone(R.id.ll_itemPrize_category, !TextUtils.isEmpty(item.getPrize_name()))
                .addOnClickListener(R.id.iv_itemPrize_delete)
                .addOnClickListener(R.id.ll_itemPrize_add)
                .addOnClickListener(R.id.ll_itemPrize_category)
                .addOnClickListener(R.id.tv_itemPrize_number)
                .addOnClickListener(R.id.iv_itemPrize_reduce)
                .addOnClickListener(R.id.iv_itemPrize_add)
                .addOnClickListener(R.id.ll_itemPrize_default);

        // The placeholder and the error image are the same drawable, so a missing or failing URL
        // still shows goods_default.
        GlideApp.with(mContext).load(item.getImage_url())
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .transform(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_itemPrize_header));

    }

    public long getTotalNumber() {
        // Sums into a long, and an empty list gives 0. For example, counts of 3, 0 and 5 give 8.
        long total = 0;
        for (ScratchCardPublishBean.PrizesBean prizesBean : mData) {
            total = total + prizesBean.getTotal_number();
        }
        return total;
    }
}
