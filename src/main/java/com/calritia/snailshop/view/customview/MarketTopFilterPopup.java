/*
 * Shows a full-screen drop-down popup with category entries in a four-column grid and reports the
 * tapped entry to a listener. The constructor inflates the layout, binds the grid and a backdrop
 * view, builds the adapter over a shared list, then wires the clicks. setData refills that list.
 * mIsConfirm is reset on each showAsDropDown and set when an entry is picked, so the dismiss
 * listener calls onDismiss only when the popup closes without a selection.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.CategoryInfo.ListBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridLayoutItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.PopupUtil;

import java.util.ArrayList;
import java.util.List;

public class MarketTopFilterPopup extends PopupWindow {

    @BindView(R.id.rv_popup_market_top_filter)
    RecyclerView rvPopupMarketTopFilter;
    @BindView(R.id.v_popup_market_top_filter)
    View vPopupMarketTopFilter;

    private Context    mContext;
    private List<ListBean> mList;
    private Adapter          mAdapter;
    private OnItemClickListener onItemClickListener;
    /**
     * True from an item pick until the next showAsDropDown; the dismiss listener reads it to tell
     * a selection close from a cancel.
     */
    private boolean mIsConfirm;

    public interface OnItemClickListener {
        void onItemClick(int position, CategoryInfo.ListBean bean);

        void onDismiss();
    }

    public MarketTopFilterPopup(Context context) {
        mContext = context;
        initView();
        initRecycler();
        initEvent();
    }

    private void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background (transparent color 0) is set so outside touches and the back key
        // can dismiss the window.
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Skipping dismissals that follow a pick means one showing reports either
                // onItemClick or onDismiss, not both.
                if (onItemClickListener != null && !mIsConfirm) {
                    onItemClickListener.onDismiss();
                }
            }
        });
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_market_top_filter, null);
        // Binding must come before initRecycler and initEvent, which use the bound views, so the
        // constructor's call order matters.
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    private void initRecycler() {
        // The adapter holds this same list instance, so setData changes it in place instead of
        // replacing it.
        mList = new ArrayList<>();
        mAdapter = new Adapter(mList);
        rvPopupMarketTopFilter.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvPopupMarketTopFilter.addItemDecoration(
                new GridLayoutItemDecoration(DensityUtil.dip2px(mContext, 20), DensityUtil.dip2px(mContext, 20)));
        mAdapter.bindToRecyclerView(rvPopupMarketTopFilter);
    }

    private void initEvent() {
        vPopupMarketTopFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a single selection: every entry is cleared, then the tapped one is
                // flagged; tapping position 2 of 5 leaves only entry 2 selected.
                ListBean bean = mList.get(position);
                for (ListBean item : mList) {
                    item.setSelected(false);
                }
                bean.setSelected(true);
                mAdapter.notifyDataSetChanged();
                // mIsConfirm is set before dismiss() so the dismiss listener sees it; with no
                // listener set, the popup stays open after a tap.
                if (onItemClickListener != null) {
                    mIsConfirm = true;
                    onItemClickListener.onItemClick(position, bean);
                    dismiss();
                }
            }
        });
    }

    /**
     * A null argument just empties the grid. Returns this for chaining, e.g.
     * setData(list).showAsDropDown(anchor). The caller's ListBean objects are stored, so selection
     * flags set on tap show up in the caller's list too.
     */
    public MarketTopFilterPopup setData(List<ListBean> data) {
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    class Adapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {

        public Adapter(List<CategoryInfo.ListBean> data) {
            super(R.layout.item_market_top_filter, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryInfo.ListBean item) {
            helper.setText(R.id.tv_item_mtf_name, DefaultUtil.getString(item.getName()));
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Cleared so a selection from an earlier showing does not suppress onDismiss this time;
        // PopupUtil is called before the window is shown by the superclass.
        mIsConfirm = false;
        PopupUtil.Companion.getInstance().showAsDropDown(this,anchor);
        super.showAsDropDown(anchor);
    }
}
