/*
 * Renders generic label and value rows from SingleItemBean. Each row has left text, right text
 * with a hint and a color, and an arrow whose visibility and icon come from the bean. A zero
 * resource id for the color or the icon falls back to a fixed default.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SingleItemBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SingleItemAdapter extends BaseQuickAdapter<SingleItemBean, BaseViewHolder> {
    public SingleItemAdapter(List<SingleItemBean> list) {
        super(R.layout.item_single_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleItemBean item) {
        // With this adapter library, setGone(id, true) leaves the view visible, so isShowArrow()
        // true shows the arrow and false removes it from layout.
        helper
                .setText(R.id.tv_item_si_left, DefaultUtil.getString(item.getLeftString(), ""))
                .setGone(R.id.iv_item_si_arrow, item.isShowArrow());

        TextView tv = helper.getView(R.id.tv_item_si_right);
        tv.setText(DefaultUtil.getString(item.getRightString(), ""));
        tv.setHint(DefaultUtil.getString(item.getRightHint(), ""));

        // A color id of 0 means none was given. The default is applied explicitly because a
        // recycled row would otherwise keep the previous item's color.
        if (item.getRightColor() != 0) {
            helper.setTextColor(R.id.tv_item_si_right, ContextCompat.getColor(mContext, item.getRightColor()));
        } else {
            helper.setTextColor(R.id.tv_item_si_right, ContextCompat.getColor(mContext, R.color.color_33));
        }

        // The same reasoning applies to the icon: a 0 id gets the default arrow so a recycled row
        // does not show another item's icon.
        if (item.getArrowRes() != 0) {
            helper.setImageResource(R.id.iv_item_si_arrow, item.getArrowRes());
        }else {
            helper.setImageResource(R.id.iv_item_si_arrow, R.drawable.ic_arrow_r_theme);
        }
    }
}
