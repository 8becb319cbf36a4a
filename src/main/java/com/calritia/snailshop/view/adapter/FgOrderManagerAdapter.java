/*
 * Binds one row of the group-buy order management lists from a FgManagerOrderListBean.ListBean.
 * Each row shows a brand or self-built label, status, group name, receiver, amount paid, creation
 * time and image. BaseQuickAdapter inflates the layout named in the constructor and calls convert
 * for each bound row.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FgManagerOrderListBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

/**
 * 拼团订单管理适配器,包括全部拼团订单和推荐拼团订单
 */
public class FgOrderManagerAdapter extends BaseQuickAdapter<FgManagerOrderListBean.ListBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, FgManagerOrderListBean.ListBean item) {
        // A nonzero brand id shows the brand name and 0 shows "自建". The amount paid goes through
        // saveTwo, and the creation stamp is formatted as yyyy-MM-dd HH:mm.
        helper.setText(R.id.tv_item_fg_order_manager_brand, item.getBrand_id() != 0 ? DefaultUtil.getString(item.getBrand_name()) : "自建")
                .setText(R.id.tv_item_fg_order_manager_status, DefaultUtil.getString(item.getStatus_name()))
                .setText(R.id.tv_item_fg_order_manager_name, DefaultUtil.getString(item.getPin_name()))
                .setText(R.id.tv_item_fg_order_manager_user, String.format("收货人:%s", item.getMember_name()))
                .setText(R.id.tv_item_fg_order_manager_price, String.format("实付款：¥%s", NumberUtils.saveTwo(item.getActual_price())))
                .setText(R.id.tv_item_fg_order_manager_date, DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getCreated()));

        // 加载头像
        GlideApp.with(mContext).load(item.getPin_image() + "").placeholder(R.drawable.goods_default).error(R.drawable.goods_default).override(DensityUtil.dip2px(mContext, 60.0F)).into((ImageView) helper.getView(R.id.iv_item_fg_order_manager_avatar));
    }

    public FgOrderManagerAdapter(List<FgManagerOrderListBean.ListBean> data) {
        super(R.layout.item_fg_order_manager, data);
    }
}
