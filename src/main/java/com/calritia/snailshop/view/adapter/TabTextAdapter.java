/*
 * Renders tab titles whose look follows each bean's is_select flag. The selected tab is drawn at
 * 24sp, fake bold and in color_33, the others at 14sp in color_99. setSelectedPosition keeps
 * exactly one bean flagged and redraws the whole list.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.TabTextBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TabTextAdapter extends BaseQuickAdapter<TabTextBean, BaseViewHolder> {

    public TabTextAdapter(List<TabTextBean> data) {
        super(R.layout.item_tab_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabTextBean item) {
        TextView textView = helper.getView(R.id.tv_item_tab_text);
        textView.setText(item.getTitle());
        if (item.isIs_select()) {
            textView.setTextSize(24f);
            textView.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_33));
        } else {
            textView.setTextSize(14f);
            // setFlags replaces every paint flag, so setting only Paint.ANTI_ALIAS_FLAG drops the
            // fake-bold flag from a previously selected tab.
            textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_99));
        }
    }

    /**
     * Clears every flag before setting the new one, so only one tab stays selected. A position
     * outside mData throws from mData.get after the flags are already cleared, which leaves no tab
     * selected.
     */
    public void setSelectedPosition(int position) {
        for (TabTextBean bean : mData) {
            bean.setIs_select(false);
        }
        mData.get(position).setIs_select(true);
        notifyDataSetChanged();
    }
}
