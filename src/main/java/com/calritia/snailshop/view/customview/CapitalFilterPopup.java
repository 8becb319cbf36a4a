/*
 * Shows a two-level filter: a single row of categories (CapitalFilterBean) above a list holding
 * the chosen category's sub-items (SmallItemBean). The item adapter keeps one shared list,
 * mItemList, and a category click refills that list from the selected bean. mPositionMap records
 * which item is chosen in each category. An item click stores its index there, passes the category
 * index, item index, map and name to the registered listener, and closes the popup. Data must be
 * supplied through setTypeList or setItemList before showing. showPopupWindow shows a toast
 * instead of opening when no data exists, and closes the popup if it is already open.
 */
package com.calritia.snailshop.view.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.LayoutManager.WrapContentStaggeredGridLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.BaseRecycleAdapter;
import com.calritia.snailshop.dataBean.CapitalFilterBean;
import com.calritia.snailshop.dataBean.SmallItemBean;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.ToasUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CapitalFilterPopup extends PopupWindow {

    /**
     * Both lists are filled by ButterKnife.bind in the constructor. initView needs them, so
     * binding must come first.
     */
    @BindView(R.id.recycler_item)
    RecyclerView recyclerItem;
    @BindView(R.id.recycler_type)
    RecyclerView recyclerType;

    private Context mContext;
    private View mView;

    private List<CapitalFilterBean> mBeanList = new ArrayList<>();
    private CapitalTypeAdapter mTypeAdapter;
    private CapitalItemAdapter mItemAdapter;
    private List<SmallItemBean> mItemList = new ArrayList<>();
    /**
     * Index of the selected category in mBeanList. It is also the key under which the chosen item
     * is stored in mPositionMap.
     */
    private int mTypeChosePosition = 0;
    /**
     * Created only by setPositionMap, so it stays null until setTypeList or setItemList has run.
     */
    private HashMap<Integer, Integer> mPositionMap;
    private OnCapitalItemClickListener mListener;


    public CapitalFilterPopup(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popup_capital_filter, null);
        // Binding comes before initPopup and initView, which use the bound RecyclerViews.
        ButterKnife.bind(this, mView);
        this.mContext = context;
        initPopup(context);
        initView();
    }

    /**
     * The lists are cleared and refilled rather than replaced, because both adapters keep
     * references to these same list objects. The category selection resets to the first entry.
     */
    public void setTypeList(List<CapitalFilterBean> list) {
        this.mBeanList.clear();
        this.mBeanList.addAll(list);
        mItemList.clear();
        mTypeChosePosition = 0;
        mTypeAdapter.chosePosition = 0;
        if (mBeanList.size() > 0) {
            // In a vertical staggered grid, the span count is the number of columns. With one span
            // per category, all categories sit in a single row; for example, 3 categories give 3
            // columns.
            recyclerType.setLayoutManager(new WrapContentStaggeredGridLayoutManager(mBeanList.size(), StaggeredGridLayoutManager.VERTICAL));
            mItemList.addAll(mBeanList.get(0).getItemList());
        }
        mTypeAdapter.notifyDataSetChanged();
        mItemAdapter.notifyDataSetChanged();
        // Called after mBeanList is filled, so the map gets one zero entry per category.
        setPositionMap();

    }

    /**
     * 只显示二级列表
     */
    public void setItemList(List<SmallItemBean> list) {
        // Wraps the flat list in a single placeholder category. This gives mBeanList a size of 1,
        // so the empty check in showPopupWindow passes and mPositionMap gets key 0.
        this.mItemList.clear();
        this.mItemList.addAll(list);
        CapitalFilterBean temp = new CapitalFilterBean();
        temp.setItemList(mItemList);
        mBeanList.clear();
        mBeanList.add(temp);
        mItemAdapter.notifyDataSetChanged();
        mTypeAdapter.notifyDataSetChanged();
        setPositionMap();
    }

    public void setChoseItemPosition(int position) {
        mItemAdapter.setChosePosition(position);
    }

    private void initView() {
        mTypeAdapter = new CapitalTypeAdapter(mContext, mBeanList);
        recyclerType.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnMyTypeClickListener(new CapitalTypeAdapter.OnMyTypeClickListener() {
            @Override
            public void onTypeClick(int position) {
                if (mItemList != null) {
                    mItemList.clear();
                }
                // Switching category refills the shared item list. It also restores that
                // category's stored item as the highlighted row. For example, after item 3 was
                // picked in category 1, the map holds {1:3}, and returning to category 1
                // highlights row 3.
                mTypeChosePosition = position;
                mItemList.addAll(mBeanList.get(position).getItemList());
                if (mPositionMap.containsKey(position)) {
                    mItemAdapter.setChosePosition(mPositionMap.get(position));
                }
                mItemAdapter.notifyDataSetChanged();
                mTypeAdapter.notifyDataSetChanged();
            }
        });

        recyclerItem.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mItemAdapter = new CapitalItemAdapter(mContext, mItemList);
        recyclerItem.setAdapter(mItemAdapter);
        mItemAdapter.setOnMyItemClickListener(new CapitalItemAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(int position, String name) {
                // The choice is recorded before the callback, so the map handed to the listener
                // already includes it.
                mPositionMap.put(mTypeChosePosition, position);
                mListener.onCapitalItemClick(mTypeChosePosition, position, mPositionMap, name);
                dismiss();
            }
        });

    }

    /**
     * A fresh map is built on each call, so a map given to an earlier listener call is not
     * changed. For example, 3 categories give {0:0, 1:0, 2:0}.
     */
    private void setPositionMap() {
        mPositionMap = new HashMap<>();
        for (int i = 0; i < mBeanList.size(); i++) {
            mPositionMap.put(i, 0);
        }
    }


    /**
     * Draws the category row and highlights the entry at chosePosition. mTypeList is the popup's
     * mBeanList.
     */
    private static class CapitalTypeAdapter extends BaseRecycleAdapter<CapitalFilterBean> {
        private int chosePosition = 0;
        private List<CapitalFilterBean> mTypeList;
        private Context mContext;


        public CapitalTypeAdapter(Context mContext, List<CapitalFilterBean> mList) {
            super(mContext, mList);
            this.mContext = mContext;
            this.mTypeList = mList;
        }

        @Override
        protected void bindData(BaseViewHolder holder, final int position) {
            holder.setText(R.id.tv_capitalType_time, mTypeList.get(position).getTypeName());
            if (chosePosition == position) {
                holder.getView(R.id.tv_capitalType_time).setSelected(true);
                holder.setTextColor(R.id.tv_capitalType_time, R.color.Orange);
            } else {
                holder.getView(R.id.tv_capitalType_time).setSelected(false);
                holder.setTextColor(R.id.tv_capitalType_time, R.color.dark_gray);
            }
            holder.getView(R.id.tv_capitalType_time).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking the already highlighted category does nothing. Otherwise the
                    // highlight index is updated before the outer listener runs, and that listener
                    // redraws both lists.
                    if (chosePosition != position) {
                        chosePosition = position;
                        listener.onTypeClick(position);
                    }
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_capital_type;
        }

        public void setOnMyTypeClickListener(OnMyTypeClickListener listener) {
            this.listener = listener;
        }

        private interface OnMyTypeClickListener {
            void onTypeClick(int typePosition);
        }

        private OnMyTypeClickListener listener;
    }

    /**
     * Draws the sub-item list and marks the row at chosePosition as selected. It can also show a
     * check image on each row and a count text.
     */
    private static class CapitalItemAdapter extends BaseRecycleAdapter<SmallItemBean> {

        private int chosePosition = 0;
        private List<SmallItemBean> mItemList;
        private boolean mIsShowItemCount = false;
        private boolean isShowChoseImage = false;
        private Context mContext;

        public CapitalItemAdapter(Context mContext, List<SmallItemBean> mList) {
            super(mContext, mList);
            this.mContext = mContext;
            this.mItemList = mList;
        }

        @Override
        protected void bindData(BaseViewHolder holder, final int position) {
            holder.setText(R.id.tv_capitalItem_item, mItemList.get(position).getName());
            // The chosen row is shown through the selected state of its container, not through a
            // colour set here.
            if (chosePosition == position) {
                holder.getView(R.id.cl_capitalItem).setSelected(true);
            } else {
                holder.getView(R.id.cl_capitalItem).setSelected(false);
            }
            holder.getView(R.id.iv_capitalItem).setVisibility(isShowChoseImage ? View.VISIBLE : View.GONE);
            // When counts are off, the text is cleared instead of hidden, so a recycled row never
            // keeps an old count.
            if (mIsShowItemCount) {
                holder.setText(R.id.tv_capitalItem_count, mItemList.get(position).getCount());
            } else {
                holder.setText(R.id.tv_capitalItem_count, "");
            }
            holder.getView(R.id.cl_capitalItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the highlight and redraws before notifying the popup, which then
                    // records the choice and closes.
                    chosePosition = position;
                    notifyDataSetChanged();
                    listener.onItemClick(position, mItemList.get(position).getName());
                }
            });
        }

        public void setOnMyItemClickListener(OnMyItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * Used both by callers restoring an earlier choice and by category switches that restore a
         * stored index.
         */
        public void setChosePosition(int position) {
            this.chosePosition = position;
            notifyDataSetChanged();
        }

        /**
         * No redraw happens here, so a change appears only at the next rebind, such as a list or
         * selection change.
         */
        public void setIsShowItemCount(boolean show) {
            mIsShowItemCount = show;
        }

        public void setIsShowIChoseImage(boolean show) {
            isShowChoseImage = show;
            notifyDataSetChanged();
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_capital_item;
        }

        private interface OnMyItemClickListener {
            void onItemClick(int position, String name);
        }

        private OnMyItemClickListener listener;
    }

    public interface OnCapitalItemClickListener {
        void onCapitalItemClick(int typePosition, int TypeItemPosition, HashMap<Integer, Integer> positionMap, String name);
    }

    public void setOnCapitalItemClickListener(OnCapitalItemClickListener listener) {
        this.mListener = listener;
    }

    public void setItemCountShow(boolean isShow) {
        if (mItemAdapter != null) {
            mItemAdapter.setIsShowItemCount(isShow);
        }
    }

    /**
     * Hiding the category row suits the one-level mode set up by setItemList.
     */
    public void setIsShowBigCategory(boolean isShow) {
        if (isShow) {
            recyclerType.setVisibility(View.VISIBLE);
        } else {
            recyclerType.setVisibility(View.GONE);
        }
    }

    public void setIsShowChoseItemImage(boolean isShow) {
        mItemAdapter.setIsShowIChoseImage(isShow);
    }

    /**
     * Sets a full-width, content-high popup with a transparent background and the ClassFilterPopup
     * animation. The dismiss listener brings the activity's window alpha back to 1.
     */
    private void initPopup(final Activity context) {
        ScreenUtils.getScreen_w(mContext);
        ScreenUtils.getDensity(mContext);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.ClassFilterPopup);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });

    }


    /**
     * Behaves as a toggle: if the popup is open it closes and the method returns, otherwise it
     * opens below the view.
     */
    public void showPopupWindow(View view, Activity context) {
        if (mBeanList == null || mBeanList.size() == 0) {
            ToasUtils.toastLong(mContext, "数据加载中");
            return;
        }
        if (!isShowing()) {
            showAsDropDown(view);
        } else {
            dismiss();
            return;
        }
        // Reached only on a fresh show, so the window is dimmed to 0.7 only while the popup is
        // open.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.7f;
        context.getWindow().setAttributes(lp);
    }

}
