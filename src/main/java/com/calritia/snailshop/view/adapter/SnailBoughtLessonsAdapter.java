/*
 * Lists purchased lessons with a description, a purchase time and a cover image. The watch button
 * is exposed as a child click for the owning screen.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.LessonBean;
import com.calritia.snailshop.utils.DataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class SnailBoughtLessonsAdapter extends BaseQuickAdapter<LessonBean, BaseViewHolder> {
    public SnailBoughtLessonsAdapter(List<LessonBean> list) {
        super(R.layout.item_lesson_bought, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonBean item) {
        // addOnClickListener registers the watch text view, so taps reach the adapter's item-child
        // click listener, where the owner tells it apart by view id.
        helper
                .setText(R.id.tv_item_lesson_bought_content, item.getDesc())
                .setText(R.id.tv_item_lesson_bought_time, "购买时间：" + DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getBuy_time()))
                .setText(R.id.tv_item_lesson_bought_watch, mContext.getString(R.string.go_watch))
                .addOnClickListener(R.id.tv_item_lesson_bought_watch);

        // Unlike the other image adapters here, no placeholder or error drawable is set for the
        // cover.
        GlideApp
                .with(mContext)
                .load(item.getImg_url())
                .into((ImageView) helper.getView(R.id.iv_item_lesson_bought_cover));
    }
}
