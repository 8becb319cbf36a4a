/*
 * Binds takeaway entries to cards that show a name, an order count, an order amount and a
 * background image. Entries whose status is not 1 show 暂未开通 in place of their figures.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.TakeawayBean;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class TakeawayHomeAdapter extends BaseQuickAdapter<TakeawayBean, BaseViewHolder> {

    public TakeawayHomeAdapter(List<TakeawayBean> data) {
        super(R.layout.item_takeaway_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeawayBean item) {
        // The amount is divided by 100.0 with Arith.div before formatting. For example, an amount
        // of 12345 becomes 123.45, and NumberUtils.saveTwo then formats it into the price text.
        helper.setText(R.id.tv_item_takeaway_home_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_takeaway_home_order_count, String.format("总订单%s单", item.getNumber()))
                .setText(R.id.tv_item_takeaway_home_order_price, String.format("订单金额¥%s", NumberUtils.saveTwo(Arith.div(item.getAmount(), 100.0))));
        // Any status other than 1 overwrites both texts set just above. Since both views are
        // written on every bind, a recycled card always shows the state of its current item.
        if (item.getStatus() != 1) {
            helper.setText(R.id.tv_item_takeaway_home_order_count, "暂未开通")
                    .setText(R.id.tv_item_takeaway_home_order_price, "");
        }

        GlideApp.with(mContext).load(item.getImage_url())
                .placeholder(R.drawable.default_tv_box_poster)
                .error(R.drawable.default_tv_box_poster)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_item_takeaway_home_bk));
    }
}
