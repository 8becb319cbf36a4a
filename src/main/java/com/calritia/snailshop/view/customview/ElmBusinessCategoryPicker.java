/*
 * Shows a full-screen popup for picking a business category in up to three levels, with one tab
 * per level over one shared list. Level 0 is requested at construction; a row tap records that
 * level's choice, clears deeper choices and, below the last level, requests the next level using
 * the tapped row's category id as parent. Each reply is handled on the main thread, stored in that
 * level's cache list, and a placeholder tab for the next level is added and selected. Selecting a
 * tab copies that level's cache into the shown list and re-highlights its stored row. Confirm
 * passes the chosen beans to OnPickCallback; deeper ones may be null.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ElmBusinessCategoryBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.snail.common.utils.PopupUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 饿了么店铺分类选择器
 */
public class ElmBusinessCategoryPicker extends PopupWindow implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Receives the outcome; onDismiss also follows onPicked, because confirm dismisses the window
     * and the constructor's dismiss listener forwards every dismissal.
     */
    public interface OnPickCallback {
        /**
         * 确定回调
         */
        void onPicked(ElmBusinessCategoryPicker picker, ElmBusinessCategoryBean oneBean, ElmBusinessCategoryBean twoBean, ElmBusinessCategoryBean threeBean);

        /**
         * 弹窗隐藏的回调
         */
        void onDismiss();

        /**
         * 警告提示
         *
         * @param picker picker
         * @param msg    提示文本
         */
        void onTips(ElmBusinessCategoryPicker picker, String msg);
    }

    private Context mContext;
    private TabLayout mTbl;
    private RecyclerView mRecyclerView;
    private TextView mTvConfirm;
    private View mOutside;

    /**
     * Zero-based index of the level on screen, set from the selected tab's position in
     * onTabSelected.
     */
    private int mStep = 0;
    /**
     * Zero-based index of the last level; a tap at any lower level requests the next one instead
     * of ending the choice.
     */
    private int mMaxStep = 2;
    /**
     * Rows of the level on screen; the adapter is bound to this same list, so it is cleared and
     * refilled in place, never replaced.
     */
    private List<ElmBusinessCategoryBean> mList;
    private AddressAdapter mAdapter;

    private OnPickCallback onPickCallback;

    /**
     * Clamps to 1..3 levels and stores the last zero-based index: setMaxStep(5) becomes 3 and
     * stores 2, while setMaxStep(0) becomes 1 and stores 0, so taps never fetch a second level.
     */
    public ElmBusinessCategoryPicker setMaxStep(int maxStep) {
        if (maxStep <= 1) {
            maxStep = 1;
        } else if (maxStep >= 3) {
            maxStep = 3;
        }
        mMaxStep = maxStep - 1;
        return this;
    }

    /**
     * Chosen row at each level, -1 for none; they drive the adapter highlight and let a repeat tap
     * on the same row be ignored.
     */
    private int mOnePosition = -1;
    private int mTwoPosition = -1;
    private int mThreePosition = -1;
    private String mHolderText = "请选择";

    /**
     * Per-level caches, so returning to an earlier tab restores its rows without a new request.
     */
    private List<ElmBusinessCategoryBean> mOneList;
    private List<ElmBusinessCategoryBean> mTwoList;
    private List<ElmBusinessCategoryBean> mThreeList;

    /**
     * Beans handed to onPicked; a choice at one level nulls every deeper one.
     */
    private ElmBusinessCategoryBean mOneBean = null;
    private ElmBusinessCategoryBean mTwoBean = null;
    private ElmBusinessCategoryBean mThreeBean = null;


    public ElmBusinessCategoryPicker(Context context) {
        super(context);

        mContext = context;

        View view = View.inflate(context, R.layout.address_picker_layout, null);

        mTbl = (TabLayout) view.findViewById(R.id.tbl_address_picker);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_address_picker);
        mOutside = view.findViewById(R.id.view_address_picker_outside);
        mTvConfirm = (TextView) view.findViewById(R.id.tv_address_picker_confirm);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so outside touches can dismiss the window; it is fully
        // transparent, so the layout supplies all visuals.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(view);

        setOnDismissListener(() -> {
            if (onPickCallback != null) {
                onPickCallback.onDismiss();
            }
        });

        init();
    }

    private void init() {
        TabLayout.Tab tab = mTbl.newTab();
        tab.setText(mHolderText);
        mTbl.addTab(tab);
        mTbl.addOnTabSelectedListener(this);
        Objects.requireNonNull(mTbl.getTabAt(0)).select();

        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AddressAdapter(mList);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // For example, tapping row 4 on level 0 stores mOnePosition 4 and its bean, resets
            // levels 1 and 2, then renames tab 0 and requests level 1 with row 4's category id as
            // parent.
            switch (mStep) {
                case 0:
                    if (position == mOnePosition) {
                        return;
                    }
                    mOnePosition = position;
                    mOneBean = mOneList.get(position);
                    mTwoPosition = -1;
                    mTwoBean = null;
                    mThreePosition = -1;
                    mThreeBean = null;
                    break;
                case 1:
                    if (position == mTwoPosition) {
                        return;
                    }
                    mTwoPosition = position;
                    mTwoBean = mTwoList.get(position);
                    mThreePosition = -1;
                    mThreeBean = null;
                    break;
                case 2:
                    if (position == mThreePosition) {
                        return;
                    }
                    mThreePosition = position;
                    mThreeBean = mThreeList.get(position);
                    mAdapter.setFilterPosition(mThreePosition);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
            // The current tab's placeholder text is replaced by the picked name.
            Objects.requireNonNull(mTbl.getTabAt(mStep)).setText(mList.get(position).getCategory_name());
            // Below the last level the next level is fetched; at the last level the tapped row is
            // just highlighted.
            if (mStep < mMaxStep) {
                if (mStep == 0) {
                    getData(1, NumberUtils.saveInt(mList.get(position).getCategory_id()), mTwoList, true);
                }
                if (mStep == 1) {
                    getData(2, NumberUtils.saveInt(mList.get(position).getCategory_id()), mThreeList, true);
                }
            } else {
                mAdapter.setFilterPosition(position);
                mAdapter.notifyDataSetChanged();
            }
        });

        mOutside.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

        mOneList = new ArrayList<>();
        mTwoList = new ArrayList<>();
        mThreeList = new ArrayList<>();

        // Level 0 has no parent, so 0 is sent, and addTab is false because the first tab already
        // exists and no staleness check applies.
        getData(0, 0, mOneList, false);
    }


    private void getData(int level, int parentID, final List<ElmBusinessCategoryBean> list, final boolean addTab) {
        // The request runs on the io scheduler and the reply is handled on the main thread, where
        // the views and the shared fields are touched.
        NetApi.getInstance().moduleTwo().getElmBusinessCategory(level, parentID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<ElmBusinessCategoryBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ElmBusinessCategoryBean>> classBasicEntity) {
                        super.onNextWithCatchError(classBasicEntity);
                        if (classBasicEntity.isError()) {
                            return;
                        }
                        // A reply for a parent that is no longer chosen, or for a level that is no
                        // longer next, is ignored.
                        if (addTab) {
                            // For example, tapping row A (id 10) then row B (id 20) on level 0
                            // sends two requests; when A's reply comes, mOneBean's id is 20, not
                            // 10, so it is dropped.
                            ElmBusinessCategoryBean parent = level == 1 ? mOneBean : mTwoBean;
                            if (mStep != level - 1 || parent == null
                                    || NumberUtils.saveInt(parent.getCategory_id()) != parentID) {
                                return;
                            }
                        }
                        syncData(classBasicEntity, list, addTab);
                    }
                });
    }

    private void syncData(BaseEntity<List<ElmBusinessCategoryBean>> baseEntity, List<ElmBusinessCategoryBean> list, boolean addTab) {
        // The target cache is emptied first, so a parent with no children leaves an empty cache
        // rather than the previous parent's rows.
        list.clear();
        if (baseEntity.getData() == null || baseEntity.getData().size() == 0) {
            // With no children the current level ends this branch: its chosen row is highlighted
            // and, for a fetch after a tap, tabs beyond it from earlier choices are removed, so no
            // empty next tab appears.
            if (mStep == 0) {
                mAdapter.setFilterPosition(mOnePosition);
            }
            if (mStep == 1) {
                mAdapter.setFilterPosition(mTwoPosition);
            }
            mAdapter.notifyDataSetChanged();
            if (addTab) {
                while (mTbl.getTabCount() > mStep + 1) {
                    mTbl.removeTabAt(mTbl.getTabCount() - 1);
                }
            }
            return;
        }
        list.addAll(baseEntity.getData());
        // Rows are appended to the shown list; on the first load it is empty, and after a tap the
        // new tab's selection below refills it from the cache through onTabSelected.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        if (addTab && mStep < mMaxStep) {
            // Tabs past the current level belong to an older branch and are removed before the
            // single placeholder for the next level is added and selected, which moves mStep
            // forward.
            while (mTbl.getTabCount() > mStep + 1) {
                mTbl.removeTabAt(mTbl.getTabCount() - 1);
            }
            TabLayout.Tab tab = mTbl.newTab();
            tab.setText(mHolderText);
            mTbl.addTab(tab);
            Objects.requireNonNull(mTbl.getTabAt(mStep + 1)).select();
        }
    }

    public void setOnPickCallback(OnPickCallback onPickCallback) {
        this.onPickCallback = onPickCallback;
    }

    /**
     * Width and height are MATCH_PARENT, so the anchor only supplies the window to attach to;
     * Gravity.BOTTOM places the content at the bottom.
     */
    public void show(View view) {
        if (view == null) {
            throw new NullPointerException("anchorView can not be null");
        }

        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor) {
        PopupUtil.Companion.getInstance().showAsDropDown(this, anchor);
        super.showAsDropDown(anchor);
    }


    private void resetChoose() {
        mOnePosition = -1;
        mTwoPosition = -1;
        mThreePosition = -1;
        mTbl.removeAllTabs();
        TabLayout.Tab tab = mTbl.newTab();
        tab.setText(mHolderText);
        mTbl.addTab(tab);
        mOneBean = null;
        mTwoBean = null;
        mThreeBean = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // mOutside covers the area around the panel, so tapping it closes the picker without a
            // result.
            case R.id.view_address_picker_outside:
                dismiss();
                break;
            case R.id.tv_address_picker_confirm:
                confirm();
                break;
        }
    }

    /**
     * With no callback set, confirm does nothing, not even dismiss. Only level 0 is required; the
     * level 1 and 2 beans may be null when the user stops early or a branch has fewer levels.
     */
    private void confirm() {
        if (onPickCallback == null) {
            return;
        }
        if (mOneBean == null) {
            onPickCallback.onTips(this, "请选择一级分类");
            return;
        }
        onPickCallback.onPicked(this, mOneBean, mTwoBean, mThreeBean);
        dismiss();
    }

    /**
     * Going back to an earlier tab keeps deeper tabs and choices until a new row is tapped there;
     * the tap then clears the deeper choices, and the fetch that follows trims the deeper tabs.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mList.clear();
        mStep = tab.getPosition();
        switch (mStep) {
            case 0:
                if (mOneList != null) {
                    mList.addAll(mOneList);
                    mAdapter.setFilterPosition(mOnePosition);
                }
                break;
            case 1:
                if (mTwoList != null) {
                    mList.addAll(mTwoList);
                    mAdapter.setFilterPosition(mTwoPosition);
                }
                break;
            case 2:
                if (mThreeList != null) {
                    mList.addAll(mThreeList);
                    mAdapter.setFilterPosition(mThreePosition);
                }
                break;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Shows category names in the platform's one-line row and colours the row at filterPosition
     * with the theme colour and all others with color_33; -1 highlights none.
     */
    private static class AddressAdapter extends BaseQuickAdapter<ElmBusinessCategoryBean, BaseViewHolder> {

        private int filterPosition = -1;

        AddressAdapter(List<ElmBusinessCategoryBean> data) {
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ElmBusinessCategoryBean item) {
            helper.setText(android.R.id.text1, item.getCategory_name());
            if (helper.getLayoutPosition() == filterPosition) {
                helper.setTextColor(android.R.id.text1, ContextCompat.getColor(mContext, R.color.color_theme));
            } else {
                helper.setTextColor(android.R.id.text1, ContextCompat.getColor(mContext, R.color.color_33));
            }
        }

        void setFilterPosition(int position) {
            this.filterPosition = position;
        }
    }
}
