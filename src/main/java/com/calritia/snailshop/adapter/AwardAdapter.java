/*
 * Binds redemption-code rows for a BaseQuickAdapter list: code, prize name, an exchange button
 * whose text and background depend on whether used equals 1, and the WeChat nickname and avatar
 * loaded with Glide. Taps on the exchange button reach the adapter's child-click listener through
 * addOnClickListener.
 */
package com.calritia.snailshop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.AwardBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class AwardAdapter extends BaseQuickAdapter<AwardBean, BaseViewHolder> {
    public AwardAdapter(List<AwardBean> data) {
        super(R.layout.item_award, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AwardBean item) {
        // Any used value other than 1, including 0, shows the active exchange label and
        // background.
        helper.setText(R.id.tv_award_code, String.format("兑换码：%s", item.getCode()))
                .setText(R.id.tv_award_prize, String.format("奖品：%s", item.getPrize_name()))
                .setText(R.id.tv_award_exchange, item.getUsed() == 1 ? "已兑换" : "兑换")
                .setBackgroundRes(R.id.tv_award_exchange, item.getUsed() == 1 ? R.drawable.textboder_off_ed : R.drawable.textboder_off)
                .addOnClickListener(R.id.tv_award_exchange);
        // Without a wx_user, the name and avatar views are reset to empty.
        if (item.getWx_user() != null) {
            helper.setText(R.id.tv_award_name, String.format("微信昵称：%s", item.getWx_user().getNickname()));
            GlideApp.with(mContext).load(item.getWx_user().getHead_img_url()).placeholder(R.drawable.preparing).error(R.drawable.preparing).centerCrop()
                    .into((ImageView) helper.getView(R.id.iv_award_header));
        } else {
            helper.setText(R.id.tv_award_name, "");
            // Clearing cancels a pending Glide load for a recycled view, so an earlier avatar
            // cannot arrive over the placeholder.
            GlideApp.with(mContext).clear((View) helper.getView(R.id.iv_award_header));
            helper.setImageResource(R.id.iv_award_header, R.drawable.preparing);
        }
    }
}
