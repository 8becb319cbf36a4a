/*
 * Binds each scratch-card prize to a row showing its running number, its name, its quantity
 * written as x followed by total_number, and its image.
 */
package com.calritia.snailshop.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ScratchCardPublishBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class PublishPrizeAdapter extends BaseQuickAdapter<ScratchCardPublishBean.PrizesBean, BaseViewHolder> {

    /**
     * Every row uses the single item_publish layout.
     */
    public PublishPrizeAdapter(List<ScratchCardPublishBean.PrizesBean> data) {
        super(R.layout.item_publish, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScratchCardPublishBean.PrizesBean item) {
        // The prize number comes from the row's position after the header, not from the item, and
        // is 1-based. The first row reads 奖品1.
        holder.setText(R.id.tv_publish_prizeNumber, String.format("奖品%s", holder.getLayoutPosition() - getHeaderLayoutCount() + 1))
                .setText(R.id.tv_publish_name, item.getPrize_name())
                .setText(R.id.tv_publish_playNumber, String.format("x%s", item.getTotal_number()));
        // The goods_default drawable shows while the image loads and stays when the load fails.
        GlideApp.with(mContext).load(item.getImage_url())
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default).into((ImageView) holder.getView(R.id.iv_publish_header));
    }
}
