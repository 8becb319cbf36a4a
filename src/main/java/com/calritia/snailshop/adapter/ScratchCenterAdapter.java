package com.calritia.snailshop.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ScratchCardBean;
import com.calritia.snailshop.bean.ScratchCardPublishBean;
import com.calritia.snailshop.utils.DataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class ScratchCenterAdapter extends BaseQuickAdapter<ScratchCardPublishBean, BaseViewHolder> {
    public ScratchCenterAdapter(List<ScratchCardPublishBean> dataList) {
        super(R.layout.item_scratch_center, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScratchCardPublishBean item) {
        ScratchCardBean card = item.getCard();
        // A publish entry without a card still binds its own fields; its name is left empty and the
        // image falls back to the placeholder.
        // Status -1 means the card is already off the shelf: the button reads 已下架 with the off_ed
        // background. Any other status shows 下架 as an action. The created stamp is formatted as
        // yyyy/MM/dd.
        helper.setText(R.id.tv_itemScratchCenter_name, card == null ? "" : String.format("%s刮刮卡", card.getName()))
                .setText(R.id.tv_itemScratchCenter_create, String.format("创建时间：%s", DataUtils.stampToDate("yyyy/MM/dd",item.getCreated())))
                .setText(R.id.tv_itemScratchCenter_off, item.getStatus() == -1 ? "已下架" : "下架")
                .setText(R.id.tv_itemScratchCenter_join, String.format("%s人", item.getPlay_number_real()))
                .setText(R.id.tv_itemScratchCenter_awards, String.format("%s人", item.getHit_prize_number()))
                .setBackgroundRes(R.id.tv_itemScratchCenter_off, item.getStatus() == -1 ? R.drawable.textboder_off_ed : R.drawable.textboder_off)
                .addOnClickListener(R.id.tv_itemScratchCenter_off)
                .addOnClickListener(R.id.tv_scratchCenter_show)
                .addOnClickListener(R.id.ll_itemScratchCenter_contain);

        GlideApp.with(mContext).load(card == null ? null : card.getImage_url()).placeholder(R.drawable.preparing)
                .error(R.drawable.preparing)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.iv_itemScratchCenter_header));
    }

}
