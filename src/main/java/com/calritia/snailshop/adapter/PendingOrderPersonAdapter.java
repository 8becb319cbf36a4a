/*
 * Shows one row per pending order, naming the order's member, or "散客" when the order has no member
 * info. The row whose layout position equals mChoicePos is drawn selected with orange text, and
 * every other row is unselected with light gray text. setChoicePos only stores the index, so the
 * caller must refresh the list to see the change.
 */
package com.calritia.snailshop.adapter;

import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.PendingOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PendingOrderPersonAdapter extends BaseQuickAdapter<PendingOrderBean.DataBean, BaseViewHolder> {

    /**
     * Index of the highlighted row. It starts at the first row and is public so callers can read
     * it.
     */
    public int mChoicePos = 0;

    public PendingOrderPersonAdapter(List<PendingOrderBean.DataBean> dataList) {
        super(R.layout.item_receive_cash, dataList);
    }

    public void setChoicePos(int pos) {
        this.mChoicePos = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, PendingOrderBean.DataBean item) {
        int layoutPosition = helper.getLayoutPosition();
        // Both branches set the selection state and the text color, so a reused row never keeps
        // the highlight of the row it showed before.
        if (mChoicePos == layoutPosition) {
            helper.getView(R.id.rl_itemreceivecash_text).setSelected(true);
            ((TextView) helper.getView(R.id.tv_itemreceivecash_text)).setTextColor(CustomApp.getInstance().getResources().getColor(R.color.Orange));
        } else {
            helper.getView(R.id.rl_itemreceivecash_text).setSelected(false);
            ((TextView) helper.getView(R.id.tv_itemreceivecash_text)).setTextColor(CustomApp.getInstance().getResources().getColor(R.color.light_gray));
        }
        if (item.getMember_info() != null) {
            // Appending "" turns a null name into the text "null" instead of passing null to the
            // view.
            helper.setText(R.id.tv_itemreceivecash_text, item.getMember_info().getName() + "");
        } else {
            helper.setText(R.id.tv_itemreceivecash_text, "散客");
        }
    }
}
