/*
 * Renders one refunded product per row: the customer, pay way, operator and refund amount, then a
 * product line and a line with the refund type and time.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RefundRecordAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    public RefundRecordAdapter(List<ProductBean> data) {
        super(R.layout.item_refund_record, data);
    }

    /**
     * The product line joins the returned goods text and the once-card part with a space. The card
     * part appears only when use_card_number is above zero; for example, 2 gives the card name
     * followed by *2, and otherwise the part is empty. refund_type 1 reads 仅退款 and any other value
     * reads 退货退款, and order_time is formatted as yyyy.MM.dd HH:mm.
     */
    @Override
    protected void convert(BaseViewHolder holder, ProductBean item) {
        // 客户名
        holder.setText(R.id.tv_item_refund_record_name, DefaultUtil.getString(item.getMember_name()))
                // 支付方式
                .setText(R.id.tv_item_refund_record_pay_way, DefaultUtil.getString(item.getPay_way_name()))
                // 操作人
                .setText(R.id.tv_item_refund_record_opt_user, String.format("%s", item.getRefund_opt_user_name()))
                // 退款金额
                .setText(R.id.tv_item_refund_record_price, String.format("¥%s", NumberUtils.saveTwo(item.getRefund_price())))
                // 退款商品
                .setText(R.id.tv_item_refund_record_product_info, String.format("%s %s",
                        // 退款商品
                        String.format("退商品：%s%s*%s", item.getName(), item.getSpecifications(), item.getOrder_number()),
                        // 退次卡
                        item.getUse_card_number() > 0 ?
                                String.format("，退次卡：%s*%s", item.getOnce_card_name(), item.getUse_card_number())
                                : ""))
                .setText(R.id.tv_item_refund_record_info, String.format("退回方式：%s   操作时间：%s",
                        item.getRefund_type() == 1 ? "仅退款" : "退货退款",
                        DataUtils.stampToDate("yyyy.MM.dd HH:mm", item.getOrder_time())));
    }
}
