/*
 * Shows workbench tab names as text. The selected tab is drawn larger, bold and dark, the others
 * smaller and grey, and setSelectIndex moves the selection and redraws every row.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextPaint;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.shop.bean.WorkbenchEntity;

import java.util.List;

public class HomeTabTextAdapter extends BaseQuickAdapter<WorkbenchEntity.ListEntity, BaseViewHolder> {

    private int mSelectIndex = 0;

    public HomeTabTextAdapter(List<WorkbenchEntity.ListEntity> data) {
        super(R.layout.item_home_tab_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkbenchEntity.ListEntity item) {

        TextView tvText = (TextView) helper.getView(R.id.tv_item_tab_text);
        tvText.setText(item.getName());
        // Compared with the absolute adapter position: the selected tab uses 18sp with fake bold,
        // the others 16sp.
        if (mSelectIndex == helper.getAbsoluteAdapterPosition()) {
            tvText.setTextSize(18f);
            tvText.getPaint().setFlags(TextPaint.FAKE_BOLD_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG); //伪粗体
            tvText.setTextColor(ContextCompat.getColor(mContext, R.color.color_33));
        } else {
            tvText.setTextSize(16f);
            // setFlags replaces all paint flags, so each branch sets ANTI_ALIAS_FLAG again, and
            // this branch clears fake bold left on a reused view.
            tvText.getPaint().setFlags(TextPaint.ANTI_ALIAS_FLAG); //抗锯齿
            tvText.setTextColor(ContextCompat.getColor(mContext, R.color.color_99));
        }

    }

    public void setSelectIndex(int position) {
        // Skips the full rebind when that tab is already selected.
        if (position == mSelectIndex) {
            return;
        }
        mSelectIndex = position;
        notifyDataSetChanged();
    }
}
