/*
 * Binds received payments to rows showing the payment channel, the amount, the transaction id and
 * the time. It keeps its own reference to the list and context it hands to BaseRecycleAdapter and
 * reads each item from that list by position. Taps on a row's container go to the listener set
 * with setOnBindClickListener.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.View;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ReceivedMoneyBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;

import java.util.List;

public class ReceivedMoneyAdapter extends BaseRecycleAdapter<ReceivedMoneyBean> {

    private List<ReceivedMoneyBean> mList;
    private Context mContext;
    private OnBindClickListener mListener;

    public ReceivedMoneyAdapter(Context context, List<ReceivedMoneyBean> mList) {
        super(context, mList);
        this.mList = mList;
        this.mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        final ReceivedMoneyBean bean = mList.get(position);
        // Only the platform value wechat shows 微信支付; every other value shows 支付宝支付.
        holder.setText(R.id.tv_receivedMoney_way, bean.getPlatform().equals("wechat") ? "微信支付" : "支付宝支付");
        // The amount is in cents: 1234 gives ￥12.34.
        holder.setText(R.id.tv_receivedMoney_amount, "￥" + NumberUtils.roundTwo(bean.getAmount() / 100));
        // A missing transaction id shows as a dash.
        holder.setText(R.id.tv_receivedMoney_transaction, bean.getTransaction_id() == null ? "——" : bean.getTransaction_id());
        holder.setText(R.id.tv_receivedMoney_time, DataUtils.stampToDate("yyyy年MM月dd日 HH:mm", bean.getCreated()));
        holder.getView(R.id.ll_receviedMoney_contain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both the position and the bean, so the listener need not look the item up
                // again.
                mListener.onItemClick(position, bean);
            }
        });
    }

    public void setOnBindClickListener(OnBindClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_received_money;
    }

    public interface OnBindClickListener {
        void onItemClick(int position, ReceivedMoneyBean bean);
    }
}
