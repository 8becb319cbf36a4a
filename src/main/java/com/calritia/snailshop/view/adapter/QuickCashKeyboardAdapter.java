/*
 * Draws each key of the quick-cash keypad and picks its look from the key's integer type. Text
 * keys show tv_qc_num and hide the icon area ll_qc_function, while icon keys do the reverse. The
 * two last types also show a caption under the icon and switch to the function background.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.QuickCashKeyboardBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuickCashKeyboardAdapter extends BaseQuickAdapter<QuickCashKeyboardBean, BaseViewHolder> {

    public QuickCashKeyboardAdapter(List<QuickCashKeyboardBean> data) {
        super(R.layout.item_quick_cash_keyboard, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuickCashKeyboardBean item) {
        // The second argument of setGone is the visibility wanted: true shows the view and false
        // removes it from layout. A type outside 0 to 6 matches no case, so the row keeps whatever
        // a recycled view last showed.
        switch (item.getType()) {
            // 数字键
            case 0:
                holder.setGone(R.id.ll_qc_function, false)
                        .setGone(R.id.tv_qc_num, true)
                        .setText(R.id.tv_qc_num, item.getKeyText())
                        .itemView.setBackgroundResource(R.drawable.selector_quick_cash_keyboard_num);
                break;
            // 小数点
            case 1:
                // The dot key ignores keyText and shows the fixed glyph instead.
                holder.setGone(R.id.ll_qc_function, false)
                        .setGone(R.id.tv_qc_num, true)
                        .setText(R.id.tv_qc_num, "·")
                        .itemView.setBackgroundResource(R.drawable.selector_quick_cash_keyboard_num);
                break;
            // 删除
            case 2:
                // Delete and plus hide the caption, so only their icon shows, on the number
                // background.
                holder.setGone(R.id.ll_qc_function, true)
                        .setGone(R.id.tv_qc_num, false)
                        .setGone(R.id.tv_qc_fuction_tips, false)
                        .setImageResource(R.id.iv_qc_function_icon, R.drawable.ic_quick_cash_del)
                        .itemView.setBackgroundResource(R.drawable.selector_quick_cash_keyboard_num);
                break;
            // 加号
            case 3:
                holder.setGone(R.id.ll_qc_function, true)
                        .setGone(R.id.tv_qc_num, false)
                        .setGone(R.id.tv_qc_fuction_tips, false)
                        .setImageResource(R.id.iv_qc_function_icon, R.drawable.ic_quick_cash_add)
                        .itemView.setBackgroundResource(R.drawable.selector_quick_cash_keyboard_num);
                break;
            case 4:
                // Type 4 is drawn exactly like a digit key, with its own keyText and the number
                // background.
                holder.setGone(R.id.ll_qc_function, false)
                        .setGone(R.id.tv_qc_num, true)
                        .setText(R.id.tv_qc_num, item.getKeyText())
                        .itemView.setBackgroundResource(R.drawable.selector_quick_cash_keyboard_num);
                break;
            // 功能键
            case 5:
                // Types 5 and 6 differ only in icon. Both show keyText as the caption under the
                // icon and use the function background.
                holder.setGone(R.id.ll_qc_function, true)
                        .setGone(R.id.tv_qc_num, false)
                        .setGone(R.id.tv_qc_fuction_tips, true)
                        .setImageResource(R.id.iv_qc_function_icon, R.drawable.ic_quick_cash_code)
                        .setText(R.id.tv_qc_fuction_tips, item.getKeyText())
                        .itemView.setBackgroundResource(R.drawable.selector_quick_cash_keyboard_function);
                break;
            // 功能键
            case 6:
                holder.setGone(R.id.ll_qc_function, true)
                        .setGone(R.id.tv_qc_num, false)
                        .setGone(R.id.tv_qc_fuction_tips, true)
                        .setImageResource(R.id.iv_qc_function_icon, R.drawable.ic_quick_cash_scan_pay)
                        .setText(R.id.tv_qc_fuction_tips, item.getKeyText())
                        .itemView.setBackgroundResource(R.drawable.selector_quick_cash_keyboard_function);
                break;
        }
    }

}
