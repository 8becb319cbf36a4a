/*
 * Shows cash-out details as a flat list of three row kinds: expandable headers, their sub rows and
 * refund records. The constructor maps item types 0, 1 and 2 to layouts, and convert picks the
 * binder by the same number and casts the item to that type's bean class. An item whose type
 * number does not match its class throws on the cast. The expansion state lives in the header
 * bean, and convertHeader only reflects it in the arrow.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SqbLogDataBean;
import com.calritia.snailshop.bean.SqbOrderRefundBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SqbLogsDetailsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public SqbLogsDetailsAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_sqb_details_data_header);
        addItemType(1, R.layout.item_sqb_details_data_sub);
        addItemType(2, R.layout.item_sqb_log_details_refund);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Any type other than 0, 1 or 2 leaves the row unbound.
        switch (item.getItemType()) {
            case 0: // header
                convertHeader(helper, (SqbLogDataBean)item);
                break;

            case 1: // sub item
                convertNormalSub(helper, (SqbLogDataBean.SubBean)item);
                break;

            case 2: // refund
                convertRefund(helper, (SqbOrderRefundBean)item);
                break;
        }
    }

    private void convertHeader(BaseViewHolder helper, SqbLogDataBean item) {

        // Header views carry the tag "head", and sub and refund rows set no tag here.
        helper.itemView.setTag("head");

        helper.setText(R.id.tv_item_sqb_details_data_header_title, item.getTitle())
                .setText(R.id.tv_item_sqb_details_data_header_content, item.getContent());

        ImageView arrow = (ImageView) helper.itemView.findViewById(R.id.iv_item_sqb_details_data_header);
        // The arrow points up when expanded and down when collapsed. Both branches set an image,
        // so a reused view never keeps the other state.
        if (item.isExpanded()) {
            arrow.setImageResource(R.drawable.ic_arrow_up);
        } else {
            arrow.setImageResource(R.drawable.ic_arrow_down);
        }

    }

    private void convertNormalSub(BaseViewHolder helper, SqbLogDataBean.SubBean item) {
        helper.setText(R.id.tv_item_sqb_details_data_sub_title, item.getTitle())
                .setText(R.id.tv_item_sqb_details_data_sub_content, item.getContent())
                .setGone(R.id.iv_item_sqb_details_data_sub, item.getTitle().equals("蜗牛单号(点击查看)"));
    }

    private void convertRefund(BaseViewHolder helper, SqbOrderRefundBean item) {
        // Each refund shows its creation time in the given pattern and the refund amount with a
        // leading "-".
        helper.setText(R.id.tv_item_sqb_details_data_reund_time, DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getCreated()))
                .setText(R.id.tv_item_sqb_details_data_reund_content, "-" + NumberUtils.secondToYuan(item.getRefund_price()));
    }
}
