/*
 * Shows foster-care tasks in a RecyclerView, one row per FosterTaskMsg, and lets the user open or
 * delete a task. onBindViewHolder picks a pet avatar from the sex and kind strings and fills in
 * the name, species and date fields. It then compares the end timestamp with the current time to
 * label the row as expired or to show the days left. A tap on the row goes to the registered
 * OnMyItemClickListener. A tap on the delete button stores the row position and opens a
 * RemindDialog; its confirm callback reaches entryCallBack, which calls deleteTask to send a
 * status update and, on code 0, drop the task from the list and refresh.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.FosterTaskMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.TaskHttp;
import com.calritia.snailshop.utils.DataUtils;
import com.daimajia.swipe.SwipeLayout;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * The adapter is its own RemindDialog callback, so the confirm button of each delete dialog comes
 * back to entryCallBack with that dialog's tag.
 */
public class FosterCareTaskAdapter extends RecyclerView.Adapter<FosterCareTaskAdapter.ViewHolder> implements RemindDialog.RemindDialogCallBack {

    /**
     * Must be set before any row is tapped, because the row click handler calls it directly.
     */
    private OnMyItemClickListener listener;

    private Context context;
    private LayoutInflater mInflater;

    /**
     * This is the caller's own list, kept by reference. deleteTask removes from it and binding
     * writes day texts into its items, so the caller sees both through getList.
     */
    private ArrayList<FosterTaskMsg> fosterTaskMsgList;

    private SwipeLayout swipeLayout;
    /**
     * Holds the position of the row whose delete button was tapped last. deleteTask reads it after
     * the dialog is confirmed, so a second delete tap before confirming replaces it.
     */
    private int choosePositon;

    public FosterCareTaskAdapter(ArrayList<FosterTaskMsg> fosterTaskMsgList, Context context) {
        this.context = context;
        this.fosterTaskMsgList = fosterTaskMsgList;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_foster_care_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        FosterTaskMsg fosterTaskMsg = fosterTaskMsgList.get(position);
        String sex = fosterTaskMsg.getCustomer_pet_sex();
        String customer_pet_kind = fosterTaskMsg.getCustomer_pet_kind();
        // Avatar rules: sex "2" gives female_cat unless the kind is null or contains "Dog", which
        // give female_dog. Any other non-null sex gives male_cat only when the kind contains
        // "cat", and male_dog otherwise. A null sex gives male_dog. The contains checks are
        // case-sensitive, so sex "2" with kind "dog" traces to female_cat.
        if (sex != null) {
            if (sex.equals("2")) {
                if (customer_pet_kind != null) {
                    if (customer_pet_kind.contains("Dog")) {
                        holder.iv_itemFosterCareTask_header.setImageDrawable(context.getResources().getDrawable(R.drawable.female_dog));
                    } else {
                        holder.iv_itemFosterCareTask_header.setImageDrawable(context.getResources().getDrawable(R.drawable.female_cat));
                    }
                } else {
                    holder.iv_itemFosterCareTask_header.setImageDrawable(context.getResources().getDrawable(R.drawable.female_dog));
                }
            } else {
                if (customer_pet_kind != null) {
                    if (customer_pet_kind.contains("cat")) {
                        holder.iv_itemFosterCareTask_header.setImageDrawable(context.getResources().getDrawable(R.drawable.male_cat));
                    } else {
                        holder.iv_itemFosterCareTask_header.setImageDrawable(context.getResources().getDrawable(R.drawable.male_dog));
                    }
                } else {
                    holder.iv_itemFosterCareTask_header.setImageDrawable(context.getResources().getDrawable(R.drawable.male_dog));
                }
            }
        } else {
            holder.iv_itemFosterCareTask_header.setImageDrawable(context.getResources().getDrawable(R.drawable.male_dog));
        }
        String name = fosterTaskMsg.getCustomer_pet_name();
        // A missing name or species shows "--" instead of an empty field.
        if (name != null) {
            holder.tv_itemFosterCareTask_name.setText(name);
        } else {
            holder.tv_itemFosterCareTask_name.setText("--");
        }
        String type = fosterTaskMsg.getCustomer_pet_species();
        if (type != null) {
            holder.tv_itemFosterCareTask_type.setText(type);
        } else {
            holder.tv_itemFosterCareTask_type.setText("--");
        }
        String action_time = DataUtils.stampToDate("yyyy/MM/dd", fosterTaskMsg.getAction_time());
        // The end time is parsed as an int for the comparison and also formatted for display.
        // parseInt throws NumberFormatException for text that is not a number or is out of int
        // range, and nothing here catches it.
        int end = Integer.parseInt(fosterTaskMsg.getEnd_time());
        String end_time = DataUtils.stampToDate("yyyy/MM/dd", fosterTaskMsg.getEnd_time());
        holder.tv_itemFosterCareTask_start.setText(action_time);
        holder.tv_itemFosterCareTask_end.setText(end_time);
        // The current time is formatted to a string and then parsed back to a stamp, so that it
        // can be compared with end in the same integer form.
        String now_time = DataUtils.getTime("yyyy/MM/dd HH:mm:ss");
        int now_timeStamp = 0;
        try {
            now_timeStamp = Integer.parseInt(DataUtils.dateToStamp("yyyy/MM/dd HH:mm:ss", now_time));
            // If end is earlier than now, the row shows the expired label. Otherwise it shows the
            // daysBetween text and also stores that text in the list item through setDayTime.
            // Items that are already expired keep whatever day text they held before.
            if (end < now_timeStamp) {
                holder.tv_itemFosterCareTask_time.setText("(已过期)");
            } else {
                String day = DataUtils.daysBetween(end, now_timeStamp);
                holder.tv_itemFosterCareTask_time.setText("(还有" + day + "过期)");
                fosterTaskMsgList.get(position).setDayTime(day);

            }
        } catch (ParseException e) {
            // On a ParseException the trace is only printed, and the time label keeps the text it
            // already had.
            e.printStackTrace();
        }
        holder.ll_itemFosterCareTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured at bind time, so the click reports that index and the item
                // found there in the list at the moment of the tap.
                listener.onMyItemClick(position, fosterTaskMsgList.get(position));
            }
        });
        holder.tv_delete_care.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog tag "删除" is the value entryCallBack matches to start the delete.
                choosePositon = position;
                new RemindDialog(context, "删除").setTitle("温馨提示").setTv_entry_dialog_text("确认删除").setTv_cancel_dialog_text("取消").setEntryColor(R.color.white_background).setCancelColor(R.color.white_background).setMid("是否删除 " + fosterTaskMsg.getCustomer_name() + " 的 " + fosterTaskMsg.getCustomer_pet_name() + "的寄养任务？").setCallBack(FosterCareTaskAdapter.this).showDialog();
                // The swipe menu is closed right away, so the row is back in its normal state
                // while the dialog is showing.
                holder.swipe_foster_care.quickClose();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so an item's id changes when the items before it are
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return fosterTaskMsgList.size();
    }

    @Override
    public void cancelCallBack(String tag) {

    }

    @Override
    public void entryCallBack(String tag) {
        // Only the delete tag is handled. Any other tag ends the switch with no action.
        switch (tag) {
            case "删除":
                deleteTask();
                break;
        }
    }

    private void deleteTask() {
        // Status "3" is sent together with CustomApp.shopId and this task's id.
        final FosterTaskMsg task = fosterTaskMsgList.get(choosePositon);
        TaskHttp.updateStatus(CustomApp.shopId, "3", task.getTask_id(), new ReListener(context) {
            @Override
            public void result(int code, Object result) {
                // The base result runs first. Only a code of 0 changes the list.
                super.result(code, result);
                if (code == 0) {
                    // Removes the task that was sent to the server, wherever it now sits.
                    fosterTaskMsgList.remove(task);
                    // notifyDataSetChanged rebinds every row, which also renews the position that
                    // each click handler captured.
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's views, found once when the row layout is inflated in onCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_itemFosterCareTask_header;
        private TextView tv_itemFosterCareTask_name;
        private TextView tv_itemFosterCareTask_type;
        private TextView tv_itemFosterCareTask_start;
        private TextView tv_itemFosterCareTask_end;
        private TextView tv_itemFosterCareTask_time;
        private LinearLayout ll_itemFosterCareTask;
        private TextView tv_delete_care;
        private SwipeMenuLayout swipe_foster_care;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_itemFosterCareTask_header = (ImageView) itemView.findViewById(R.id.iv_itemFosterCareTask_header);
            tv_itemFosterCareTask_name = (TextView) itemView.findViewById(R.id.tv_itemFosterCareTask_name);
            tv_delete_care = (TextView) itemView.findViewById(R.id.tv_delete_care);
            tv_itemFosterCareTask_type = (TextView) itemView.findViewById(R.id.tv_itemFosterCareTask_type);
            tv_itemFosterCareTask_start = (TextView) itemView.findViewById(R.id.tv_itemFosterCareTask_start);
            tv_itemFosterCareTask_end = (TextView) itemView.findViewById(R.id.tv_itemFosterCareTask_end);
            tv_itemFosterCareTask_time = (TextView) itemView.findViewById(R.id.tv_itemFosterCareTask_time);
            ll_itemFosterCareTask = (LinearLayout) itemView.findViewById(R.id.ll_itemFosterCareTask);
            swipe_foster_care = (SwipeMenuLayout) itemView.findViewById(R.id.swipe_foster_care);
        }
    }

    public interface OnMyItemClickListener {
        void onMyItemClick(int position, FosterTaskMsg fosterTaskMsg);
    }

    /**
     * Returns the live list, including the day texts written during binding.
     */
    public ArrayList<FosterTaskMsg> getList() {
        return fosterTaskMsgList;
    }
}
