/*
 * Binds each product as its name with its specifications in parentheses, plus an image loaded with
 * Glide.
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

import static com.calritia.snailshop.R.id.*;

public class PfgProductAdapter extends BaseQuickAdapter<FightGroupBean.ProductsBean, BaseViewHolder> {

    public PfgProductAdapter(List<FightGroupBean.ProductsBean> data) {
        super(R.layout.item_pfg_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FightGroupBean.ProductsBean item) {
        // Each part goes through DefaultUtil.getString before joining, so a null part does not
        // appear as the text "null".
        helper.setText(tv_pfg_product_name, DefaultUtil.getString(item.getName()) + " (" + DefaultUtil.getString(item.getSpecifications()) + ")");

        // getImage is passed through String.valueOf before loading. goods_default shows while the
        // image loads and again if the load fails.
        GlideApp.with(mContext).load(String.valueOf(item.getImage()))
                .placeholder(R.drawable.goods_default).error(R.drawable.goods_default)
                .into((ImageView) helper.getView(iv_pfg_product_avatar));

    }
}
