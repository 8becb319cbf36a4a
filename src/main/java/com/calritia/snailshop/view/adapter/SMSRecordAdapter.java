/*
 * Binds SMS send records, showing a type line, the sent content, a status or count line, and the
 * creation time as yyyy-MM-dd HH:mm. A resend control is wired to the adapter's child click
 * listener.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SmsRecordListBean;
import com.calritia.snailshop.utils.DataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SMSRecordAdapter extends BaseQuickAdapter<SmsRecordListBean.ListBean, BaseViewHolder> {

    public SMSRecordAdapter(List<SmsRecordListBean.ListBean> data) {
        super(R.layout.item_sms_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmsRecordListBean.ListBean item) {
        // For custom content (tpl_id 0) with a non-zero status, status 1 shows 发送失败, status 2
        // shows 发送中, and any other status leaves the line empty. Every other record shows
        // recipient and failure counts. For example, sms_number 30 with fail_number 2 gives
        // "群发人数：30人 发送失败：2人".
        String info = "";
        if (item.getTpl_id() == 0 && item.getStatus() != 0) {
            switch (item.getStatus()) {
                case 1:
                    info = "发送失败";
                    break;
                case 2:
                    info = "发送中";
                    break;
            }
        } else {
            info = String.format("群发人数：%s人 发送失败：%s人", item.getSms_number(), item.getFail_number());
        }
        // The resend control is visible only for custom-content records (tpl_id 0); template sends
        // hide it.
        helper.setText(R.id.tv_item_sms_record_type, item.getTpl_id() == 0 ? "自定义内容" : String.format("模板类型：%s ", item.getTpl_name()))
                .setGone(R.id.tv_item_sms_record_resend, item.getTpl_id() == 0)
                .setText(R.id.tv_item_sms_record_desc, String.format("发送内容：%s", item.getContent()))
                .setText(R.id.tv_item_sms_record_person, info)
                .setText(R.id.tv_item_sms_record_date, DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getCreated()))
                .addOnClickListener(R.id.tv_item_sms_record_resend);
    }
}
