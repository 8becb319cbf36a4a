/*
 * Shows one HomeIconBean per row, putting its name in the text view and loading its drawable into
 * the header image through Glide.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.HomeIconBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class MarketManagerAdapter extends BaseQuickAdapter<HomeIconBean, BaseViewHolder> {

    public MarketManagerAdapter(List<HomeIconBean> data) {
        super(R.layout.item_market_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeIconBean item) {
        helper.setText(R.id.tv_item_mm_name, item.getName());
        // goods_default serves as both the placeholder and the error image, and dontAnimate sets
        // the result without a transition.
        GlideApp.with(mContext).load(item.getDrawable())
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_item_mm_header));

    }
}
