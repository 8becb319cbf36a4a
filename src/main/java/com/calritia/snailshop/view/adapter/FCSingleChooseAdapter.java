/*
 * Binds each choice to a row whose text view's selected state mirrors the item's flag, and flips
 * that flag when the row is tapped.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FCChooseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FCSingleChooseAdapter extends BaseQuickAdapter<FCChooseBean, BaseViewHolder> {

    public FCSingleChooseAdapter(List<FCChooseBean> data) {
        super(R.layout.item_fc_single_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FCChooseBean item) {
        helper.setText(R.id.tv_fc_single_choose, item.getName())
                .getView(R.id.tv_fc_single_choose)
                .setSelected(item.isChoose());
        // The listener is replaced on every bind, so it acts on the item the row shows now. Each
        // tap flips only that item and then redraws the whole list.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChoose(!item.isChoose());
                FCSingleChooseAdapter.this.notifyDataSetChanged();
            }
        });
    }
}
