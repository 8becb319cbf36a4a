/*
 * Shows member order details as a list of two item kinds: header rows with a title and an arrow,
 * and sub rows with a title and a content text. The arrow shows either a right arrow or the
 * expanded or collapsed state. Sub rows whose title matches certain words get orange content, and
 * all others restore the text color captured from the first sub row bound.
 */
package com.calritia.snailshop.view.adapter;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MemberOrderNewDataBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * View type 0 must hold MemberOrderNewDataBean and type 1 MemberOrderNewDataBean.SubBean, or the
 * casts in convert fail.
 */
public class MemberOrderNewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Captured once from the first bound content view, so that recycled rows turned orange can be
     * set back to the layout's own color.
     */
    private ColorStateList defaultContentColor;
    public MemberOrderNewAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_member_order_header);
        addItemType(1, R.layout.item_member_order_sub);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.itemView.setTag("head");
                MemberOrderNewDataBean memberOrderNewDataBean = (MemberOrderNewDataBean) item;
                helper.setText(R.id.tv_item_member_order_header_title, memberOrderNewDataBean.getTitle());
                ImageView tagIv = helper.itemView.findViewById(R.id.iv_item_member_order_header_tag);
                // The right arrow takes priority, and the expanded state only decides up or down
                // when it is not set.
                if (memberOrderNewDataBean.isArrowRight()) {
                    tagIv.setImageResource(R.drawable.arrow_r);
                } else if (memberOrderNewDataBean.isExpanded()) {
                    tagIv.setImageResource(R.drawable.ic_arrow_up);
                } else {
                    tagIv.setImageResource(R.drawable.ic_arrow_down);
                }
                break;
            case 1:
                MemberOrderNewDataBean.SubBean subBean = (MemberOrderNewDataBean.SubBean) item;

                helper.setText(R.id.tv_item_member_order_sub_title, subBean.getTitle())
                        .setGone(R.id.iv_item_member_order_sub_ar, subBean.isShowArrowRight());

                TextView contentTv = helper.getView(R.id.tv_item_member_order_sub_content);
                if (defaultContentColor == null) {
                    defaultContentColor = contentTv.getTextColors();
                }
                // Titles containing 明细, 次卡 or 余额, or equal to 优惠券, are highlighted. A null title
                // would throw here.
                if (subBean.getTitle().contains("明细") || subBean.getTitle().contains("次卡")
                        || subBean.getTitle().contains("余额") || subBean.getTitle().equals("优惠券")) {
                    helper.setTextColor(R.id.tv_item_member_order_sub_content, ContextCompat.getColor(mContext, R.color.Orange));
                } else {
                    contentTv.setTextColor(defaultContentColor);
                }
                helper.setText(R.id.tv_item_member_order_sub_content, subBean.getContent());
                break;
        }
    }
}
