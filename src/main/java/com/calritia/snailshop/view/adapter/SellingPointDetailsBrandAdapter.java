/*
 * Fills each brand-library row with the brand name and its logo, which Glide loads into the row's
 * background image view with goods_default as placeholder and error image.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class SellingPointDetailsBrandAdapter extends BaseQuickAdapter<BrandBean.ListBean, BaseViewHolder> {


    public SellingPointDetailsBrandAdapter(List<BrandBean.ListBean> data) {
        super(R.layout.item_brand_library, data);
    }

    /**
     * getLogo() goes to Glide unchanged, without appending an empty string, so a null logo reaches
     * Glide as a null model.
     */
    @Override
    protected void convert(BaseViewHolder helper, BrandBean.ListBean item) {
        // 品牌名称
        helper.setText(R.id.tv_item_brand_library_name, DefaultUtil.getString(item.getName()));
        // 品牌logo
        GlideApp.with(mContext).load(item.getLogo()).placeholder(R.drawable.goods_default).error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_brand_library_bg));
    }
}
