/*
 * Draws message category tabs, each with a name, an unread badge and a selected state tied to one
 * stored position.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MessageCategoryBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageCofTabAdapter extends BaseQuickAdapter<MessageCategoryBean.ListBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first tab is selected until the setter is called; the setter does not
     * refresh rows itself.
     */
    private int mSelectedPosition;

    public MessageCofTabAdapter(List<MessageCategoryBean.ListBean> data) {
        super(R.layout.item_msg_cof_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCategoryBean.ListBean item) {
        // The unread count goes as text to getMaxLengthReplaceText with a limit of 3 and ···, and
        // the badge shows only when the count is above zero.
        helper.setText(R.id.tv_item_msg_cof_tab_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_msg_cof_tab_count, DefaultUtil.getMaxLengthReplaceText("" + item.getNo_read_count(), 3, "···"))
                .setGone(R.id.tv_item_msg_cof_tab_count, item.getNo_read_count() > 0)
                .getView(R.id.cl_item_msg_cof_tab).setSelected(mSelectedPosition == helper.getLayoutPosition());
    }

    public void setmSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }
}
