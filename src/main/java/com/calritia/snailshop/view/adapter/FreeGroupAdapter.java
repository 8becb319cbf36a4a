/*
 * Lists free-combination groups by name, each with a line giving how many products the group holds
 * and how many may be chosen.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FreeGroupAdapter extends BaseQuickAdapter<FreeCombinationBean, BaseViewHolder> {

    public FreeGroupAdapter(List<FreeCombinationBean> data) {
        super(R.layout.item_free_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeCombinationBean item) {
        // A null product list counts as 0 products. A group with 3 products and choice number 2
        // reads 3种商品任选2件.
        helper.setText(R.id.tv_item_fg_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_fg_tip, String.format("%s种商品任选%s件",
                        item.getMarketing_activity_product() != null ? item.getMarketing_activity_product().size() : 0,
                        item.getChoice_number()));
    }
}
