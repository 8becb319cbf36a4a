/*
 * Binds each product of a group-buy preview, showing its name with its specification in
 * parentheses. Its image loads with the default goods drawable as placeholder and error fallback.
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

/**
 * 拼团详情拼团商品适配器
 */
public class FgPreviewProductAdapter extends BaseQuickAdapter<FightGroupBean.ProductsBean, BaseViewHolder> {

    /**
     * Name and specification each pass through getString before they are joined, so a null part
     * shows as empty text.
     */
    @Override
    protected void convert(BaseViewHolder helper, FightGroupBean.ProductsBean item) {
        // Name "A" with specification "B" shows as "A(B)", and two null parts give "()".
        helper.setText(R.id.tv_item_fgp_product_name, DefaultUtil.getString(item.getName()) + "(" + DefaultUtil.getString(item.getSpecifications()) + ")");
        // 加载头像
        GlideApp.with(mContext).load(item.getImage() + "").placeholder(R.drawable.goods_default).error(R.drawable.goods_default).into((ImageView) helper.getView(R.id.iv_item_fgp_product_avatar));
    }

    public FgPreviewProductAdapter(List<FightGroupBean.ProductsBean> data) {
        super(R.layout.item_fgp_product, data);
    }
}
