/*
 * Builds a filter panel that shows one of two bodies, chosen by the bean's type: a pair of date
 * pickers with cancel and confirm buttons (type 0), or a single-choice list (type 1). The
 * constructor inflates the layout, finds the views, wires the clicks and then fills the data, so
 * initView must run after the inflate. The selected row is kept in mCurrentPosition, which the
 * inner adapter reads when it binds rows. Every outcome goes out through the nested
 * OnItemClickListener: a row tap, a confirmed date range in milliseconds, or a dismiss.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.TabFilterBean.TabBean;
import com.calritia.snailshop.utils.DataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class TabFilterView extends FrameLayout implements View.OnClickListener {

    private DatePicker dpViewTabFilterStart;
    private DatePicker dpViewTabFilterEnd;
    private LinearLayout llViewTabFilterDate;
    private RecyclerView rvViewTabFilter;
    private Context mContext;
    private TabBean mTabBean;
    /**
     * A color resource id, one of the ThemeColor values, not an ARGB value; ContextCompat.getColor
     * resolves it only when a row is bound.
     */
    private int mColor;
    private SingleFilterAdapter mAdapter;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is drawn in the theme color
     * before any tap.
     */
    private int mCurrentPosition;
    private OnItemClickListener onItemClickListener;
    //是否显示底部圆角
    private boolean isShowBottomCorners;
    //是否显示中心
    private boolean isShowCenter;

    public TabFilterView(Context context) {
        this(context, null);
    }

    public TabFilterView(Context context, TabBean tabBean) {
        this(context, tabBean, R.color.color_theme, null);
    }

    public TabFilterView(Context context, TabBean tabBean, @ThemeColor int color) {
        this(context, tabBean, color, null);
    }

    public TabFilterView(Context context, TabBean tabBean, @ThemeColor int color, OnItemClickListener onItemClickListener) {
        this(context, tabBean, color, false, false, onItemClickListener);
    }

    /**
     * Each shorter constructor ends here and fills in the theme color, false for both flags and a
     * null listener, so no callbacks fire unless a listener is given.
     */
    public TabFilterView(Context context, TabBean tabBean, @ThemeColor int color, boolean isShowBottomCorners, boolean isShowCenter, OnItemClickListener onItemClickListener) {
        super(context);
        this.mContext = context;
        this.mTabBean = tabBean;
        this.mColor = color;
        this.isShowBottomCorners = isShowBottomCorners;
        this.isShowCenter = isShowCenter;
        this.onItemClickListener = onItemClickListener;
        //setup
        setBackgroundColor(Color.TRANSPARENT);
        // The layout is inflated with no parent, so its root's own layout params are not applied;
        // addView supplies full width and content height instead.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_tab_filter, null);
        addView(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView(inflate);
    }

    private void initView(View rootView) {
        dpViewTabFilterStart = rootView.findViewById(R.id.dp_view_tab_filter_start);
        dpViewTabFilterEnd = rootView.findViewById(R.id.dp_view_tab_filter_end);
        llViewTabFilterDate = rootView.findViewById(R.id.ll_view_tab_filter_date);
        rvViewTabFilter = rootView.findViewById(R.id.rv_view_tab_filter);

        initEvent(rootView);
        initData();
    }

    private void initEvent(View rootView) {
        // Clicks on the container itself also reach onClick, where anything other than confirm is
        // treated as a dismiss.
        this.setOnClickListener(this);
        rootView.findViewById(R.id.tv_view_tab_filter_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_view_tab_filter_confirm).setOnClickListener(this);
    }

    private void initData() {
        // With no bean, neither body is made visible and mAdapter stays null.
        if (mTabBean == null) {
            return;
        }
        // Only types 0 and 1 are handled; any other type leaves both bodies as the layout declares
        // them.
        switch (mTabBean.getType()) {
            case 0:
                initDateFilter();
                break;
            case 1:
                initSingleFilter();
                break;
        }
    }

    private void initDateFilter() {
        llViewTabFilterDate.setVisibility(VISIBLE);
    }

    private void initSingleFilter() {
        rvViewTabFilter.setVisibility(VISIBLE);
        mAdapter = new SingleFilterAdapter(mTabBean.getSingleFilters());
        mAdapter.isShowInCenter = isShowCenter;
        mAdapter.isShowBottomCorners = isShowBottomCorners;
        rvViewTabFilter.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        rvViewTabFilter.setAdapter(mAdapter);
        //分割线
        rvViewTabFilter.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.view_height)
                .colorResId(R.color.color_D1)
                .build());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // convert reads the stored position, and notifyDataSetChanged rebinds every row so
                // the earlier highlight goes back to the plain color.
                mCurrentPosition = position;
                mAdapter.notifyDataSetChanged();
                if (onItemClickListener != null) {
                    // The string passed is taken at the tapped index from the bean's list, the
                    // same list the adapter was built from.
                    onItemClickListener.onItemClick(position, mTabBean.getSingleFilters().get(position));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Confirm reports the range only when a listener is set, and it does not hide anything
        // itself.
        if (v.getId() == R.id.tv_view_tab_filter_confirm) {
            if (onItemClickListener != null) {
                // DatePicker months are zero-based, hence the +1: a picker on month index 0 gives
                // month 1 in the string, and the start day begins at 00:00:00 in the given
                // pattern.
                long startTime = DataUtils.getStringToDate(dpViewTabFilterStart.getYear() + "/" + (dpViewTabFilterStart.getMonth() + 1) + "/" + dpViewTabFilterStart.getDayOfMonth() + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
                // The end date is built the same way but with hour 24, and both strings go through
                // DataUtils.getStringToDate with the same pattern.
                long endTime = DataUtils.getStringToDate(dpViewTabFilterEnd.getYear() + "/" + (dpViewTabFilterEnd.getMonth() + 1) + "/" + dpViewTabFilterEnd.getDayOfMonth() + " 24:00:00", "yyyy/MM/dd HH:mm:ss");
                onItemClickListener.onConfirm(startTime, endTime);
            }
        } else {
            // Cancel, and a tap on the container outside the child views, both end up here.
            if (onItemClickListener != null) {
                onItemClickListener.onDismiss();
            }
        }
    }

    public interface OnItemClickListener {
        void onDismiss();

        void onItemClick(int position, String singleFilter);

        void onConfirm(long startMillis, long endMillis);
    }

    /**
     * Binds each filter string to a text row; it reads the outer view's mCurrentPosition and
     * mColor, which is why it is an inner class of this view.
     */
    private class SingleFilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private boolean isShowInCenter = false;
        private boolean isShowBottomCorners = false;

        public SingleFilterAdapter(List<String> data) {
            super(R.layout.item_popup_single_filter, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvItemPopupSingleFilterName = helper.getView(R.id.tv_item_popup_single_filter_name);
            tvItemPopupSingleFilterName.setText(item);
            //text
            tvItemPopupSingleFilterName.setTextColor(helper.getLayoutPosition() == mCurrentPosition ? ContextCompat.getColor(mContext, mColor) : ContextCompat.getColor(mContext, R.color.color_33));
            tvItemPopupSingleFilterName.setGravity(isShowInCenter ? Gravity.CENTER : Gravity.START);
            //bg
            int bgResId;
            // Only the last row gets the rounded-bottom drawable, and only when the flag is set;
            // every other row, and the last row without the flag, gets a plain white background.
            if (helper.getAdapterPosition() == getItemCount() - 1 && isShowBottomCorners) {
                bgResId = R.drawable.shape_bottom_corners_white_10;
            } else {
                bgResId = R.color.white;
            }
            helper.itemView.setBackgroundResource(bgResId);
        }
    }
}
