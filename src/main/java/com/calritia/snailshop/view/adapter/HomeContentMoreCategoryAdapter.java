/*
 * Lists extra home content categories by name, keeping no selection state.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CofFilterBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeContentMoreCategoryAdapter extends BaseQuickAdapter<CofFilterBean, BaseViewHolder> {

    public HomeContentMoreCategoryAdapter(List<CofFilterBean> data) {
        super(R.layout.item_home_content_more_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CofFilterBean item) {
        // The hot badge is visible only when is_hot equals 1, and any other value hides it.
        helper.setText(R.id.tv_item_hcmc_name, DefaultUtil.getString(item.getName()))
                .setGone(R.id.iv_item_hcmc_hot, item.getIs_hot() == 1);
    }
}
