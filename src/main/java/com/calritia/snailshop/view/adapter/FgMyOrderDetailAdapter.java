/*
 * Binds each product entry of an order to a row with title, current price, original price, item
 * count and image, with the original price drawn struck through.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FgOrderListBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class FgMyOrderDetailAdapter extends BaseQuickAdapter<FgOrderListBean.ListBean.PinInfoBean, BaseViewHolder> {

    public FgMyOrderDetailAdapter(List<FgOrderListBean.ListBean.PinInfoBean> data) {
        super(R.layout.item_fg_my_order_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FgOrderListBean.ListBean.PinInfoBean item) {
        helper.setText(R.id.tv_item_fgmo_detail_name, DefaultUtil.getString(item.getTitle()))
                .setText(R.id.tv_item_fgmo_detail_price, String.format("¥%s", NumberUtils.saveTwo(item.getPin_price())))
                .setText(R.id.tv_item_fgmo_detail_old_price, String.format("¥%s", NumberUtils.saveTwo(item.getOrigin_price())))
                .setText(R.id.tv_item_fgmo_detail_count, String.format("共拼%s件", NumberUtils.saveInt(item.getCurrent_num())));
        ((TextView) helper.getView(R.id.tv_item_fgmo_detail_old_price)).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        GlideApp.with(mContext)
                .load(item.getImage() + "")
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_fgmo_detail_avatar));
    }
}
