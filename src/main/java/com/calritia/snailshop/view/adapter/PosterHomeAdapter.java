/*
 * Shows poster kinds as vertical rows, each with a title, a "more" click target and a horizontal
 * nested list of posters. convert fills the row and passes the kind's posters to initPoster, which
 * builds a new SubAdapter on that row's RecyclerView. SubAdapter shows each poster's name, level
 * icon and rounded logo. Tapping a poster goes through toDetail, which opens PosterDiyActivity
 * with the poster id and then records an analytics click. One divider decoration is shared by
 * every nested list.
 */
package com.calritia.snailshop.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.HomePosterBean;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.view.activity.PosterDiyActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration;
import com.fondesa.recyclerviewdivider.DividerDecoration;
import com.snail.common.utils.GlideApp;
import com.snail.shop.common.util.AnalysisConstant;
import com.snail.shop.common.util.AnalysisHelper;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import kotlin.Pair;

public class PosterHomeAdapter extends BaseQuickAdapter<HomePosterBean.KindListBean, BaseViewHolder> {

    /**
     * A single spacing decoration, built on first use in initPoster and then reused for each row's
     * nested list.
     */
    private BaseDividerItemDecoration mDivider;

    public PosterHomeAdapter(List<HomePosterBean.KindListBean> data) {
        super(R.layout.item_poster_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomePosterBean.KindListBean item) {
        // Registering the "more" view as a child click lets the host's item-child click listener
        // receive taps on it, with the row position.
        helper.setText(R.id.tv_item_poster_home_title, DefaultUtil.getString(item.getName()))
                .addOnClickListener(R.id.tv_item_poster_home_more);
        RecyclerView rvPoster = helper.getView(R.id.rv_item_poster_home);
        initPoster(rvPoster, item.getPosters());
    }

    /**
     * Runs on every bind, so a recycled row gets a new SubAdapter and layout manager each time
     * instead of keeping the previous row's ones.
     */
    private void initPoster(RecyclerView rvPoster, final List<PosterBean.ListBean> list) {
        if (mDivider == null) {
            // Color 0 makes the divider fully transparent, so it only adds a gap between posters.
            mDivider = DividerDecoration.builder(mContext)
                    .size(10, 1)
                    .color(0)
                    .build();
        }


        final SubAdapter adapter = new SubAdapter(list);
        // Keeps the horizontal list out of nested scrolling with the outer list.
        rvPoster.setNestedScrollingEnabled(false);
        rvPoster.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mDivider.addTo(rvPoster);
        adapter.bindToRecyclerView(rvPoster);
        // The position indexes the same list that was passed to SubAdapter, so the clicked index
        // maps to the poster shown at that place.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toDetail(list.get(position));
            }
        });
    }

    /**
     * The activity starts before the analytics call. The event sends the poster id twice: once
     * through AnalysisConstant.setUUID as the behavior id and once as is. It also sends the poster
     * name and "否" for is_daily_poster.
     */
    private void toDetail(PosterBean.ListBean posterBean) {
        Intent intent = new Intent(mContext, PosterDiyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("poster_id", posterBean.getId());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        //制作海报点击埋点
        AnalysisHelper.with(mContext).click(
                "make_poster_begin",
                "制作海报",
                new Pair<>("snail_behavior_id", AnalysisConstant.INSTANCE.setUUID(String.valueOf(posterBean.getId()))),
                new Pair<>("snail_poster_id", posterBean.getId()),
                new Pair<>("snail_poster_title", posterBean.getName()),
                new Pair<>("is_daily_poster", "否")
        );
    }


    /**
     * Static, so it holds no reference to the outer adapter. It only binds views; clicks come from
     * the listener that initPoster sets.
     */
    private static class SubAdapter extends BaseQuickAdapter<PosterBean.ListBean, BaseViewHolder> {

        public SubAdapter(List<PosterBean.ListBean> list) {
            super(R.layout.item_poster_sub, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, PosterBean.ListBean item) {
            // The level icon that follows uses a transparent color as its error, so a poster
            // without a usable icon leaves that spot blank.
            helper.setText(R.id.tv_item_poster_name, DefaultUtil.getString(item.getName()));

            //添加VIP图标
            GlideApp.with(mContext)
                    .load(item.getLevel_icon())
                    .error(R.color.transparent)
                    .dontAnimate()
                    .into(((ImageView) helper.getView(R.id.iv_item_poster_plus)));

            // CenterCrop runs before the rounded-corner transform, so the corners are cut from the
            // cropped image (10dp converted to pixels, margin 0, all four corners). The same
            // default drawable covers both loading and failure.
            GlideApp.with(mContext)
                    .load(item.getLogo())
                    .placeholder(R.drawable.default_tv_box_poster)
                    .error(R.drawable.default_tv_box_poster)
                    .dontAnimate()
                    .transform(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 10), 0
                            , RoundedCornersTransformation.CornerType.ALL))
                    .into((ImageView) helper.getView(R.id.iv_item_poster_bk));
        }
    }
}
