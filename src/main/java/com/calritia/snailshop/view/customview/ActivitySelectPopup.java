/*
 * Full-screen popup that lists MarketingBean.ListBean activities in a RecyclerView and marks one
 * as selected. Callers chain setTitle, setList and select, then call showSelector, which refreshes
 * the adapter before showing. Tapping an item whose activity id differs from the current selection
 * moves the mark and reports that item through OnItemCallback. Any item tap, the close icon, the
 * backdrop view or a touch outside dismisses the popup. The adapter tracks the selection by
 * activity id, not by position.
 */
package com.calritia.snailshop.view.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动选择Dialog
 */
public class ActivitySelectPopup extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private ContentView mContentView;
    private List<MarketingBean.ListBean> mList;
    private ItemsAdapter mAdapter;
    private OnItemCallback onItemCallback;

    public ActivitySelectPopup(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.activity_selected_popup_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // The popup is given a background drawable so that outside touches reach the interceptor
        // below; the transparent color keeps the layout's own backdrop visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the outside touch after dismissing; any other event
                // returns false and goes through normal dispatch.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        mContentView = new ContentView(view);

        // mList is the adapter's backing list. setList changes it in place instead of replacing
        // it, so the adapter keeps the same reference.
        mList = new ArrayList<>();
        mAdapter = new ItemsAdapter(mList);
        mContentView.rvAs.setLayoutManager(new LinearLayoutManager(mContext));
        mContentView.rvAs.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(mContext)
                .marginResId(R.dimen.dp_20, R.dimen.dp_20)
                .colorResId(R.color.dark_gray)
                .sizeResId(R.dimen.view_height)
                .showLastDivider()
                .build());
        mAdapter.bindToRecyclerView(mContentView.rvAs);
        mAdapter.openLoadAnimation();
        // The empty layout is shown while mList has no entries.
        mAdapter.setEmptyView(View.inflate(mContext, R.layout.empty_layout, null));

        mContentView.vAs.setOnClickListener(this);
        mContentView.ivAsClose.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the item that is already selected skips the refresh and the callback but
                // still dismisses. Example: with mSelectId 5, tapping the item with id 5 only
                // dismisses; tapping the item with id 7 sets mSelectId to 7, redraws the list,
                // passes that item to the callback, then dismisses.
                if (mAdapter.mSelectId != mList.get(position).getActivity_id()) {
                    mAdapter.mSelectId = mList.get(position).getActivity_id();
                    mAdapter.notifyDataSetChanged();
                    if (onItemCallback != null) {
                        onItemCallback.onSelected(mList.get(position));
                    }
                }
                dismiss();
            }
        });
    }

    public ActivitySelectPopup setTitle(String title) {
        mContentView.tvAsTitle.setText(title);
        return this;
    }

    public ActivitySelectPopup setList(List<MarketingBean.ListBean> list) {
        if (list == null) {
            throw new NullPointerException("list can not be null");
        }
        if (mList != null) {
            // The adapter is not notified here; showSelector does that before the popup appears.
            mList.clear();
            mList.addAll(list);
        }
        return this;
    }

    public ActivitySelectPopup select(int id) {
        // Negative ids are clamped to 0, the adapter's default. For example, select(-3) stores 0,
        // so an item whose activity id is 0 gets the check mark.
        mAdapter.mSelectId = Math.max(id, 0);
        return this;
    }

    public void showSelector(View view){
        // Returning early avoids showing the popup twice; while it is open, the list is not
        // refreshed by this call.
        if (this.isShowing()) {
            return;
        }
        mAdapter.notifyDataSetChanged();
        setAnimationStyle(R.style.anim_cash_cart_poopup);
        // With MATCH_PARENT size and NO_GRAVITY at 0,0, the popup covers the window; the anchor
        // view only provides the window to attach to.
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_as_close:
            case R.id.v_as:
                dismiss();
                break;
        }
    }

    static class ContentView {
        @BindView(R.id.v_as) View vAs;
        @BindView(R.id.tv_as_title) TextView tvAsTitle;
        @BindView(R.id.iv_as_close) ImageView ivAsClose;
        @BindView(R.id.rv_as) RecyclerView rvAs;

        ContentView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemCallback {
        void onSelected(MarketingBean.ListBean item);
    }

    public void setOnItemCallback(OnItemCallback onItemCallback) {
        this.onItemCallback = onItemCallback;
    }

    private static class ItemsAdapter extends BaseQuickAdapter<MarketingBean.ListBean, BaseViewHolder> {
        /**
         * 0 means no explicit selection, but an item whose activity id is 0 still matches it.
         */
        int mSelectId = 0;

        ItemsAdapter(List<MarketingBean.ListBean> data) {
            super(R.layout.item_activity_selected_pop, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MarketingBean.ListBean item) {
            helper.setText(R.id.tv_item_as_name, item.getName())
                    .setText(R.id.tv_item_as_date, item.getActivity_discount_name())
                    .setGone(R.id.tv_item_as_date, item.getActivity_id() > 0)
                    .setImageResource(R.id.iv_item_as_check, mSelectId == item.getActivity_id()
                            ? R.drawable.icon_choose_product
                            : R.drawable.ic_check_off);
        }
    }
}
