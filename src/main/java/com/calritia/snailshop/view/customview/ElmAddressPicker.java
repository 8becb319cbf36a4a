/*
 * Lets the user pick a province, city and area from a full-screen popup, one level per tab, with
 * each level's names loaded from the network. The constructor loads the top level with parent id
 * "0". Tapping a row stores that level's position and name, clears the deeper choices, renames the
 * current tab and, below the last level, fetches the children through getData. syncData fills the
 * level list, trims stale tabs and appends a placeholder tab; selecting it makes onTabSelected
 * copy that list into the shared mList the adapter draws. confirm checks that each needed level
 * was chosen and passes the names to OnPickCallback.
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
import com.calritia.snailshop.bean.ElmCityBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.snail.common.utils.PopupUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ElmAddressPicker extends PopupWindow implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    private Context mContext;
    private TabLayout mTbl;
    private RecyclerView mRecyclerView;
    private View mOutside;
    private TextView mTvConfirm;

    private AddressAdapter mAdapter;
    /**
     * mList backs the adapter and holds whichever level the selected tab shows. The three lists
     * below keep each level's last loaded items, so switching tabs refills mList without a
     * request.
     */
    private List<ElmCityBean> mList;

    private List<ElmCityBean> mProvenceList;
    private List<ElmCityBean> mCityList;
    private List<ElmCityBean> mAreaList;

    /**
     * mStep is the selected tab index. mMaxStep is the last index that may be chosen: 2 by
     * default, for three levels. A tap fetches children only while mStep is below it.
     */
    private int mStep = 0;
    private int mMaxStep = 2;
    /**
     * A position is -1 while nothing is chosen at that level, and otherwise indexes the matching
     * level list. The names beside the positions are what confirm reports.
     */
    private int mProvencePosition = -1;
    private int mCityPosition = -1;
    private int mAreaPosition = -1;

    private String mHolderText = "请选择";
    private String mProvenceStr = null;
    private String mCityStr = null;
    private String mAreaStr = null;

    private OnPickCallback onPickCallback;

    public ElmAddressPicker(Context context) {
        super(context);
        this.mContext = context;
        View contentView = View.inflate(context, R.layout.address_picker_layout, null);
        mTbl = contentView.findViewById(R.id.tbl_address_picker);
        mRecyclerView = contentView.findViewById(R.id.rv_address_picker);
        mOutside = contentView.findViewById(R.id.view_address_picker_outside);
        mTvConfirm = contentView.findViewById(R.id.tv_address_picker_confirm);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(contentView);

        // Runs on every dismissal, including the one after a successful confirm, so onDismiss also
        // follows onPicked.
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
        // A tap on the row already chosen returns early, so it neither clears deeper choices nor
        // refetches. Any other tap records the choice and resets every deeper position to -1 and
        // every deeper name to null.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            switch (mStep) {
                case 0:
                    if (i == mProvencePosition) {
                        return;
                    }
                    mProvencePosition = i;
                    mProvenceStr = mProvenceList.get(mProvencePosition).getCity_name();
                    mCityPosition = -1;
                    mCityStr = null;
                    mAreaPosition = -1;
                    mAreaStr = null;
                    break;
                case 1:
                    if (i == mCityPosition) {
                        return;
                    }
                    mCityPosition = i;
                    mCityStr = mCityList.get(mCityPosition).getCity_name();
                    mAreaPosition = -1;
                    mAreaStr = null;
                    break;
                case 2:
                    if (i == mAreaPosition) {
                        return;
                    }
                    mAreaPosition = i;
                    mAreaStr = mAreaList.get(mAreaPosition).getCity_name();
                    // Only the last level is highlighted at tap time, since it starts no fetch.
                    // Upper levels get their highlight when their tab is shown again or when their
                    // child list comes back empty.
                    mAdapter.setFilterPosition(i);
                    mAdapter.notifyDataSetChanged();
                    break;
            }

            // mList holds the current level, so this is the item just recorded, and the current
            // tab takes its name.
            Objects.requireNonNull(mTbl.getTabAt(mStep)).setText(mList.get(i).getCity_name());
            // With the default mMaxStep of 2, a province tap loads cities into mCityList and a
            // city tap loads areas into mAreaList. After setMaxStep(2), mMaxStep is 1, so a city
            // tap loads nothing.
            if (mStep < mMaxStep) {
                if (mStep == 0) {
                    getData(mList.get(i).getCity_id(), mCityList, true);
                }
                if (mStep == 1) {
                    getData(mList.get(i).getCity_id(), mAreaList, true);
                }
            }
        });

        mOutside.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

        mProvenceList = new ArrayList<>();
        mCityList = new ArrayList<>();
        mAreaList = new ArrayList<>();

        // The first load fills mProvenceList without tab changes, since the first tab already
        // exists.
        getData("0", mProvenceList, false);
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread. Error responses are
     * dropped, leaving the target list unchanged. The level asking is kept, because the user may
     * change tabs before the answer arrives.
     */
    private void getData(String pCityId, final List<ElmCityBean> cityBeanList, final boolean whetherAddTab) {
        final int step = mStep;
        NetApi.getInstance().moduleTwo()
                .getElmCities(pCityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<ElmCityBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ElmCityBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        if (listBaseEntity.isError()) {
                            return;
                        }

                        syncData(listBaseEntity, cityBeanList, whetherAddTab, step);
                    }
                });
    }

    private void syncData(BaseEntity<List<ElmCityBean>> listBaseEntity, List<ElmCityBean> cityBeanList, boolean whetherAddTab, int step) {
        // The level list is cleared before the emptiness check, so an empty answer leaves that
        // level empty. For example, a city with no areas leaves mAreaList empty, and confirm then
        // accepts a null area.
        cityBeanList.clear();
        if (null == listBaseEntity.getData() || listBaseEntity.getData().size() == 0) {
            // With nothing deeper to choose, the tapped row on the current level is highlighted
            // and no placeholder tab is added.
            if (mStep == 0) {
                mAdapter.setFilterPosition(mProvencePosition);
            }
            if (mStep == 1) {
                mAdapter.setFilterPosition(mCityPosition);
            }
            mAdapter.notifyDataSetChanged();
            if (whetherAddTab) {
                // Drops tabs beyond the tapped level. Tapping a province while tabs read province,
                // city, area removes two tabs and leaves one.
                while (mTbl.getTabCount() > (step + 1)) {
                    mTbl.removeTabAt(mTbl.getTabCount() - 1);
                }
            }
            return;
        }
        cityBeanList.addAll(listBaseEntity.getData());
        // On the first load, this append is what fills the shown list. On a child load, selecting
        // the new tab below makes onTabSelected clear mList and refill it from the level list.
        mList.addAll(cityBeanList);
        mAdapter.notifyDataSetChanged();
        if (whetherAddTab && step < mMaxStep) {
            // After the same trimming, exactly one placeholder tab is added at index step + 1 and
            // selected.
            while (mTbl.getTabCount() > (step + 1)) {
                mTbl.removeTabAt(mTbl.getTabCount() - 1);
            }
            TabLayout.Tab tab = mTbl.newTab();
            tab.setText(mHolderText);
            mTbl.addTab(tab);
            Objects.requireNonNull(mTbl.getTabAt(step + 1)).select();
        }
    }

    /**
     * Clamps the number of levels to 1..3 and stores it as the last tab index: 0 becomes 1 and
     * then 0, 2 gives 1, and 5 becomes 3 and then 2.
     */
    public ElmAddressPicker setMaxStep(int maxStep) {
        if (maxStep <= 1) {
            maxStep = 1;
        } else if (maxStep >= 3) {
            maxStep = 3;
        }
        this.mMaxStep = maxStep - 1;
        return this;
    }

    public void setOnPickCallback(OnPickCallback onPickCallback) {
        this.onPickCallback = onPickCallback;
    }

    /**
     * Shows the popup at the bottom with no offset. Because the popup is MATCH_PARENT both ways,
     * it covers the parent's window.
     */
    public void show(View parent) {
        if (parent == null) {
            throw new NullPointerException("anchorView can not be null");
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor) {
        PopupUtil.Companion.getInstance().showAsDropDown(this, anchor);
        super.showAsDropDown(anchor);
    }

    private void resetChoose() {
        mProvencePosition = -1;
        mCityPosition = -1;
        mAreaPosition = -1;

        mTbl.removeAllTabs();
        TabLayout.Tab tab = mTbl.newTab();
        tab.setText(mHolderText);
        mTbl.addTab(tab);

        mProvenceStr = null;
        mCityStr = null;
        mAreaStr = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_address_picker_outside:
                dismiss();
                break;
            case R.id.tv_address_picker_confirm:
                confirm();
                break;
        }
    }

    /**
     * Does nothing when no callback is set. Levels are checked top-down, and only the first
     * missing one is reported through onTips, without dismissing. An area is demanded only when
     * the current city's area list is non-empty, so mAreaStr may reach onPicked as null.
     */
    private void confirm() {
        if (onPickCallback == null) {
            return;
        }
        if (mProvenceStr == null) {
            onPickCallback.onTips(this, "请选择省");
            return;
        }
        if (mCityStr == null) {
            onPickCallback.onTips(this, "请选择市");
            return;
        }
        if (mAreaList != null && mAreaList.size() > 0 && mAreaStr == null) {
            onPickCallback.onTips(this, "请选择区");
            return;
        }
        onPickCallback.onPicked(this, mProvenceStr, mCityStr, mAreaStr);
        dismiss();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mList.clear();

        // The tab position doubles as the level index, so tabs must stay in province, city, area
        // order. The saved position of that level is highlighted again.
        mStep = tab.getPosition();
        switch (mStep) {
            case 0:
                if (mProvenceList != null) {
                    mList.addAll(mProvenceList);
                    ElmAddressPicker.this.mAdapter.setFilterPosition(mProvencePosition);
                }
                break;
            case 1:
                if (mCityList != null) {
                    mList.addAll(mCityList);
                    ElmAddressPicker.this.mAdapter.setFilterPosition(mCityPosition);
                }
                break;
            case 2:
                if (mAreaList != null) {
                    mList.addAll(mAreaList);
                    mAdapter.setFilterPosition(mAreaPosition);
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

    public interface OnPickCallback {
        void onPicked(ElmAddressPicker targetAddressPicker, final String strProvence, final String strCity, final String strArea);

        void onTips(ElmAddressPicker targetAddressPicker, final String strTips);

        void onDismiss();
    }

    private static class AddressAdapter extends BaseQuickAdapter<ElmCityBean, BaseViewHolder> {
        /**
         * Index of the row drawn in the theme color. -1 matches no layout position, so no row is
         * highlighted.
         */
        private int filterPosition = -1;

        AddressAdapter(List<ElmCityBean> list) {
            super(android.R.layout.simple_list_item_1, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, ElmCityBean addressBean) {
            helper.setText(android.R.id.text1, addressBean.getCity_name());
            // Each bind sets one color or the other, so a recycled row never keeps an earlier
            // highlight.
            if (helper.getLayoutPosition() == filterPosition) {
                helper.setTextColor(android.R.id.text1, ContextCompat.getColor(mContext, R.color.color_theme));
            } else {
                helper.setTextColor(android.R.id.text1, ContextCompat.getColor(mContext, R.color.color_33));
            }
        }

        void setFilterPosition(int filterPosition) {
            this.filterPosition = filterPosition;
        }
    }
}
