/*
 * Binds home category tiles: each ActivityBean's description becomes the label and its image URL
 * becomes a rounded square icon.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ActivityBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TvBoxHomeCategoryAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

    public TvBoxHomeCategoryAdapter(List<ActivityBean> data) {
        super(R.layout.item_tv_box_home_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        //名称
        helper.setText(R.id.tv_item_tv_box_home_category, DefaultUtil.getString(item.getDesc()));

        //图标
        initIcon(helper, DefaultUtil.getString(item.getImage()));
    }

    private void initIcon(BaseViewHolder helper, String url) {
        // Icons load at 45 by 45 dp, with the goods placeholder shown while loading and on error.
        // The corner radius 10 is given in raw pixels, not converted from dp like the size, so the
        // rounding looks smaller on denser screens.
        GlideApp.with(mContext).load(url).dontAnimate()
                .placeholder(R.drawable.goods_default).error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 45), DensityUtil.dip2px(mContext, 45))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(10,
                        0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_tv_box_home_category));
    }
}
