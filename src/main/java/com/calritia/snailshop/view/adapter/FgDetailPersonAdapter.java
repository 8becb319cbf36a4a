/*
 * Binds each participant to a numbered row with name, amount paid and item count, plus a round
 * avatar. The avatar is decoded as a bitmap and handed to the target from CircleBitmapTarget.crate
 * rather than straight to the image view.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FgManagerOrderListBean;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class FgDetailPersonAdapter extends BaseQuickAdapter<FgManagerOrderListBean.ListBean, BaseViewHolder> {


    public FgDetailPersonAdapter(List<FgManagerOrderListBean.ListBean> data) {
        super(R.layout.item_fgd_person, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FgManagerOrderListBean.ListBean item) {
        // The number is the layout position followed by a dot, so the row at position 3 reads 3.
        helper.setText(R.id.tv_item_fgd_person_number, helper.getLayoutPosition() + ".")
                .setText(R.id.tv_item_fgd_person_name, DefaultUtil.getString(item.getMember_name()))
                .setText(R.id.tv_item_fgd_person_price, String.format("实付款：¥%s", NumberUtils.saveTwo(item.getActual_price())))
                .setText(R.id.tv_item_fgd_person_count, String.format("共拼%s件", item.getPay_num()));
        GlideApp.with(mContext)
                .asBitmap()
                .load(item.getWx_avatar() + "")
                .centerCrop()
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .fallback(R.drawable.goods_default)
                .into(CircleBitmapTarget.crate((ImageView) helper.getView(R.id.iv_item_fgd_person_avatar)));
    }
}
