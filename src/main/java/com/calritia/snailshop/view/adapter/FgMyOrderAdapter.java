/*
 * Binds each order to a row with brand, status, title, price, item count, creation time and
 * product image. Rows that lack profit or pin info take a blank branch that also resets the image,
 * so a recycled row keeps nothing from its previous item.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FgOrderListBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class FgMyOrderAdapter extends BaseQuickAdapter<FgOrderListBean.ListBean, BaseViewHolder> {


    public FgMyOrderAdapter(List<FgOrderListBean.ListBean> data) {
        super(R.layout.item_fg_my_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FgOrderListBean.ListBean item) {
        // A row without profit or pin info is shown blank with the default image. Every field
        // below reads pin info.
        if (item.getShop_order_profit() == null || item.getPin_info() == null) {
            helper.setText(R.id.tv_item_fg_my_order_brand, "")
                    .setText(R.id.tv_item_fg_my_order_status, "")
                    .setText(R.id.tv_item_fg_my_order_name, "")
                    .setText(R.id.tv_item_fg_my_order_price, "")
                    .setText(R.id.tv_item_fg_my_order_count, "")
                    .setText(R.id.tv_item_fg_my_order_date, "");
            // The pending Glide load for this view is cleared before the default image is set, so
            // an image requested by an earlier bind cannot arrive later and cover it.
            GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.iv_item_fg_my_order_avatar));
            helper.setImageResource(R.id.iv_item_fg_my_order_avatar, R.drawable.goods_default);
            return;
        }
        helper.setText(R.id.tv_item_fg_my_order_brand, DefaultUtil.getString(item.getPin_info().getBrand_name()))
                .setText(R.id.tv_item_fg_my_order_status, DefaultUtil.getString(item.getStatus_name()))
                .setText(R.id.tv_item_fg_my_order_name, DefaultUtil.getString(item.getPin_info().getTitle()))
                .setText(R.id.tv_item_fg_my_order_price, String.format("¥%s", NumberUtils.saveTwo(item.getPin_info().getPin_price())))
                .setText(R.id.tv_item_fg_my_order_count, String.format("共%s件", item.getPin_info().getShop_current_num()))
                .setText(R.id.tv_item_fg_my_order_date, DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getCreated()));
        GlideApp.with(mContext)
                .load(item.getPin_info().getImage() + "")
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 60.0F))
                .into((ImageView) helper.getView(R.id.iv_item_fg_my_order_avatar));

    }
}
