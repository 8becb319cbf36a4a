/*
 * Binds cash-out log rows from the order's status, payment way, creation time and total amount.
 * The status sets three things together: the title from getTitleResIs, a strike-through on the
 * amount, and the amount's colour. Status 0 shows a grey, struck-through amount, and every other
 * status shows the amount unstruck in the theme colour.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SqbOrderBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SqbLogsAdapter extends BaseQuickAdapter<SqbOrderBean, BaseViewHolder> {

    public SqbLogsAdapter(List<SqbOrderBean> data) {
        super(R.layout.item_sqb_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SqbOrderBean item) {

        helper.setImageResource(R.id.iv_item_sqb_log_pay, getPayWayIcon(item.getPayway_name()))
                .setText(R.id.tv_item_sqb_log_title, getTitleResIs(item.getSqb_status()))
                .setText(R.id.tv_item_sqb_log_date, DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getCreated()))
                .setText(R.id.tv_item_sqb_log_price, "+"+ NumberUtils.secondToYuan(item.getTotal_amount()));

        TextView tv_price = helper.getView(R.id.tv_item_sqb_log_price);
        // Setting the flags to 0 for other statuses clears a strike-through left on a reused view.
        tv_price.getPaint().setFlags(item.getSqb_status() == 0 ? Paint.STRIKE_THRU_TEXT_FLAG : 0);	//中划线
        tv_price.setTextColor(ContextCompat.getColor(mContext, item.getSqb_status() == 0 ? R.color.color_99 : R.color.color_theme));
    }

    private int getTitleResIs(int status) {
        @StringRes int i;
        // Status 0, 1 and 2 map to their own strings, and any other status falls back to
        // default_data.
        switch (status) {
            case 0:
                i = R.string.sqb_logs_cash_failed;
                break;
            case 1: //提现成功
                i = R.string.sqb_logs_cash_sucess;
                break;
            case 2: // 拒绝，已退款
                i = R.string.sqb_logs_cash_has_refund;
                break;
            default:
                i = R.string.default_data;
        }
        return i;
    }

    private int getPayWayIcon(String payWay) {
        // A null name is mapped to "" because a switch on a null String throws. Names other than
        // the two literals get goods_default as the icon.
        switch (payWay == null ? "" : payWay) {
            case "微信" :
                return R.drawable.pay_icon;

            case "支付宝" :
                return R.drawable.pay_icon_ail;

            default:
                return R.drawable.goods_default;
        }
    }
}
