/*
 * Lists chain stores with the days left on each store's plus membership, and shows 0 days when a
 * store has no plus data.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChainOpenStoreAdapter extends BaseQuickAdapter<ShopsBean.StoreShopBean, BaseViewHolder> {

    public ChainOpenStoreAdapter(List<ShopsBean.StoreShopBean> data) {
        super(R.layout.item_chain_open_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopsBean.StoreShopBean item) {
        helper.setText(R.id.tv_item_cos_tip, DefaultUtil.getString(item.getStore_name()));
        ShopsBean.StoreShopBean.ShopPlusBean bean = item.getPlus();
        if (bean != null) {
            // The gap between over_time and sys_timed is divided by 60, 60 and 24, which treats
            // both values as seconds. For example, a gap of 172800 gives 2 days.
            helper.setText(R.id.tv_item_cos_value,
                    String.format("剩余%s天", NumberUtils.saveInt(((bean.getOver_time() - bean.getSys_timed()) / 60 / 60 / 24))));
        } else {
            helper.setText(R.id.tv_item_cos_value, "剩余0天");
        }

    }
}
