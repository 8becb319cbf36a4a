/*
 * Binds price-ladder tiers into editable rows, each showing a numbered title, the quantity and a
 * yen-prefixed price. The quantity, price and delete views are child click targets, so the host
 * can edit or remove a tier.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductLadderBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MPMProductDetailLvAdapter extends BaseQuickAdapter<ProductLadderBean, BaseViewHolder> {
    public MPMProductDetailLvAdapter(List<ProductLadderBean> data) {
        super(R.layout.item_msm_product_detail_lv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductLadderBean item) {
        // The tier number is the layout position plus one, so the first row reads 阶梯1 and the
        // third reads 阶梯3.
        helper.setText(R.id.tv_msm_product_detail_lv_title, String.format("拿货数量（阶梯%s）", helper.getLayoutPosition() + 1))
                .setText(R.id.tv_msm_product_detail_lv_count, NumberUtils.saveInt(item.getNumber()))
                .setText(R.id.tv_msm_product_detail_lv_price, String.format("¥%s", NumberUtils.saveTwo(item.getOut_price())))
                .addOnClickListener(R.id.tv_msm_product_detail_lv_count)
                .addOnClickListener(R.id.tv_msm_product_detail_lv_price)
                .addOnClickListener(R.id.fl_msm_product_detail_lv_del);
    }
}
