/*
 * Binds a list of records to a StickyListHeaders list, with one row per record and rows grouped
 * under a date header. getView fills each row in one of two ways: as a member row (gender icon,
 * member name, orange type label) or as a walk-in row (placeholder name, default icon and colors).
 * It then shows the record's amount under 实收 and the amount plus give_number under 实充. getHeaderId
 * turns each record's day string into a timestamp, so records of the same day share one header,
 * and getHeaderView labels that header with the day, weekday and member count. The list given to
 * the constructor is stored by reference, not copied.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.AmountSpendingMsg;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;

import java.text.ParseException;
import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class AmountAndSpendingAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context context;
    private OnMyItemClickListener listener;
    /**
     * The constructor replaces this empty list with the caller's list, so every getter and view
     * method reads the caller's list, and changes the caller makes show up on the next bind.
     */
    private ArrayList<AmountSpendingMsg> amountSpendingMsg = new ArrayList<AmountSpendingMsg>();

    public AmountAndSpendingAdapter(Context context, ArrayList<AmountSpendingMsg> amountSpendingMsg) {
        this.context = context;
        this.amountSpendingMsg = amountSpendingMsg;
    }

    @Override
    public int getCount() {
        return amountSpendingMsg.size();
    }

    @Override
    public Object getItem(int position) {
        return amountSpendingMsg.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as its id, so ids shift whenever records are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; its child views are looked up
        // once and kept in the tag for later binds.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_amount_spending, parent, false);

            viewHolder.iv_amountspending_head = (ImageView) convertView.findViewById(R.id.iv_amountspending_head);
            viewHolder.tv_amountspending_name = (TextView) convertView.findViewById(R.id.tv_amountspending_name);
            viewHolder.tv_amountspending_type = (TextView) convertView.findViewById(R.id.tv_amountspending_type);
            viewHolder.tv_amountspending_outprice = (TextView) convertView.findViewById(R.id.tv_amountspending_outprice);
            viewHolder.tv_amountspending_actual = (TextView) convertView.findViewById(R.id.tv_amountspending_actual);
            // These colors are read right after inflation, before any bind changes them, so they
            // hold the layout's own colors that the walk-in branch later restores.
            viewHolder.nameDefaultColors = viewHolder.tv_amountspending_name.getTextColors();
            viewHolder.typeDefaultColors = viewHolder.tv_amountspending_type.getTextColors();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A record counts as a member record only when it has member info with a non-null name;
        // anything else falls to the walk-in branch.
        if (amountSpendingMsg.get(position).getMemberMsg() != null && amountSpendingMsg.get(position).getMemberMsg().getName() != null) {
            // A sex value of "1" picks the boy icon; every other value picks the girl icon.
            if (amountSpendingMsg.get(position).getMemberMsg().getSex().equals("1")) {
                viewHolder.iv_amountspending_head.setImageDrawable(context.getResources().getDrawable(R.drawable.on_vip_boy));
            } else {
                viewHolder.iv_amountspending_head.setImageDrawable(context.getResources().getDrawable(R.drawable.on_vip_girl));
            }
            viewHolder.tv_amountspending_name.setText(amountSpendingMsg.get(position).getMemberMsg().getName());
            viewHolder.tv_amountspending_name.setTextColor(context.getResources().getColor(R.color.blackText));
            viewHolder.tv_amountspending_type.setText("会员");
            viewHolder.tv_amountspending_type.setText("会员");
            viewHolder.tv_amountspending_type.setTextColor(context.getResources().getColor(R.color.Orange));
        } else {
            // Name, icon, type and text colors are all overwritten here, so a recycled member row
            // does not keep the previous member's text, colors or picture.
            viewHolder.tv_amountspending_name.setText("- -");
            viewHolder.tv_amountspending_name.setTextColor(viewHolder.nameDefaultColors);
            viewHolder.tv_amountspending_type.setTextColor(viewHolder.typeDefaultColors);
            viewHolder.iv_amountspending_head.setImageDrawable(context.getResources().getDrawable(R.drawable.shanke_header));
            viewHolder.tv_amountspending_type.setText("散客");
        }
        // Both amounts are strings parsed as doubles. For example, amount "100" and give_number
        // "20" give actual 120.0 for the 实充 label, while 100.0 goes to the 实收 label. A null or
        // non-numeric string throws here.
        double amount = Double.parseDouble(amountSpendingMsg.get(position).getAmount());
        double give_number = Double.parseDouble(amountSpendingMsg.get(position).getGive_number());
        double actual = amount + give_number;
        viewHolder.tv_amountspending_outprice.setText("实收:" + NumberUtils.saveOne(amount));
        viewHolder.tv_amountspending_actual.setText("实充:" + NumberUtils.saveOne(actual));

        return convertView;
    }

    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent) {
        HeaderView headerView;
        if (convertView == null) {
            headerView = new HeaderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_order_header, parent, false);
            headerView.tv_orderheader_data = (TextView) convertView.findViewById(R.id.tv_orderheader_data);
            headerView.tv_orderheader_num = (TextView) convertView.findViewById(R.id.tv_orderheader_num);

            convertView.setTag(headerView);
        } else {
            headerView = (HeaderView) convertView.getTag();
        }
        // The header text is the day and week of the record at this position, joined by three
        // spaces, plus that record's member count followed by 人.
        headerView.tv_orderheader_data.setText(amountSpendingMsg.get(position).getDay() + "   " + amountSpendingMsg.get(position).getWeek());
        headerView.tv_orderheader_num.setText(amountSpendingMsg.get(position).getMemberCount() + "人");
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The day is parsed with the yyyy-MM-dd pattern and turned into a timestamp string, which
        // becomes the header id. Equal days give equal ids, and StickyListHeaders puts one header
        // over each run of adjacent rows that share an id, so same-day records need to sit next to
        // each other. If parsing fails, the stack trace is printed and time stays null, which
        // Long.parseLong rejects with a NumberFormatException.
        String time = null;
        try {
            time = DataUtils.dateToStamp("yyyy-MM-dd", amountSpendingMsg.get(position).getDay());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Long.parseLong(time);
    }

    public interface OnMyItemClickListener {
        void onMyItemClick(int position, Object data);

        void onMyItemLongClick(int position, Object data);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds one row's child views, found once at inflation, and the name and type labels' original
     * color lists used to reset recycled rows.
     */
    public class ViewHolder {
        private TextView tv_amountspending_type;
        private TextView tv_amountspending_actual;
        private TextView tv_amountspending_outprice;
        private ImageView iv_amountspending_head;
        private TextView tv_amountspending_name;
        private ColorStateList nameDefaultColors;
        private ColorStateList typeDefaultColors;

    }

    public class HeaderView {
        private TextView tv_orderheader_data;
        private TextView tv_orderheader_num;
    }


}
