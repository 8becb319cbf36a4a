/*
 * Binds rows for stocking chosen products: name, category and specs, chosen count, in and out
 * prices, cloud category and first logo. Each editable part is registered for child clicks, so the
 * host reacts to add, reduce, price, delete and category taps and then refreshes the row from the
 * changed bean.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class CloudProductStorageAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    public CloudProductStorageAdapter(List<ProductBean> data) {
        super(R.layout.item_cloud_product_storage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        // The name is limited to 12 by DefaultUtil.getCenterMaxLengthText, and a missing cloud
        // category shows the not-chosen label. The count controls are shown only when is_server is
        // not 1.
        helper.setText(R.id.tv_item_cps_name, DefaultUtil.getCenterMaxLengthText(item.getName(), 12))
                .setText(R.id.tv_item_cps_type, String.format("%s %s", item.getCategory_name(), item.getSpecifications()))
                .setText(R.id.tv_item_cps_count, item.getChooseCount() + "").setText(R.id.tv_item_cps_in_price, NumberUtils.saveTwo(item.getIn_price()))
                .setText(R.id.tv_item_cps_out_price, NumberUtils.saveTwo(item.getOut_price()))
                .setText(R.id.tv_item_cps_category_tip, "商品分类：")
                .setText(R.id.tv_item_cps_category_name, DefaultUtil.getString(item.getCloud_category_name(), "暂未选择"))
                .addOnClickListener(R.id.iv_item_cps_add)
                .addOnClickListener(R.id.tv_item_cps_count)
                .addOnClickListener(R.id.iv_item_cps_reduce)
                .addOnClickListener(R.id.tv_item_cps_in_price)
                .addOnClickListener(R.id.tv_item_cps_out_price)
                .addOnClickListener(R.id.tv_item_cps_delete)
                .addOnClickListener(R.id.ll_item_cps_category)
                .setGone(R.id.ll_item_cps_count, item.getIs_server() != 1);
        // With no logos the default drawable is set directly instead of starting a Glide load.
        if (item.getLogos() != null && item.getLogos().size() > 0) {
            GlideApp.with(mContext)
                    .load(item.getLogos().get(0))
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .into((ImageView) helper.getView(R.id.iv_item_cps_avatar));
        } else {
            helper.setImageResource(R.id.iv_item_cps_avatar, R.drawable.goods_default);
        }
    }
}
