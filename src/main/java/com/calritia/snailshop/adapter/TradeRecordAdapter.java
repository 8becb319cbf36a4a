/*
 * Binds each funds record into a row of the shared trade-record layout. A row shows the
 * description, the creation time as "yyyy-MM-dd HH:mm", a signed amount, a status label in
 * parentheses and an icon picked by the record's type code. The base class supplies the holder,
 * and each row's container is registered for clicks through setViewClickListener with its
 * position. mList is the same list given to the base constructor, so both read the same records.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.View;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.OrderFundsBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;

import java.util.List;

/**
 * 类 名：TradeRecordAdapter
 * 功能描述：交易记录适配器
 */
public class TradeRecordAdapter extends BaseRecycleAdapter<OrderFundsBean> {
    /**
     * Same list reference handed to the base adapter; positions passed to bindData index into it.
     */
    private List<OrderFundsBean> mList;
    private Context              mCotext;

    public TradeRecordAdapter(Context context, List<OrderFundsBean> datas) {
        super(context, datas);
        this.mList = datas;
        this.mCotext = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        OrderFundsBean orderFundsBean = mList.get(position);
        holder.setText(R.id.tv_tradeRecord_name, orderFundsBean.getBody());
        holder.setText(R.id.tv_tradeRecord_time, DataUtils
                .stampToDate("yyyy-MM-dd HH:mm", orderFundsBean.getCreated()));

        // The stored amount is divided by 100 and rounded to two places, so 1234 becomes 12.34 and
        // -500 becomes -5.0.
        double amount = NumberUtils.roundTwo(orderFundsBean.getAmount() / 100.0);
        // Zero and positive amounts get an explicit plus sign and negatives keep their own minus,
        // so 12.34 is shown as "+" followed by its formatted value.
        String money = amount >= 0 ? "+" + NumberUtils.saveTwo(amount) : NumberUtils
                .saveTwo(amount);
        holder.setText(R.id.tv_tradeRecord_money, money);
        // The status view is forced visible on every bind; WithdrawalsRecordAdapter inflates the
        // same layout without touching this view.
        holder.getView(R.id.tv_tradeRecord_status).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_tradeRecord_status, "(" + GetActualValues
                .getPayStatus(orderFundsBean.getStatus()) + ")");

        // Taps on the whole row are routed through the base class with this position.
        setViewClickListener(holder.getView(R.id.ll_tradeRecord_item), position);
        // The type code picks the row icon. Codes 3 and 5 share one drawable, as do 6 and 7, and
        // any code outside 1 to 11 leaves the image as it was.
        switch (mList.get(position).getForX()) {
            case 1://充值
                //判断支付方式
                String platform = orderFundsBean.getPlatform();
                // Only a non-null platform sets an icon: a value ending in "wechat" picks trade_wx
                // and any other value picks trade_ali.
                if (platform != null) {
                    holder.setImageDrawable(R.id.iv_tradeRecord_item, platform.endsWith("wechat") ?
                            R.drawable.trade_wx : R.drawable.trade_ali);
                }
                break;
            case 2://消费
                holder.setImageDrawable(R.id.iv_tradeRecord_item, R.drawable.trade_sw);
                break;
            case 3://税返回
                holder.setImageDrawable(R.id.iv_tradeRecord_item, R.drawable.trade_integral);
                break;
            case 4://转入
                holder.setImageDrawable(R.id.iv_tradeRecord_item, R.drawable.trade_balance);
                break;
            case 5://转出
                holder.setImageDrawable(R.id.iv_tradeRecord_item, R.drawable.trade_integral);
                break;
            case 6://提现
                holder.setImageDrawable(R.id.iv_tradeRecord_item, R.drawable.trade_fight_group);
                break;
            case 7:
                holder.setImageDrawable(R.id.iv_tradeRecord_item, R.drawable.trade_fight_group);
                break;
            case 8://进货
                holder.setImageDrawable(R.id.iv_tradeRecord_item, R.drawable.icon_purchase);
                break;
            case 9://小程序充值
                holder.setImageDrawable(R.id.iv_tradeRecord_item, R.drawable.icon_small_code_recharge);
                break;
            case 10://摆摊费用
                holder.setImageDrawable(R.id.iv_tradeRecord_item, R.drawable.icon_market);
                break;
            case 11://保证金
                holder.setImageDrawable(R.id.iv_tradeRecord_item, R.drawable.icon_apm_deposit);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_trade_record;
    }
}
