/*
 * Binds feature entries with a name, a tip and a Glide-loaded icon, dimming the icon of the row at
 * layout position 2.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketTopFeatureBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class MarketSquareTopFeaturesAdapter extends BaseQuickAdapter<MarketTopFeatureBean, BaseViewHolder> {

    public MarketSquareTopFeaturesAdapter(List<MarketTopFeatureBean> data) {
        super(R.layout.item_market_square_top_features, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketTopFeatureBean item) {
        helper.setText(R.id.tv_item_mstf_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_mstf_tip, DefaultUtil.getString(item.getTip()))
        ;

        ImageView icon = helper.getView(R.id.iv_item_mstf_icon);

        // getLayoutPosition counts every row in the RecyclerView, so header rows placed ahead
        // shift which item gets dimmed. The else branch restores full alpha 255, because a
        // recycled icon would otherwise keep the 123 from an earlier bind.
        if (helper.getLayoutPosition() == 2) {
            icon.setImageAlpha(123);
        } else {
            icon.setImageAlpha(255);
        }

        GlideApp.with(mContext)
                .load(item.getIcon())
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .dontAnimate()
                .into(icon);
    }
}
