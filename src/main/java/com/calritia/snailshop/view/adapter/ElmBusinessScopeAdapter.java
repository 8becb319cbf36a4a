/*
 * Lists a shop's business categories. Each row has a title that depends on its position and a
 * value that joins up to three category levels. Taps on the value and on the delete view go to the
 * child-click listener.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ElmShopInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ElmBusinessScopeAdapter extends BaseQuickAdapter<ElmShopInfo.CategorysBean, BaseViewHolder> {
    public ElmBusinessScopeAdapter(List<ElmShopInfo.CategorysBean> data) {
        super(R.layout.item_elm_business_scope, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElmShopInfo.CategorysBean item) {
        // Position 0 is titled "经营范围", and later rows use their position number, so position 2
        // reads "第2辅营".
        helper.setText(R.id.tv_item_elm_bs_title, helper.getLayoutPosition() == 0 ? "经营范围" : String.format("第%s辅营", helper.getLayoutPosition()))
                .setText(R.id.tv_item_elm_bs_value, getBusinessString(item))
                .addOnClickListener(R.id.tv_item_elm_bs_value)
                .addOnClickListener(R.id.tv_item_elm_bs_del);
    }

    /**
     * Each non-empty level is prefixed with "/", and the leading slash is then dropped. For
     * example, levels "A", "" and "C" build "/A/C", which becomes "A/C(不可修改)". If all three levels
     * are empty, the result is "——".
     */
    private String getBusinessString(ElmShopInfo.CategorysBean categorysBean) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(categorysBean.getCategory1())) {
            sb.append("/");
            sb.append(categorysBean.getCategory1());
        }
        if (!TextUtils.isEmpty(categorysBean.getCategory2())) {
            sb.append("/");
            sb.append(categorysBean.getCategory2());
        }
        if (!TextUtils.isEmpty(categorysBean.getCategory3())) {
            sb.append("/");
            sb.append(categorysBean.getCategory3());
        }
        return TextUtils.isEmpty(sb) ? "——" : String.format("%s(不可修改)", sb.substring(1));
    }
}
