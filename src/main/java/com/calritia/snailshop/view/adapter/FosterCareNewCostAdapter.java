/*
 * Binds each foster-care consumption line: product name, price through saveTwo, and quantity
 * through saveInt prefixed with "x". It also shows the product image, or a default drawable when
 * there is none.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FosterCareCostBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

/**
 * 新的寄养消费记录
 */
public class FosterCareNewCostAdapter extends BaseQuickAdapter<FosterCareCostBean, BaseViewHolder> {

    public FosterCareNewCostAdapter(List<FosterCareCostBean> list) {
        super(R.layout.item_fcn_cost, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FosterCareCostBean item) {
        helper.setText(R.id.tv_item_fcn_cost_name, item.getProduct_name())
                .setText(R.id.tv_fcn_cost_price, NumberUtils.saveTwo(item.getPrice()))
                .setText(R.id.tv_fcn_cost_num, "x" + NumberUtils.saveInt(item.getNumber()));

        // A non-null image address is loaded with the default drawable as placeholder and error
        // fallback.
        if (item.getImg() != null) {
            GlideApp.with(mContext).load(item.getImg()).placeholder(R.drawable.goods_default).error(R.drawable.goods_default).into((ImageView) helper.getView(R.id.iv_item_fcn_cost_head));
        } else {
            // Clearing first cancels any load still pending for this recycled view, so an earlier
            // image cannot finish later and replace the default drawable set next.
            GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.iv_item_fcn_cost_head));
            helper.setImageResource(R.id.iv_item_fcn_cost_head, R.drawable.goods_default);
        }
    }
}
