package com.calritia.snailshop.view.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.TabTextBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Renders a row of text tabs where the selected one is larger, bold and darker than the rest.
 * Selection comes only from each bean's is_select flag, so switching tabs means updating the flags
 * and rebinding.
 */
public class TvBoxTabTextAdapter extends BaseQuickAdapter<TabTextBean, BaseViewHolder> {
    public TvBoxTabTextAdapter(List<TabTextBean> data) {
        super(R.layout.item_tv_box_tab_text, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TabTextBean item) {
        TextView textView = helper.getView(R.id.tv_item_tab_text);
        textView.setText(item.getTitle());
        // setFlags replaces all paint flags. The selected tab therefore has fake bold and
        // anti-alias, and the others only anti-alias.
        if (item.isIs_select()) {
            // Sizes are in sp, the default unit of setTextSize: 21 when selected and 18 otherwise.
            textView.setTextSize(21);
            textView.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_33));
            // setSelected lets any state-list drawable or colour in the item layout follow the tab
            // state.
            textView.setSelected(true);
        } else {
            textView.setTextSize(18);
            textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_CC));
            textView.setSelected(false);
        }
    }
}
