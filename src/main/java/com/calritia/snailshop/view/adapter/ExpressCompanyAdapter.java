/*
 * Binds each express company to a one-line row showing its name.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ExpressCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExpressCompanyAdapter extends BaseQuickAdapter<ExpressCompanyBean.ListBean, BaseViewHolder> {


    public ExpressCompanyAdapter(List<ExpressCompanyBean.ListBean> data) {
        super(R.layout.item_express_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressCompanyBean.ListBean item) {
        // The name is set as it comes, with no DefaultUtil default as the other adapters here use.
        helper.setText(R.id.tv_item_express_company_name, item.getName());
    }
}
