/*
 * Binds each product to a row with its name, its specification in parentheses and an image loaded
 * through Glide.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FightGroupBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class FgDetailProductAdapter extends BaseQuickAdapter<FightGroupBean.ProductsBean, BaseViewHolder> {

    public FgDetailProductAdapter(List<FightGroupBean.ProductsBean> data) {
        super(R.layout.item_fgd_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FightGroupBean.ProductsBean item) {
        // The default is applied to name and specification before they are concatenated, so a
        // null part appears as empty text inside the label.
        helper.setText(R.id.tv_item_fgd_product_name, DefaultUtil.getString(item.getName()) + "(" + DefaultUtil.getString(item.getSpecifications()) + ")");
        GlideApp.with(mContext)
                .load(item.getImage()+"")
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_fgd_product_avatar));
    }
}
