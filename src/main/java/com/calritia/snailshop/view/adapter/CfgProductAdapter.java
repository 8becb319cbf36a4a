/*
 * Lists the products attached to a group-buy setting. Each row shows the product name with its
 * specifications in parentheses and its image, and taps on the delete control are forwarded as a
 * child click.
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

public class CfgProductAdapter extends  BaseQuickAdapter<FightGroupBean.ProductsBean, BaseViewHolder> {

    public CfgProductAdapter(List<FightGroupBean.ProductsBean> data) {
        super(R.layout.item_cfg_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FightGroupBean.ProductsBean item) {
        // The name and specifications each pass through DefaultUtil.getString before being joined,
        // giving text shaped like "name (spec)".
        helper.setText(R.id.tv_cfg_product_name, (DefaultUtil.getString(item.getName()) + " (" + DefaultUtil.getString(item.getSpecifications()) + ")"))
                .addOnClickListener(R.id.fl_cfg_product_del);
        // The image is loaded without a fixed size or transformation, with goods_default shown
        // while loading and on failure. The "" + prefix keeps a null path from reaching Glide as
        // null.
        GlideApp.with(mContext)
                .load("" + item.getImage())//对象路径
                .placeholder(R.drawable.goods_default)//占位图
                .error(R.drawable.goods_default)//错误图片
                .into((ImageView) helper.getView(R.id.iv_cfg_product_avatar));
    }
}
