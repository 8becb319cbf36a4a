/*
 * Shows each text slot of a poster as read-only text, one row per slot. An empty default is passed
 * to DefaultUtil.getString for the word. Nothing in the row is clickable or editable.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PosterPositionBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TvBoxPosterDetailWordAdapter extends BaseQuickAdapter<PosterPositionBean.WordBoxListBean, BaseViewHolder> {
    public TvBoxPosterDetailWordAdapter(List<PosterPositionBean.WordBoxListBean> data) {
        super(R.layout.item_tv_box_poster_detail_word, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PosterPositionBean.WordBoxListBean item) {
        helper.setText(R.id.tv_tbpd_desc, DefaultUtil.getString(item.getWord(), ""));
    }
}
