/*
 * Fills a ranked clerk list in one of three modes chosen by mType: sales, card top-up or balance
 * top-up. convert dispatches each row to the setter for the current mode. Each setter writes the
 * rank, name, amount and commission using two-decimal formatting.
 */
package com.calritia.snailshop.view.adapter;

import androidx.annotation.Nullable;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ClerkCentimeterBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.shop.common.util.UserHelper;

import java.util.List;

import static com.calritia.snailshop.R.id.*;

public class ClerkCentimeterAdapter extends BaseQuickAdapter<ClerkCentimeterBean.ListBean, BaseViewHolder> {

    /**
     * Mode constants accepted by setmType; any other value leaves rows unbound because convert
     * ignores it.
     */
    private final int TYPE_SALE = 1;
    private final int TYPE_CARD = 2;
    private final int TYPE_BALANCE = 3;
    /**
     * Defaults to the sales layout until setmType is called.
     */
    private int mType = TYPE_SALE;

    public ClerkCentimeterAdapter(@Nullable List<ClerkCentimeterBean.ListBean> data) {
        super(R.layout.item_clerk_centimeter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClerkCentimeterBean.ListBean item) {
        switch (mType) {
            case TYPE_SALE:
                setSale(helper, item);
                break;
            case TYPE_CARD:
                setCard(helper, item);
                break;
            case TYPE_BALANCE:
                setBalance(helper, item);
                break;
            default:
                break;
        }
    }

    private void setSale(BaseViewHolder helper, ClerkCentimeterBean.ListBean item) {
        // The rank is the layout position plus one, so the first row shows "1". The gross-profit
        // sub-line is only visible to store managers.
        helper.setText(tv_item_cc_number, String.valueOf(helper.getLayoutPosition() + 1))
                .setText(tv_item_cc_left, DefaultUtil.getString(item.getName()))
                .setText(tv_item_cc_center, String.format("销售 ¥%s", NumberUtils.saveTwo(item.getTotal_actual_price())))
                .setText(tv_item_cc_center_sub, String.format("毛利 ¥%s", NumberUtils.saveTwo(item.getTotal_gross_profit())))
                .setGone(tv_item_cc_center_sub, UserHelper.INSTANCE.isStoreManager())
                .setText(tv_item_cc_right, String.format("¥%s", NumberUtils.saveTwo(item.getTotal_commissions())));
    }

    /**
     * Card and balance rows use identical text and always hide the gross-profit line.
     */
    private void setCard(BaseViewHolder helper, ClerkCentimeterBean.ListBean item) {
        helper.setText(tv_item_cc_number, String.valueOf(helper.getLayoutPosition() + 1))
                .setText(tv_item_cc_left, DefaultUtil.getString(item.getName()))
                .setText(tv_item_cc_center, String.format("充值 ¥%s", NumberUtils.saveTwo(item.getTotal_actual_price())))
                .setGone(tv_item_cc_center_sub, false)
                .setText(tv_item_cc_right, String.format("¥%s", NumberUtils.saveTwo(item.getTotal_commissions())));
    }

    private void setBalance(BaseViewHolder helper, ClerkCentimeterBean.ListBean item) {
        helper.setText(tv_item_cc_number, String.valueOf(helper.getLayoutPosition() + 1))
                .setText(tv_item_cc_left, DefaultUtil.getString(item.getName()))
                .setText(tv_item_cc_center, String.format("充值 ¥%s", NumberUtils.saveTwo(item.getTotal_actual_price())))
                .setGone(tv_item_cc_center_sub, false)
                .setText(tv_item_cc_right, String.format("¥%s", NumberUtils.saveTwo(item.getTotal_commissions())));
    }

    /**
     * Does not refresh the list itself, so the caller must notify the adapter after changing the
     * mode.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }
}
