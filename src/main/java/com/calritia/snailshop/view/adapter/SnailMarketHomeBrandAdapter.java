/*
 * Shows at most ten brands, each with a name and a circular logo loaded by Glide.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class SnailMarketHomeBrandAdapter extends BaseQuickAdapter<BrandInfo, BaseViewHolder> {

    public SnailMarketHomeBrandAdapter(List<BrandInfo> list) {
        super(R.layout.item_snail_market_home_brand, list);
    }

    @Override
    public int getItemCount() {
        // Caps the rows at ten: with 25 brands only the first 10 appear, and with 3 all 3 do.
        // super.getItemCount also counts any header, footer or empty views the base adapter adds,
        // so those count toward the cap.
        return Math.min(10, super.getItemCount());
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandInfo item) {
        helper.setText(R.id.tv_item_smhb_name, DefaultUtil.getString(item.getName()));
        // The logo is decoded at 45 dp square converted to pixels, about 90 px at density 2.0,
        // then cropped to a circle. Animation is turned off for the load.
        GlideApp
                .with(mContext)
                .load(item.getLogo())
                .placeholder(R.drawable.default_icon_cir)
                .error(R.drawable.default_icon_cir)
                .override(DensityUtil.dip2px(mContext, 45), DensityUtil.dip2px(mContext, 45))
                .dontAnimate()
                .circleCrop()
                .into((ImageView) helper.getView(R.id.iv_item_smhb_avatar));
    }
}
