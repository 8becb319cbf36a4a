/*
 * Binds scratch cards into item_scratch_card rows, showing each card's name, a plus marker and a
 * rounded header image loaded with Glide.
 */
package com.calritia.snailshop.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ScratchCardBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ScratchCardAdapter extends BaseQuickAdapter<ScratchCardBean, BaseViewHolder> {
    public ScratchCardAdapter(List<ScratchCardBean> dataList) {
        super(R.layout.item_scratch_card, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScratchCardBean item) {
        // setGone shows the plus icon only when plus_level is 1 and sets it GONE for any other
        // level.
        helper.setText(R.id.tv_itemScratchCard_name, item.getName())
                .setGone(R.id.iv_itemScratchCard_plus, item.getPlus_level() == 1);

        // CenterCrop runs before the 10-pixel rounded-corner transform, so the corners are cut
        // from the cropped image. The default poster covers both loading and failure.
        GlideApp.with(mContext).load(item.getImage_url()).placeholder(R.drawable.default_tv_box_poster)
                .error(R.drawable.default_tv_box_poster)
                .transform(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_itemScratchCard_header));
    }

}
