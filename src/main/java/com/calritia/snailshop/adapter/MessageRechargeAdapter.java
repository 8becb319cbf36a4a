/*
 * Renders a list of recharge options, each showing its description on a rounded card. The card's
 * solid colour cycles through three values by row position. Taps on a row's choose button go to
 * one registered listener with the row position. The click handler calls the listener directly, so
 * setOnMyItemClickListener has to be called before any choose button is tapped. Rows are recycled
 * through a holder kept in the view's tag.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.MessageMsg;

import java.util.ArrayList;

public class MessageRechargeAdapter extends BaseAdapter {

    private ArrayList<MessageMsg> messageMsgList;
    private Context context;
    private OnMyItemClickListener listener;
    /**
     * Card colours are taken in turn by row position, so with three entries the pattern repeats
     * every three rows.
     */
    private int[] colorAll = new int[]{0xFF32C296, 0xFF107378, 0xFF054159};
    /**
     * Rewritten on every bind and read only within that same bind.
     */
    private int colorIndex = 0;

    public MessageRechargeAdapter(Context context, ArrayList<MessageMsg> messageMsgList) {
        this.context = context;
        this.messageMsgList = messageMsgList;
    }

    @Override
    public int getCount() {
        return messageMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_recharge, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_messageRecharge_number = convertView.findViewById(R.id.tv_messageRecharge_number);
            viewHolder.tv_messageRecharge_choose = convertView.findViewById(R.id.tv_messageRecharge_choose);
            viewHolder.ll_messageRecharge_contain = convertView.findViewById(R.id.ll_messageRecharge_contain);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MessageMsg messageMsg = messageMsgList.get(position);
        viewHolder.tv_messageRecharge_number.setText(messageMsg.getDesc());
        // A new click handler is attached on every bind, so a recycled view reports the position
        // it now shows rather than the one it was created for.
        viewHolder.tv_messageRecharge_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(position);
            }
        });

        int[] colors = new int[2];
        // A row's colour follows its position (0, 1, 2, 0, …).
        colorIndex = position % colorAll.length;
        // Both gradient stops get the same colour, so the top-to-bottom gradient draws as one flat
        // colour; for position 4 the index is 4 % 3 = 1 and the card uses the second entry.
        colors[0] = colorAll[colorIndex];
        colors[1] = colorAll[colorIndex];

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);

        float radius = 20;
        // The eight values give the x and y radius for each of the four corners in turn, so every
        // corner gets the same 20 px rounding.
        float[] radiusAll = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        gradientDrawable.setCornerRadii(radiusAll);
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        // A new drawable is built on each bind, so a recycled row always gets the colour of its
        // current position.
        viewHolder.ll_messageRecharge_contain.setBackground(gradientDrawable);
        return convertView;
    }


    public class ViewHolder {

        private TextView tv_messageRecharge_number;
        private TextView tv_messageRecharge_choose;
        private LinearLayout ll_messageRecharge_contain;
    }

    /**
     * Callback for the choose button; it receives the row position of the tapped option.
     */
    public interface OnMyItemClickListener {
        void onClick(int position);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.listener = onMyItemClickListener;
    }
}
