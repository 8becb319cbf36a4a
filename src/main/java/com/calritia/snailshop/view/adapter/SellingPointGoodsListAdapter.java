/*
 * Binds each goods category to a row that shows its name and an icon, which Glide loads from
 * getUrl() with goods_default as placeholder, error and fallback image.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SellingPointGoodsCategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

/**
 * 爆品好物-商品分类列表
 *
 */
public class SellingPointGoodsListAdapter extends BaseQuickAdapter<SellingPointGoodsCategoryBean, BaseViewHolder> {


    public SellingPointGoodsListAdapter(List<SellingPointGoodsCategoryBean> data) {
        super(R.layout.item_selling_point_goods, data);
    }

    /**
     * Appending "" turns a null URL into the string "null", so the request always has a non-null
     * model.
     */
    @Override
    protected void convert(BaseViewHolder helper, SellingPointGoodsCategoryBean item) {
        // 名称
        helper.setText(R.id.tv_item_selling_point_goods, item.getName());
        // icon
        GlideApp.with(mContext).load(item.getUrl() + "").error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default).fallback(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_selling_point_goods));


    }
}
