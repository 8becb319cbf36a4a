/*
 * Full-screen drop-down popup that lists SmallItemBean names, optionally with counts and a check
 * mark on the selected row, and reports the picked row before closing. The constructor inflates
 * the layout, binds views with ButterKnife, then builds the list. setData fills the shared mData
 * list that the adapter reads. A row tap notifies the listener, records mCurrentPosition, redraws
 * so the adapter recolors that row, and dismisses. A dismissal by any route, whether a tap, a
 * backdrop click or an outside touch, reports onDismiss. isShowHook and isShowCount are read when
 * rows bind, so set them before the data is shown.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.SmallItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.PopupUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SingleCountFilterPopup extends PopupWindow {
    @BindView(R.id.rv_popup_single_filter)
    RecyclerView rvPopupSingleFilter;
    private List<SmallItemBean> mData;
    private Context mContext;
    private SingleFilterAdapter mAdapter;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted before any
     * tap, and setData does not reset it.
     */
    private int mCurrentPosition;
    private OnItemClickListener onItemClickListener;
    private boolean mIsShowHook;
    private boolean mIsShowCount;

    public SingleCountFilterPopup(Context context) {
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A fully transparent background, so only the inflated layout is visible over the screen.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.ClassFilterPopup);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onItemClickListener != null)
                    onItemClickListener.onDismiss();
            }
        });
        View view = LayoutInflater.from(context).inflate(R.layout.popup_single_filter, null);
        // Binding has to happen before initView, which uses rvPopupSingleFilter.
        ButterKnife.bind(this, view);
        setContentView(view);
        initView();
    }

    private void initView() {
        // 显示数据
        mData = new ArrayList<>();
        mAdapter = new SingleFilterAdapter(mData);
        rvPopupSingleFilter.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        rvPopupSingleFilter.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.dark_gray).sizeResId(R.dimen.view_height).build());
        rvPopupSingleFilter.setAdapter(mAdapter);

        initEvent();
    }

    /**
     * 加载按钮事件
     */
    private void initEvent() {
        // 设置条目点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position, mData.get(position).getName());
                mCurrentPosition = position;
                mAdapter.notifyDataSetChanged();
                if (isShowing())
                    dismiss();
            }
        });
    }

    public SingleCountFilterPopup setData(List<SmallItemBean> data) {
        if (mData == null) return this;
        mData.clear();
        // Copies the caller's items into the shared list; a null data list throws
        // NullPointerException from addAll.
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
        return this;
    }

    public SingleCountFilterPopup isShowHook(boolean show) {
        this.mIsShowHook = show;
        return this;
    }

    public SingleCountFilterPopup isShowCount(boolean show) {
        this.mIsShowCount = show;
        return this;
    }

    public SingleCountFilterPopup setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    @OnClick({R.id.fl_popup_single_filter, R.id.v_popup_single_filter})
    public void onViewClicked(View view) {
        // Both bound views are backdrop areas, and clicking either one closes the popup.
        if (view.getId() == R.id.fl_popup_single_filter || view.getId() == R.id.v_popup_single_filter) {
            if (isShowing()) dismiss();
        }
    }

    private class SingleFilterAdapter extends BaseQuickAdapter<SmallItemBean, BaseViewHolder> {

        public SingleFilterAdapter(List<SmallItemBean> data) {
            super(R.layout.item_popup_single_count_filter, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SmallItemBean item) {
            // 条目显示钩子
            helper.setGone(R.id.iv_item_popup_single_count_filter_hook, mIsShowHook && helper.getLayoutPosition() == mCurrentPosition);
            // 名字
            TextView tvName = helper.getView(R.id.tv_item_popup_single_count_filter_name);
            tvName.setText(item.getName());
            // The name of the current row is orange and all other names use blackText.
            tvName.setTextColor(helper.getLayoutPosition() == mCurrentPosition ? mContext.getResources().getColor(R.color.Orange) : mContext.getResources().getColor(R.color.blackText));

            // With counts off, the count view is left as the layout defines it.
            if (mIsShowCount) {
                TextView tvCount = helper.getView(R.id.tv_item_popup_single_count_filter_count);
                tvCount.setText(item.getCount());
                tvCount.setTextColor(helper.getLayoutPosition() == mCurrentPosition ? mContext.getResources().getColor(R.color.Orange) : mContext.getResources().getColor(R.color.blackText));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String itemName);

        void onDismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Passes the popup and anchor to PopupUtil before the standard drop-down show.
        PopupUtil.Companion.getInstance().showAsDropDown(this, anchor);
        super.showAsDropDown(anchor);
    }
}
