/*
 * Shows a commission row's products, each with its name, order count and commission amount. The
 * list is capped at DEFAULT_COUNT rows until the owning row sets the load-all flag.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ClerkCommisssionBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClerkCommisssionProductAdapter extends BaseQuickAdapter<ClerkCommisssionBean.CommissionsBean.ProductBean, BaseViewHolder> {

    private final int DEFAULT_COUNT = 5;

    //是否加载全部
    private boolean mIsLoadAll;

    public ClerkCommisssionProductAdapter(List<ClerkCommisssionBean.CommissionsBean.ProductBean> data) {
        super(R.layout.itemclerk_commission_product, data);
    }

    @Override
    public int getItemCount() {
        // Lists of five or more show five rows unless load-all is set. For example, 8 products
        // give 5 rows, or 8 with load-all, while 3 products give 3 either way.
        if (mData.size() >= DEFAULT_COUNT) {
            if (mIsLoadAll) {
                return super.getItemCount();
            } else {
                return DEFAULT_COUNT;
            }
        } else {
            return super.getItemCount();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ClerkCommisssionBean.CommissionsBean.ProductBean item) {
        helper.setText(R.id.tv_item_cop_name, String.format("%sx%s", DefaultUtil.getMaxLengthText(item.getName(), 8), NumberUtils.saveInt(item.getOrder_number())))
                .setText(R.id.tv_item_cop_commission, String.format("提成金额：%s", NumberUtils.saveTwo(item.getAmount())));
    }

    /**
     * Changes only the count used on the next refresh, so the caller must notify the adapter
     * afterwards.
     */
    public void setmIsLoadAll(boolean mIsLoadAll) {
        this.mIsLoadAll = mIsLoadAll;
    }
}
