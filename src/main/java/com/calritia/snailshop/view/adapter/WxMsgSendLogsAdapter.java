/*
 * Renders WeChat message send-log rows. Each row's title is the member name followed by a
 * bracketed status word, then comes the message content, then the creation timestamp.
 * DataUtils.stampToDate formats that timestamp as year-month-day hour:minute after a "sent"
 * prefix.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.WxSendLogBean;
import com.calritia.snailshop.utils.DataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WxMsgSendLogsAdapter extends BaseQuickAdapter<WxSendLogBean, BaseViewHolder> {
    public WxMsgSendLogsAdapter(List<WxSendLogBean> data) {
        super(R.layout.item_wx_subscription_send_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WxSendLogBean item) {
        helper.setText(R.id.tv_item_wx_msg_send_log_title, item.getMember_name() + getStatusStr(item.getStatus()))
                .setText(R.id.tv_item_wx_msg_send_log_content, item.getContent())
                .setText(R.id.tv_item_wx_msg_send_log_time1, "发送：" + DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getCreated()));
    }

    /**
     * Status 1 maps to success and 2 to failure; any other code, including 0 or a negative value,
     * shows unknown.
     */
    private String getStatusStr(int state) {
        switch (state) {
            case 1:
                return "（成功）";
            case 2:
                return "（失败）";
            default:
                return "（未知）";
        }
    }
}
