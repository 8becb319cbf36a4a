/*
 * Adapts a list of PointMsg records for a RecyclerView, one row per points change. Each row shows
 * the mark or a dash, the created timestamp as date and minutes, and the amount. The sign is
 * flipped for display: an amount containing "-" is shown with "+" in orange, and any other
 * non-empty amount is shown with "-" in light grey. The decimal part is cut off in both cases.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.PointMsg;
import com.calritia.snailshop.utils.DataUtils;

import java.util.ArrayList;

/**
 * @Description:积分记录的adapter
 */

public class PointRecordAdapter extends RecyclerView.Adapter<PointRecordAdapter.ViewHolder> {

    private Context context;
    private ArrayList<PointMsg> pointMsgList;

    public PointRecordAdapter(Context context, ArrayList<PointMsg> pointMsgList) {
        this.context = context;
        this.pointMsgList = pointMsgList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_point_record, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PointMsg pointMsg = pointMsgList.get(position);
        String mark = pointMsg.getMark();
        // A null or empty mark shows "——" so the row never shows stale text.
        if (mark != null && !pointMsg.getMark().equals("")) {
            holder.tv_pointRecord_type.setText(pointMsg.getMark());
        } else {
            holder.tv_pointRecord_type.setText("——");
        }

        String created = pointMsg.getCreated();
        // created is formatted with "yyyy年MM月dd日 HH:mm", which gives date plus hour and minute.
        String time = DataUtils.stampToDate("yyyy年MM月dd日 HH:mm", created);
        holder.tv_pointRecord_time.setText(time);

        String use_integral = pointMsg.getUse_integral();
        if (use_integral != null && !use_integral.equals("")) {
            // Example: "-20.50" splits into "" and "20.50", takes "20.50" and cuts it at the dot
            // to "20", then shows "+20" in orange. If nothing follows the dash, the length check
            // leaves no empty and the text is just "+".
            if (use_integral.contains("-")) {
                String[] split = use_integral.split("-");
                String no = (split.length > 1) ? split[1] : "";
                if (no.contains(".")) {
                    no = no.substring(0, no.indexOf("."));
                }
                holder.tv_pointRecord_record.setText("+" + no);
                holder.tv_pointRecord_record.setTextColor(context.getResources().getColor(R.color.Orange));
            } else {
                // Example: "15.8" is cut to "15" and shown as "-15" in light grey. The decimals
                // are dropped, not rounded.
                if (use_integral.contains(".")) {
                    use_integral = use_integral.substring(0, use_integral.indexOf("."));
                }
                holder.tv_pointRecord_record.setText("-" + use_integral);
                holder.tv_pointRecord_record.setTextColor(context.getResources().getColor(R.color.light_gray));
            }
        } else {
            // A null or empty amount shows "——" in grey. Each branch sets the colour because
            // holders are reused and would otherwise keep the previous row's colour.
            holder.tv_pointRecord_record.setText("——");
            holder.tv_pointRecord_record.setTextColor(context.getResources().getColor(R.color.light_gray));
        }
    }

    @Override
    public int getItemCount() {
        return pointMsgList.size();
    }

    /**
     * Looks up the three text views once per holder, so binding never has to search the layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_pointRecord_type, tv_pointRecord_time, tv_pointRecord_record;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tv_pointRecord_type = (TextView) itemView.findViewById(R.id.tv_pointRecord_type);
            this.tv_pointRecord_time = (TextView) itemView.findViewById(R.id.tv_pointRecord_time);
            this.tv_pointRecord_record = (TextView) itemView.findViewById(R.id.tv_pointRecord_record);
        }
    }
}
