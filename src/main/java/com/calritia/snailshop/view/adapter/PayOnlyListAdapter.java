/*
 * Binds one payment record per row: the pay way name, the amount, the subject, the client order
 * number and the creation time.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SqbOrderBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import static com.calritia.snailshop.R.id.*;

public class PayOnlyListAdapter extends BaseQuickAdapter<SqbOrderBean, BaseViewHolder> {

    public PayOnlyListAdapter(List<SqbOrderBean> data) {
        super(R.layout.item_pay_only, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SqbOrderBean item) {
        // total_amount arrives as a string and is divided by 100, so "1234" shows as 12.34. A null
        // or empty value gives 0, while non-numeric text makes parseDouble throw.
        double mPrice = !TextUtils.isEmpty(item.getTotal_amount()) ? Double.parseDouble(item.getTotal_amount()) / 100 : 0;
        helper.setText(tv_item_po_title, item.getPayway_name())
                .setText(tv_item_po_price, mContext.getString(R.string.rmb_tag) + NumberUtils.saveTwo(mPrice))
                .setText(tv_item_po_mark, item.getSubject())
                .setText(tv_item_po_order_num, "单号：" + item.getClient_sn())
                .setText(tv_item_po_time, "时间：" + DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getCreated()));
    }
}
