/*
 * Binds withdrawal records into the shared trade-record row layout, showing a review-status label,
 * the apply time as "yyyy-MM-dd HH:mm" and the amount. Row taps are routed through the base class
 * with the position.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.WithdrawalsRecordBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;

import java.util.List;

/**
 * 类名描述：提现记录适配器
 */

public class WithdrawalsRecordAdapter extends BaseRecycleAdapter<WithdrawalsRecordBean> {
    private List<WithdrawalsRecordBean> mList;
    private Context               mCotext;

    public WithdrawalsRecordAdapter(Context context, List<WithdrawalsRecordBean> datas) {
        super(context, datas);
        this.mList = datas;
        this.mCotext = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        WithdrawalsRecordBean item = mList.get(position);
        int status = item.getStatus();
        String name;
        // Status 1, -1 and 2 map to their labels; any other value leaves the name blank.
        switch (status) {
            case 1:
                name = "待审核";
                break;
            case -1:
                name = "审核未通过";
                break;
            case 2:
                name = "审核通过";
                break;
            default:
                name = "";
                break;
        }
        holder.setText(R.id.tv_tradeRecord_name, name);
        holder.setText(R.id.tv_tradeRecord_time, DataUtils
                .stampToDate("yyyy-MM-dd HH:mm", item.getApply_time()));
        // The amount is divided by 100 and rounded. A positive result gets a minus sign in front,
        // so 2500 becomes 25.0 and is shown with a leading "-". Zero and negative results get no
        // added sign.
        double amount = NumberUtils.roundTwo(item.getAmount() / 100.0);
        String money = amount > 0 ? "-"+NumberUtils.saveTwo(amount) : NumberUtils
                .saveTwo(amount);
        holder.setText(R.id.tv_tradeRecord_money, money);

        // The status view of the shared layout is left as inflated here; only TradeRecordAdapter
        // sets it.
        setViewClickListener(holder.getView(R.id.ll_tradeRecord_item), position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_trade_record;
    }


}
