/*
 * Fills ranking rows with each consumed product's name, its use count followed by 次, and its image
 * loaded through Glide.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MemberAnalysisBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class VipProductRankAdapter extends BaseQuickAdapter<MemberAnalysisBean.ConsumptionStatisticsBean.ProductsBean, BaseViewHolder> {
    public VipProductRankAdapter(List<MemberAnalysisBean.ConsumptionStatisticsBean.ProductsBean> data) {
        super(R.layout.item_vip_product_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberAnalysisBean.ConsumptionStatisticsBean.ProductsBean item) {
        // Concatenating with "" turns a null name or image into the text "null" rather than
        // passing null on. The placeholder shows while the image loads, and the default drawable
        // replaces a failed load.
        holder.setText(R.id.tv_item_vpr_name, item.getProduct_name() + "")
                .setText(R.id.tv_item_vpr_num, item.getNumber() + "次");
        //商品头像
        GlideApp.with(mContext)
                .load(item.getProduct_image() + "")
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) holder.getView(R.id.iv_item_vpr_avatar));
    }
}
