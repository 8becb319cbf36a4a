/*
 * Binds home-screen feature entries into grid cells, each with an icon, a name and an unread
 * badge. The two nested group adapters render a titled row that holds its own grid of these cells.
 * For each group row they create a fresh HomeFeatureAdapter, switch it to group styling with
 * setmIsGroup(true) and bind it to the row's inner RecyclerView. They then pass each cell's click
 * or long click on to their OnIconClickListener. The style flags are plain fields read during
 * convert, so they must be set before cells are bound to affect them.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.HomeFeatureBean;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

/**
 * 首页功能入口的适配器
 */
public class HomeFeatureAdapter extends BaseQuickAdapter<HomeFeatureBean.FeatureBean, BaseViewHolder> {

    /**
     * When true, each bound cell gets a 27dp square icon and 20dp of top padding on its root view;
     * set through setmIsSaaSTop.
     */
    private boolean mIsSaaSTop;
    /**
     * When true, each bound cell gets a 28dp square icon and 11sp name text; both group adapters
     * below set this on every inner grid they build.
     */
    private boolean mIsGroup;

    public HomeFeatureAdapter(List<HomeFeatureBean.FeatureBean> data) {
        super(R.layout.item_home_re, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFeatureBean.FeatureBean item) {



        if (mIsSaaSTop){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)helper.getView(R.id.iv_home_header).getLayoutParams();
            layoutParams.width = DensityUtil.dip2px(mContext,27);
            layoutParams.height= DensityUtil.dip2px(mContext,27);

            helper.getView(R.id.iv_home_header).setLayoutParams(layoutParams);

            helper.getView(R.id.cl_item_home).setPadding(0, DensityUtil.dip2px(mContext, 20), 0, 0);
        }
        // Runs after the SaaSTop block, so when both flags are set the icon ends up 28dp.
        if (mIsGroup){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)helper.getView(R.id.iv_home_header).getLayoutParams();
            layoutParams.width = DensityUtil.dip2px(mContext,28);
            layoutParams.height= DensityUtil.dip2px(mContext,28);

            helper.getView(R.id.iv_home_header).setLayoutParams(layoutParams);

            TextView tv_item_home = helper.getView(R.id.tv_home_name);
            tv_item_home.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }

        helper.setText(R.id.tv_home_name, item.getDesc());
        TextView tvPoint = helper.getView(R.id.tv_home_point);
        // Clears any count left from the item previously bound to this reused holder.
        tvPoint.setText("");
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPoint.getLayoutParams();
        // message_notice with a positive count shows a 7dp dot with no text. im or
        // make_appointment_notice with a positive count shows a 16dp badge with the number. Any
        // other page, or a count of zero or less, hides the badge.
        if (TextUtils.equals("message_notice", item.getPage_name()) && item.getMsgCount() > 0) {
            layoutParams.width = layoutParams.height = DensityUtil.dip2px(mContext, 7);
            tvPoint.setLayoutParams(layoutParams);
            tvPoint.setVisibility(View.VISIBLE);
        } else if ((TextUtils.equals("im", item.getPage_name()) || TextUtils.equals("make_appointment_notice", item.getPage_name())) && item.getMsgCount() > 0) {
            layoutParams.width = layoutParams.height = DensityUtil.dip2px(mContext, 16);
            tvPoint.setLayoutParams(layoutParams);
            tvPoint.setVisibility(View.VISIBLE);
            // Counts above 999 show a fixed three-dot string: 1200 gives "•••", while 42 goes
            // through NumberUtils.saveInt for display.
            helper.setText(R.id.tv_home_point,item.getMsgCount()>999?"•••":NumberUtils.saveInt(item.getMsgCount()));
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout; the params are set
            // back unchanged.
            tvPoint.setVisibility(View.INVISIBLE);
            tvPoint.setLayoutParams(layoutParams);
        }
        // The 更多 entry uses a local drawable and returns early, so it skips the text color step
        // and the remote image load below.
        if ("更多".equals(item.getDesc())) {
            // Cancels any Glide request still attached to this reused ImageView, so a late network
            // image cannot replace the local drawable.
            GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.iv_home_header));
            helper.setImageResource(R.id.iv_home_header, R.drawable.home_more_new);
            return;
        }

        /**
         * 商米T1设备上将名称文本设置为白色
         */
        if (SunMiUtils.isSunMiT1()){
            helper.setTextColor(R.id.tv_home_name, ContextCompat.getColor(mContext,R.color.white));
        }

        // Shows goods_default while loading and on failure; dontAnimate shows the result without a
        // fade-in.
        GlideApp.with(mContext).load(DefaultUtil.getString(item.getImage()))
                .error(R.drawable.goods_default).placeholder(R.drawable.goods_default)
                .dontAnimate().into((ImageView) helper.getView(R.id.iv_home_header));
    }

    public void setmIsSaaSTop(boolean mIsSaaSTop) {
        this.mIsSaaSTop = mIsSaaSTop;
    }
    public void setmIsGroup(boolean mIsGroup) {
        this.mIsGroup = mIsGroup;
    }

    /**
     * Each group row shows a title and a description with fallback text, plus an inner icon grid
     * that is built anew on every bind.
     */
    public static class GroupMarketingAdapter extends BaseQuickAdapter<HomeFeatureBean.FeatureBean, BaseViewHolder> {

        public GroupMarketingAdapter(List<HomeFeatureBean.FeatureBean> data) {
            super(R.layout.item_home_marketing_group, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeFeatureBean.FeatureBean item) {
            helper.setText(R.id.tv_item_marketing_group_title, item.getTitle())
                    .setText(R.id.tv_item_marketing_group_desc, DefaultUtil.getString(item.getDesc(), "暂无简介"));
            // With no display items the inner adapter is removed, so a reused row does not keep
            // showing a previous group's icons.
            if (ArrayUtils.nullOrEmpty(item.getDisplay_list())) {
                ((RecyclerView) helper.getView(R.id.rv_item_marketing_group)).setAdapter(null);
                return;
            }

            RecyclerView mRvGroup = helper.getView(R.id.rv_item_marketing_group);
            // Eight columns when SunMiUtils.isSunMiT1() is true, otherwise five.
            mRvGroup.setLayoutManager(new GridLayoutManager(mContext,SunMiUtils.isSunMiT1()?8:5));
            HomeFeatureAdapter adapter = new HomeFeatureAdapter(item.getDisplay_list());
            adapter.setmIsGroup(true);
            adapter.bindToRecyclerView(mRvGroup);
            // The listener field is read at click time, so setOnIconClickListener can be called
            // before or after rows are bound. Exceptions from the cast or the callback are caught
            // and dropped.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                try {
                    if (onIconClickListener != null) {
                        onIconClickListener.onClick((HomeFeatureBean.FeatureBean) adapter1.getItem(position));
                    }
                } catch (Exception e) {
                }
            });
            adapter.setOnItemLongClickListener((adapter12, view, position) -> {
                try {
                    if (onIconClickListener != null) {
                        onIconClickListener.onLongClick((HomeFeatureBean.FeatureBean) adapter12.getItem(position));
                    }
                } catch (Exception e) {
                }
                // Returning false reports the long press as not consumed.
                return false;
            });
        }

        /**
         * Receives clicks from every inner grid this adapter creates; while it is null, clicks do
         * nothing.
         */
        private OnIconClickListener onIconClickListener;

        public void setOnIconClickListener(OnIconClickListener onIconClickListener) {
            this.onIconClickListener = onIconClickListener;
        }

        public interface OnIconClickListener {
            void onClick(HomeFeatureBean.FeatureBean item);

            void onLongClick(HomeFeatureBean.FeatureBean item);
        }
    }

    /**
     * Follows the same group-row pattern as GroupMarketingAdapter, but shows a title only and
     * turns off nested scrolling on the inner grid.
     */
    public static class GroupSaasAdapter extends BaseQuickAdapter<HomeFeatureBean.FeatureBean, BaseViewHolder> {

        public GroupSaasAdapter(List<HomeFeatureBean.FeatureBean> data) {
            super(R.layout.item_home_saas_group, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeFeatureBean.FeatureBean item) {
            helper.setText(R.id.tv_item_saas_group_title, item.getTitle());
            if (ArrayUtils.nullOrEmpty(item.getDisplay_list())) {
                ((RecyclerView) helper.getView(R.id.rv_item_saas_group)).setAdapter(null);
                return;
            }

            RecyclerView mRvGroup = helper.getView(R.id.rv_item_saas_group);
            mRvGroup.setLayoutManager(new GridLayoutManager(mContext,SunMiUtils.isSunMiT1()?8:5));
            // Leaves scrolling to the enclosing container instead of the inner grid.
            mRvGroup.setNestedScrollingEnabled(false);

            HomeFeatureAdapter adapter = new HomeFeatureAdapter(item.getDisplay_list());
            adapter.setmIsGroup(true);
            adapter.bindToRecyclerView(mRvGroup);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                try {
                    if (onIconClickListener != null) {
                        onIconClickListener.onClick((HomeFeatureBean.FeatureBean) adapter1.getItem(position));
                    }
                } catch (Exception e) {
                }
            });
            adapter.setOnItemLongClickListener((adapter12, view, position) -> {
                try {
                    if (onIconClickListener != null) {
                        onIconClickListener.onLongClick((HomeFeatureBean.FeatureBean) adapter12.getItem(position));
                    }
                } catch (Exception e) {
                }
                return false;
            });
        }

        private OnIconClickListener onIconClickListener;

        public void setOnIconClickListener(OnIconClickListener onIconClickListener) {
            this.onIconClickListener = onIconClickListener;
        }

        public interface OnIconClickListener {
            void onClick(HomeFeatureBean.FeatureBean item);

            void onLongClick(HomeFeatureBean.FeatureBean item);
        }
    }

}
