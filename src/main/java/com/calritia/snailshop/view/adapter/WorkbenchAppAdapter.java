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
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;
import com.snail.shop.bean.ApplicationEntity;
import com.snail.shop.bean.WorkbenchEntity;

import java.util.List;

/**
 * Renders app icons with a name and a badge. The flags set through the setters enlarge icons for
 * the SaaS top area and for grids inside group rows.
 */
public class WorkbenchAppAdapter extends BaseQuickAdapter<ApplicationEntity, BaseViewHolder> {
    /**
     * Both flags apply to every row of this adapter. Sizes they set are never reset in convert, so
     * set them before rows are bound.
     */
    private boolean mIsSaaSTop;
    private boolean mIsGroup;

    public WorkbenchAppAdapter(List<ApplicationEntity> data) {
        super(R.layout.item_home_re, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApplicationEntity item) {
        if (mIsSaaSTop) {
            //更改icon大小
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) holder.getView(R.id.iv_home_header).getLayoutParams();
            // SaaS top uses a 27dp icon and a 20dp top padding.
            layoutParams.width = DensityUtil.dip2px(mContext, 27);
            layoutParams.height = DensityUtil.dip2px(mContext, 27);
            holder.getView(R.id.iv_home_header).setLayoutParams(layoutParams);

            //更改itemview大小
            View clItemHome = holder.getView(R.id.cl_item_home);
            clItemHome.setPadding(0, DensityUtil.dip2px(mContext, 20), 0, 0);
        }
        // Both flags may be true. This block runs second, so its 28dp icon replaces the 27dp one.
        if (mIsGroup) {
            //更改icon大小
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) holder.getView(R.id.iv_home_header).getLayoutParams();
            layoutParams.width = DensityUtil.dip2px(mContext, 28);
            layoutParams.height = DensityUtil.dip2px(mContext, 28);
            holder.getView(R.id.iv_home_header).setLayoutParams(layoutParams);
            //更改textview字体大小
            TextView textView = holder.getView(R.id.tv_home_name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }
        holder.setText(R.id.tv_home_name, item.getName());
        TextView tvPoint = holder.getView(R.id.tv_home_point);
        // Cleared on every bind because only the counting badge sets text. Otherwise a reused view
        // would keep an old number.
        tvPoint.setText("");
        // The badge's own LayoutParams are changed in place and set back in every branch.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPoint.getLayoutParams();
        // Notice pages with unread items show a 7dp dot without a number.
        if ((TextUtils.equals("message_notice", item.getPage_name()) || TextUtils.equals("commodity_notice", item.getPage_name())
                || TextUtils.equals("window_notice", item.getPage_name())) && item.getMsgCount() > 0) {
            layoutParams.width = layoutParams.height = DensityUtil.dip2px(mContext, 7);
            tvPoint.setLayoutParams(layoutParams);
            tvPoint.setVisibility(View.VISIBLE);
        } else if ((TextUtils.equals("im", item.getPage_name()) || TextUtils.equals("make_appointment_notice", item.getPage_name()))
                && item.getMsgCount() > 0) {
            // Chat and appointment pages show a 16dp badge holding the count.
            layoutParams.width = layoutParams.height = DensityUtil.dip2px(mContext, 16);
            tvPoint.setLayoutParams(layoutParams);
            tvPoint.setVisibility(View.VISIBLE);
            // Counts above 999 collapse to "•••". So 999 shows "999" and 1000 shows "•••".
            holder.setText(R.id.tv_home_point, item.getMsgCount() > 999 ? "•••" : NumberUtils.saveInt(item.getMsgCount()));
        } else {
            // INVISIBLE keeps the badge's layout space, unlike GONE.
            tvPoint.setVisibility(View.INVISIBLE);
            tvPoint.setLayoutParams(layoutParams);
        }
        // The "更多" entry is matched by its display name and uses a bundled drawable instead of a
        // remote logo.
        if ("更多".equals(item.getName())) {
            GlideApp.with(mContext).clear((ImageView) holder.getView(R.id.iv_home_header));
            holder.setImageResource(R.id.iv_home_header, R.drawable.home_more_new);
        } else {
            // The white name color is only applied here, for non-"更多" items on SunMi T1. The logo
            // load below has no transition, so icons swap in without a fade on rebind.
            if (SunMiUtils.isSunMiT1()) {
                holder.setTextColor(R.id.tv_home_name, ContextCompat.getColor(mContext, R.color.white));
            }
            //加载图标
            GlideApp.with(mContext)
                    .load(DefaultUtil.getString(item.getLogo()))
                    .error(R.drawable.goods_default)
                    .placeholder(R.drawable.goods_default)
                    .dontAnimate()
                    .into((ImageView) holder.getView(R.id.iv_home_header));
        }
    }

    public void setmIsSaaSTop(boolean mIsSaaSTop) {
        this.mIsSaaSTop = mIsSaaSTop;
    }

    public void setmIsGroup(boolean mIsGroup) {
        this.mIsGroup = mIsGroup;
    }

    /**
     * 首页营销活动appGroup
     */
    public static class WorkbenchAppMarketingGroupAdapter extends BaseQuickAdapter<WorkbenchEntity.ListEntity, BaseViewHolder> {
        private OnIconClickListener onIconClickListener;

        public WorkbenchAppMarketingGroupAdapter(List<WorkbenchEntity.ListEntity> data) {
            super(R.layout.item_home_marketing_group, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, WorkbenchEntity.ListEntity item) {
            holder.setText(R.id.tv_item_marketing_group_title, item.getName())
                    .setText(R.id.tv_item_marketing_group_desc, DefaultUtil.getString(item.getName(), "暂无简介"));
            // Without apps the grid's inner adapter is removed, so a reused row drops the previous
            // group's icons.
            if (ArrayUtils.nullOrEmpty(item.getApps())) {
                ((RecyclerView) holder.getView(R.id.rv_item_marketing_group)).setAdapter(null);
                return;
            }
            RecyclerView rv = holder.getView(R.id.rv_item_marketing_group);
            // 8 columns on SunMi T1, 5 elsewhere.
            rv.setLayoutManager(new GridLayoutManager(mContext, SunMiUtils.isSunMiT1() ? 8 : 5));
            // A new inner adapter is built on every bind. Its icons use the 28dp group size.
            WorkbenchAppAdapter adapter = new WorkbenchAppAdapter(item.getApps());
            adapter.setmIsGroup(true);
            adapter.bindToRecyclerView(rv);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                // Exceptions from the cast or the listener are caught here and go no further.
                try {
                    if (onIconClickListener != null) {
                        onIconClickListener.onClick((ApplicationEntity) adapter1.getItem(position));
                    }
                } catch (Exception e) {
                }
            });
            adapter.setOnItemLongClickListener((adapter1, view, position) -> {
                try {
                    if (onIconClickListener != null) {
                        onIconClickListener.onLongClick((ApplicationEntity) adapter1.getItem(position));
                    }
                } catch (Exception e) {

                }
                // Returning true consumes the long press, so releasing the finger does not also
                // fire the item click.
                return true;
            });
        }

        public void setOnIconClickListener(OnIconClickListener onIconClickListener) {
            this.onIconClickListener = onIconClickListener;
        }

        /**
         * Both callbacks receive the app entity of the tapped inner icon.
         */
        public interface OnIconClickListener {
            /**
             * 点击
             *
             * @param entity
             */
            void onClick(ApplicationEntity entity);

            /**
             * 长按
             *
             * @param entity
             */
            void onLongClick(ApplicationEntity entity);

        }
    }

    /**
     * 首页SaaSGroupAdapter
     */
    public static class WorkbenchAppSaaSGroupAdapter extends BaseQuickAdapter<WorkbenchEntity.ListEntity, BaseViewHolder> {
        private OnIconClickListener onIconClickListener;

        public WorkbenchAppSaaSGroupAdapter(List<WorkbenchEntity.ListEntity> data) {
            super(R.layout.item_home_saas_group, data);
        }


        @Override
        protected void convert(BaseViewHolder holder, WorkbenchEntity.ListEntity item) {
            holder.setText(R.id.tv_item_saas_group_title, item.getName());
            if (ArrayUtils.nullOrEmpty(item.getApps())) {
                ((RecyclerView) holder.getView(R.id.rv_item_saas_group)).setAdapter(null);
                return;
            }
            RecyclerView rlSaas = holder.getView(R.id.rv_item_saas_group);
            rlSaas.setLayoutManager(new GridLayoutManager(mContext, SunMiUtils.isSunMiT1() ? 8 : 5));
            // Nested scrolling is off so the inner grid does not scroll by itself inside the outer
            // list.
            rlSaas.setNestedScrollingEnabled(false);
            // Built and wired the same way as the marketing group's inner grid.
            WorkbenchAppAdapter adapter = new WorkbenchAppAdapter(item.getApps());
            adapter.setmIsGroup(true);
            adapter.bindToRecyclerView(rlSaas);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                try {
                    if (onIconClickListener != null) {
                        onIconClickListener.onClick((ApplicationEntity) adapter1.getItem(position));
                    }
                } catch (Exception e) {

                }
            });
            adapter.setOnItemLongClickListener((adapter1, view, position) -> {
                try {
                    if (onIconClickListener != null) {
                        onIconClickListener.onLongClick((ApplicationEntity) adapter1.getItem(position));
                    }
                } catch (Exception e) {

                }
                // Consumed, as in the marketing group, so no click follows the long press.
                return true;
            });
        }

        public void setOnIconClickListener(OnIconClickListener onIconClickListener) {
            this.onIconClickListener = onIconClickListener;
        }

        public interface OnIconClickListener {
            /**
             * 点击
             *
             * @param entity
             */
            void onClick(ApplicationEntity entity);

            /**
             * 长按
             *
             * @param entity
             */
            void onLongClick(ApplicationEntity entity);

        }
    }

}
