/*
 * Binds one row of a group-buy order detail list from a FgManagerOrderListBean.ListBean. Each row
 * shows the group name, whether the order was self-started or joined, the paid total, a
 * struck-through original price, the quantity and an image. The constructor supplies the row
 * layout and list, and BaseQuickAdapter calls convert once for each bound row.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FgManagerOrderListBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

/**
 * 拼团订单管理详情适配器
 */
public class FgOrderDetailAdapter extends BaseQuickAdapter<FgManagerOrderListBean.ListBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, FgManagerOrderListBean.ListBean item) {
        // Brand id 0 shows "自建" and any other value shows "参与"; a pay count of 3 shows as "x3".
        helper.setText(R.id.tv_item_fgo_detail_name, DefaultUtil.getString(item.getPin_name()))
                .setText(R.id.tv_item_fgo_detail_type, item.getBrand_id() == 0 ? "自建" : "参与")
                .setText(R.id.tv_item_fgo_detail_price, String.format("¥%s", NumberUtils.saveTwo((item.getPay_total()))))
                .setText(R.id.tv_item_fgo_detail_old_price, String.format("%.2f", item.getOrigin_price()))
                .setText(R.id.tv_item_fgo_detail_count, String.format("x%s", item.getPay_num()));

        ((TextView) helper.getView(R.id.tv_item_fgo_detail_old_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // 加载头像
        GlideApp.with(mContext).load(item.getPin_image() + "").placeholder(R.drawable.goods_default).error(R.drawable.goods_default).into((ImageView) helper.getView(R.id.iv_item_fgo_detail_avatar));
    }

    public FgOrderDetailAdapter(List<FgManagerOrderListBean.ListBean> data) {
        super(R.layout.item_fg_order_detail, data);
    }
}
