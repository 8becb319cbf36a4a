/*
 * Feeds a sticky-header list of SMS send records grouped by day. Each header shows the date, its
 * weekday and a count. Each row shows the send time and content, plus details that differ for
 * single and group sends. A row tap goes straight to the listener. The resend button first opens a
 * confirmation dialog with this adapter as its callback, and the tapped position waits in
 * choosePosition until the confirm callback reads it. Header and row views both keep their
 * data-binding object in the view tag, so recycled views skip inflation.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.MsgRecordBean;
import com.calritia.snailshop.databinding.ItemMessageRecordBinding;
import com.calritia.snailshop.databinding.ListviewOrderHeaderBinding;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.GetActualValues;
import com.snail.common.utils.NumberUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MessageRecordAdapter extends BaseAdapter implements StickyListHeadersAdapter, RemindDialog.RemindDialogCallBack {
    private final Context context;
    private final List<MsgRecordBean.ListBean> messageRecords;
    private OnMyItemClickListener listener;
    /**
     * Row of the last tapped resend button, shared between that button's click handler and
     * entryCallBack.
     */
    private int choosePosition;

    public MessageRecordAdapter(Context context, ArrayList<MsgRecordBean.ListBean> messageRecords) {
        this.context = context;
        this.messageRecords = messageRecords;
    }

    /**
     * Builds the header from the record at this position: its day string with the weekday
     * DataUtils.dateToWeek derives from it using the yyyy-MM-dd pattern, and the record's number
     * followed by the count unit.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View headView;
        ListviewOrderHeaderBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.listview_order_header, parent, false);
            headView = binding.getRoot();
            headView.setTag(binding);
        } else {
            headView = convertView;
            binding = (ListviewOrderHeaderBinding) headView.getTag();
        }
        String week = DataUtils.dateToWeek("yyyy-MM-dd", messageRecords.get(position).getDay());
        binding.tvOrderheaderData.setText(String.format("%s  %s", messageRecords.get(position).getDay(), week));
        binding.tvOrderheaderNum.setText(String.format("%s条", messageRecords.get(position).getNumber()));
        return headView;
    }

    /**
     * The day string is parsed with the yyyy-MM-dd pattern into a timestamp string and converted
     * to a long, so rows from the same day share one id and the list shows a single header over
     * each run of consecutive rows with that day.
     */
    @Override
    public long getHeaderId(int position) {
        String day = null;
        try {
            day = DataUtils.dateToStamp("yyyy-MM-dd", messageRecords.get(position).getDay());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return NumberUtil.convertToLong(day);
    }

    @Override
    public int getCount() {
        return messageRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return messageRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        ItemMessageRecordBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_message_record, parent, false);
            itemView = binding.getRoot();
            itemView.setTag(binding);
        } else {
            itemView = convertView;
            binding = (ItemMessageRecordBinding) itemView.getTag();
        }
        MsgRecordBean.ListBean msgRecord = messageRecords.get(position);
        // Only hour and minute are shown, because the date already appears in the section header.
        String created = DataUtils.stampToDate("HH:mm", msgRecord.getCreated());
        binding.tvMessageRecordTime.setText(created);
        binding.tvMessageRecordContent.setText(msgRecord.getContent());
        MsgRecordBean.ListBean.MemberBean member = msgRecord.getMember();

        // A send_number of 0 marks a single message: the row names the member, or the walk-in
        // placeholder when no member is attached, and swiping is enabled. Any other value is shown
        // as a group send with sent and failed counts, and swiping is disabled.
        if ((msgRecord.getSend_number() == 0)) {
            binding.tvMessageRecordType.setText("单条短信");
            binding.tvMessageRecordTip1.setText(String.format("发送用户：%s", member != null ? member.getName() : "散客"));
            // The real phone number is shown only when GetActualValues.checkShopPower("2") returns
            // true; otherwise a fixed masked string is shown.
            binding.tvMessageRecordTip2.setText(String.format("手机号：%s", GetActualValues.checkShopPower("2") ? msgRecord.getPhone() : "1** **** ****"));
            binding.swipeMessageRecord.setSwipeEnable(true);
        } else {
            binding.tvMessageRecordType.setText("群发短信");
            binding.tvMessageRecordTip1.setText(String.format("发送人数：%s人", msgRecord.getSend_number()));
            binding.tvMessageRecordTip2.setText(String.format("失败人数：%s人", msgRecord.getSend_fail_number()));
            binding.swipeMessageRecord.setSwipeEnable(false);
        }
        // Status 3 shows the failure marker and reason; every other status hides both, so a
        // recycled row does not keep an earlier failure.
        if (msgRecord.getStatus() == 3) {
            binding.tvMessageRecordStatus.setVisibility(View.VISIBLE);
            binding.tvMessageRecordReason.setVisibility(View.VISIBLE);
            binding.tvMessageRecordStatus.setText("(发送失败)");
            binding.tvMessageRecordReason.setText(String.format("失败原因：%s", msgRecord.getReason()));
        } else {
            binding.tvMessageRecordStatus.setVisibility(View.GONE);
            binding.tvMessageRecordReason.setVisibility(View.GONE);
        }

        // This block runs after the status block, and the order matters: a send_type of 2 shows
        // the resent marker and hides the status marker again. A record with status 3 and
        // send_type 2 therefore shows its reason line but not the failure marker.
        if ((msgRecord.getSend_type() == 2)) {
            binding.tvMessageRecordResend.setVisibility(View.VISIBLE);
            binding.tvMessageRecordResend.setText("(已重发)");
            binding.tvMessageRecordStatus.setVisibility(View.GONE);
        } else {
            binding.tvMessageRecordResend.setVisibility(View.GONE);
        }

        // The position is saved before the dialog opens because the dialog's callback only passes
        // back the tag string; entryCallBack later uses choosePosition to find the record.
        binding.tvMessageRecordRepeat.setOnClickListener(v -> {
            choosePosition = position;
            RemindDialog remindDialog = new RemindDialog(context, "补发短信");
            remindDialog.setTitle("提示").setMid("是否确认补发该会员通知短信？")
                    .setCancelColor(R.color.blackText).setEntryColor(R.color.white_background)
                    .setTv_entry_dialog_text("确定").setTv_cancel_dialog_text("取消")
                    .setCallBack(MessageRecordAdapter.this).showDialog();
        });
        // The lambda captures this bind's position and record, and it is reattached on every bind,
        // so a recycled view always points at its current record.
        binding.clMessageRecordRoot.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMyItemClick(position, msgRecord);
            }
        });
        return itemView;
    }

    /**
     * Only confirmations carrying the tag given to the dialog are forwarded, and only when a
     * listener is set; the record is fetched again by the saved position.
     */
    @Override
    public void entryCallBack(String entry) {
        if ("补发短信".equals(entry)) {
            if (listener != null) {
                listener.onRepeatClick(choosePosition, messageRecords.get(choosePosition));
            }
        }
    }

    /**
     * Nothing happens on cancel; choosePosition keeps its value until the next resend tap
     * overwrites it.
     */
    @Override
    public void cancelCallBack(String cancel) {

    }

    public interface OnMyItemClickListener {
        void onMyItemClick(int position, MsgRecordBean.ListBean listBean);

        void onRepeatClick(int position, MsgRecordBean.ListBean listBean);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.listener = onMyItemClickListener;
    }
}
