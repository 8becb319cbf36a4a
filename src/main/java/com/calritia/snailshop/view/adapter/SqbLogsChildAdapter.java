/*
 * Binds plain string tags and gives the tag at checkedPos the theme background and every other tag
 * the grey one.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SqbLogsChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1, or any index no row has, leaves every tag unhighlighted. setCheckedPos only stores the
     * index, so the caller must notify the adapter for rows to rebind with the new background.
     */
    private int checkedPos = -1;

    public SqbLogsChildAdapter(List<String> data) {
        super(R.layout.item_sqb_conditon_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_sqb_con_title_child, item);

        helper.itemView.setBackgroundResource(checkedPos == helper.getLayoutPosition() ? R.drawable.shape_condition_text_tag_theme : R.drawable.shape_condition_text_tag_ee);
    }

    public void setCheckedPos(int checkedPos) {
        this.checkedPos = checkedPos;
    }
}
