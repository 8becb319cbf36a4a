/*
 * Binds a member's recharge records to list rows, reusing row views through a ViewHolder kept as
 * the view's tag. Each row splits the created timestamp into a date and a time, maps the payWay
 * code to a payment name, and shows the clerk, or "店长" when the user type is "1". card_id then
 * chooses between a balance top-up and a count-card top-up.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.RechargeRecordMsg;
import com.calritia.snailshop.utils.DataUtils;

import java.util.ArrayList;

/**
 * 会员充值记录
 */
public class RechargeRecordAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<RechargeRecordMsg> rechargeRecordMsgList;

    public RechargeRecordAdapter(Context context, ArrayList<RechargeRecordMsg> rechargeRecordMsgList) {
        this.context = context;
        this.rechargeRecordMsgList = rechargeRecordMsgList;
    }

    @Override
    public int getCount() {
        return rechargeRecordMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return rechargeRecordMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view already carries its holder in the tag, so the lookups below run only
        // when a row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_record, null);

            viewHolder.tv_itemrechargerecord_name = (TextView) convertView.findViewById(R.id.tv_itemrechargerecord_name);
            viewHolder.tv_itemrechargerecord_years = (TextView) convertView.findViewById(R.id.tv_itemrechargerecord_years);
            viewHolder.tv_itemrechargerecord_hours = (TextView) convertView.findViewById(R.id.tv_itemrechargerecord_hours);
            viewHolder.tv_itemrechargerecord_count = (TextView) convertView.findViewById(R.id.tv_itemrechargerecord_count);
            viewHolder.tv_itemrechargerecord_moeny = (TextView) convertView.findViewById(R.id.tv_itemrechargerecord_moeny);
            viewHolder.tv_itemRechargeRecord_payWay = (TextView) convertView.findViewById(R.id.tv_itemRechargeRecord_payWay);
            viewHolder.tv_itemRechargeRecord_clerk = (TextView) convertView.findViewById(R.id.tv_itemRechargeRecord_clerk);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The same created value goes to DataUtils.stampToDate twice, once with a date pattern and
        // once with an hour-minute pattern.
        String time = rechargeRecordMsgList.get(position).getCreated();
        String years = DataUtils.stampToDate("yyyy-MM-dd", time);
        String hours = DataUtils.stampToDate("HH:mm", time);
        viewHolder.tv_itemrechargerecord_years.setText(years);
        viewHolder.tv_itemrechargerecord_hours.setText(hours);
        String payway = rechargeRecordMsgList.get(position).getPayWay();
        // A null payWay hides the label. Codes "1" to "4" set a payment name, and any other code
        // sets no text, so the reused label keeps its previous text.
        if (payway != null) {
            viewHolder.tv_itemRechargeRecord_payWay.setVisibility(View.VISIBLE);

            switch (payway) {
                case "1":
                    viewHolder.tv_itemRechargeRecord_payWay.setText("支付宝");
                    break;
                case "2":
                    viewHolder.tv_itemRechargeRecord_payWay.setText("微信支付");
                    break;
                case "3":
                    viewHolder.tv_itemRechargeRecord_payWay.setText("现金支付");
                    break;
                case "4":
                    viewHolder.tv_itemRechargeRecord_payWay.setText("刷卡支付");
                    break;
            }
        } else {
            viewHolder.tv_itemRechargeRecord_payWay.setVisibility(View.GONE);
        }
        String name = rechargeRecordMsgList.get(position).getClerkName();
        String type = rechargeRecordMsgList.get(position).getUserType();
        // A null user type leaves the clerk label as it was. Type "1" shows "店长" in place of the
        // clerk's name.
        if (type != null) {
            if (type.equals("1")) {
                name = "店长";
            }
            viewHolder.tv_itemRechargeRecord_clerk.setText(name);
        }
        String number = rechargeRecordMsgList.get(position).getNumber();
        String amount = rechargeRecordMsgList.get(position).getAmount();
        // card_id "0" is a balance top-up where number is the money, so "50" shows "¥ 50.0". Any
        // other card_id is a count-card top-up, shown as number + "次" with the money taken from
        // amount.
        if (rechargeRecordMsgList.get(position).getCard_id().equals("0")) {
            viewHolder.tv_itemrechargerecord_name.setText("会员");
            viewHolder.tv_itemrechargerecord_count.setText("");
            double numberValue = Double.parseDouble(number);
            viewHolder.tv_itemrechargerecord_moeny.setText("¥ " + numberValue);
        } else {
            viewHolder.tv_itemrechargerecord_name.setText("次卡充值");
            viewHolder.tv_itemrechargerecord_count.setText(number + "次");
            double amountValue = Double.parseDouble(amount);
            viewHolder.tv_itemrechargerecord_moeny.setText("¥ " + amountValue);
        }

        return convertView;
    }

    /**
     * Holds the seven row labels; it is kept in the row view's tag so getView can reuse it.
     */
    public class ViewHolder {
        private TextView tv_itemrechargerecord_name, tv_itemrechargerecord_years, tv_itemrechargerecord_hours,
                tv_itemrechargerecord_count, tv_itemrechargerecord_moeny, tv_itemRechargeRecord_payWay, tv_itemRechargeRecord_clerk;

    }
}
