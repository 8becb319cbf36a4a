/*
 * Lists the results of one SMS send as title rows (type 0) and member rows (type 1), both carried
 * by SmsRecordDetailBean. A type 0 item reads getTitle and a type 1 item reads getContent, so each
 * bean must fill the part that matches its type. Taps on the send-all and per-member resend
 * controls go to the adapter's child click listener.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SmsRecordDetailBean;
import com.calritia.snailshop.bean.SmsRecordDetailTitleBean;
import com.calritia.snailshop.bean.SmsRecordMemberBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SMSRecordDetailAdapter extends BaseMultiItemQuickAdapter<SmsRecordDetailBean, BaseViewHolder> {
    public SMSRecordDetailAdapter(List<SmsRecordDetailBean> data) {
        super(data);
        addItemType(0, R.layout.item_sms_record_detail_title);
        addItemType(1, R.layout.item_sms_detail_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmsRecordDetailBean item) {
        switch (item.getItemType()) {
            case 0:
                SmsRecordDetailTitleBean title = item.getTitle();
                // Status 0 gives the success heading, and any other status gives the failure
                // heading. Send-all is shown only when the status is 1 and the member count is not
                // zero, so status 1 with 0 members hides it.
                helper.setText(R.id.tv_item_sms_rd_title, title.getStatus() == 0 ? String.format("发送成功（共%s人）", title.getMemberCount()) : String.format("发送失败（共%s人）", title.getMemberCount()))
                        .setGone(R.id.tv_item_sms_rd_all_send, title.getStatus() == 1 && title.getMemberCount() != 0)
                        .addOnClickListener(R.id.tv_item_sms_rd_all_send);
                break;
            case 1:
                SmsRecordMemberBean member = item.getContent();
                // Member status 0 shows 发送成功, and any other status shows the reason. The resend
                // control appears only for status 1, so other non-zero statuses show a reason
                // without a button.
                helper.setText(R.id.tv_item_sms_rd_name, DefaultUtil.getString(member.getMember_name()))
                        .setText(R.id.tv_item_sms_rd_reason, member.getStatus() == 0 ? "发送成功" : DefaultUtil.getString(member.getReason()))
                        .setGone(R.id.tv_item_sms_rd_send, member.getStatus() == 1)
                        .addOnClickListener(R.id.tv_item_sms_rd_send);
                break;
        }
    }
}
