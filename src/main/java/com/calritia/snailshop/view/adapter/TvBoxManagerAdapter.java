/*
 * Lists TV boxes with their name and poster count, while the status field drives a fixed
 * disconnect label and the row's selected state.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.TvBoxBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TvBoxManagerAdapter extends BaseQuickAdapter<TvBoxBean, BaseViewHolder> {

    public TvBoxManagerAdapter(List<TvBoxBean> data) {
        super(R.layout.item_tv_box_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TvBoxBean item) {
        // The fixed label is shown only when status is 0, and the row container is selected only
        // when status is 1. Because getView ends the chain, setSelected acts on the container View
        // itself.
        helper.setText(R.id.tv_item_tbm_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_tbm_status, "已断开")
                .setText(R.id.tv_item_tbm_info, String.format("共%s张海报播放", item.getPoster_count()))
                .setGone(R.id.tv_item_tbm_status, item.getStatus() == 0)
                .getView(R.id.rl_item_tbm).setSelected(item.getStatus() == 1);
    }
}
