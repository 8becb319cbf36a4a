/*
 * Renders each CommentBean as a daily log row: a formatted time, a status line, a remark and, when
 * the bean has images, a nested three-column picture grid driven by GridPicAdapter. One divider
 * decoration is created lazily and shared by every row's grid.
 */
package com.calritia.snailshop.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CommentBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.view.activity.GridPicAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FosterCareDailyLogAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    private GridDividerItemDecoration mPicItemDecoration;

    public FosterCareDailyLogAdapter(List<CommentBean> data) {
        super(R.layout.item_fcn_daily, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, CommentBean item) {
        // Built on the first bind, once the library has set mContext, then reused for all rows.
        if (mPicItemDecoration == null) {
            mPicItemDecoration = new GridDividerItemDecoration(DensityUtil.dip2px(mContext, 10), Color.WHITE);
        }
        holder.setText(R.id.tv_item_fcn_daily_time, DataUtils.stampToDate("MM/dd HH:mm", item.getCreated()));
        // Joins four fields with single spaces; eating, bowel, mood and food intake values A, B, C
        // and D give "A B C D".
        holder.setText(R.id.tv_item_fcn_daily_status, String.format("%s %s %s %s", item.getEating(), item.getBowel(), item.getMood(), item.getFood_intake()));
        holder.setText(R.id.tv_item_fcn_daily_content, DefaultUtil.getString(item.getMark(), "无备注"));
        if (!TextUtils.isEmpty(item.getImages()))
        {
            RecyclerView picRecyclerView = holder.getView(R.id.rv_item_fcn_daily_pic);
            // Shown explicitly because a recycled row may have had its grid hidden by the no-image
            // branch.
            picRecyclerView.setVisibility(View.VISIBLE);
            // The images field holds comma-separated URLs; "a.jpg,b.jpg" yields two grid cells.
            String[] splits=item.getImages().split(",");
            List<String> picList=new ArrayList<String>(Arrays.asList(splits));
            //布局管理器
            picRecyclerView.setNestedScrollingEnabled(false);
            picRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Recycled rows keep their grid's decoration, so it is added only once per
            // RecyclerView instead of stacking extra spacing on each bind.
            if (picRecyclerView.getItemDecorationCount() == 0)
                picRecyclerView.addItemDecoration(mPicItemDecoration);
            //防止图片刷新时的闪烁
            ((SimpleItemAnimator) picRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            //配置图片适配器
            GridPicAdapter gridPicAdapter = new GridPicAdapter(picList);
            // A fresh picture adapter is bound on each bind, replacing whatever adapter the
            // recycled grid held.
            gridPicAdapter.bindToRecyclerView(picRecyclerView);
        }
        else
            holder.setGone(R.id.rv_item_fcn_daily_pic, false);

    }
}
