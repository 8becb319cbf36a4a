/*
 * Edits a broadcast's settings and posts them to the server: an on/off switch, a list of daily
 * time ranges and the boxes it applies to. init builds the views and both lists, then initData
 * reads an optional bean from the intent; if one is present, the screen switches to edit mode and
 * copies its switch state and time ranges. Time ranges are picked in one shared
 * TimeIntervalDialog, whose onConfirm writes into the row last tapped (mPosition) after rejecting
 * reversed or overlapping ranges. Boxes load from the network, and taps toggle their ids in the
 * adapter's selection. saveSetting validates both lists and sends them; on success it posts a
 * refresh event, sets RESULT_OK and finishes.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.TvBoxBean;
import com.calritia.snailshop.bean.TvBoxBroadcastBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TvBoxPosterCreateBoxAdapter;
import com.calritia.snailshop.view.adapter.TvBoxRollTimeAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.TimeIntervalDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the dialog's ConfirmInterface, so the chosen hours and minutes come back through
 * onConfirm.
 */
public class TvBoxBroadcastCreateActivity extends BaseNewActivity implements TimeIntervalDialog.ConfirmInterface {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.iv_tbbc_poster)
    ImageView ivTbbcPoster;
    @BindView(R.id.switch_tbbc_fix)
    Switch switchTbbcFix;
    @BindView(R.id.rv_tbbc_times)
    RecyclerView rvTbbcTimes;
    @BindView(R.id.rv_tbbc_box)
    RecyclerView rvTbbcBox;
    @BindView(R.id.ll_tbbc_box)
    LinearLayout llTbbcBox;
    @BindView(R.id.tv_tbbc_complete)
    TextView tvTbbcComplete;
    private TvBoxPosterCreateBoxAdapter mBoxAdapter;
    private TvBoxRollTimeAdapter mTimeAdapter;
    /**
     * Rows of the time adapter, sent as-is on save. The list is kept non-empty by the initial
     * seed, by syncData and by the delete guard.
     */
    private List<TvBoxBroadcastBean.TimesBean> mTimes;
    /**
     * Boxes fetched by getBoxList. The adapter's selection stores box ids rather than positions,
     * so reloading this list does not shift what is selected.
     */
    private List<TvBoxBean> mBox;
    /**
     * Created once and reused for every row.
     */
    private TimeIntervalDialog mIntervalDialog;
    /**
     * Either the bean passed in under "data" or a fresh one. Its id goes with the save, and a
     * positive box id replaces the box selection.
     */
    private TvBoxBroadcastBean mBean;
    /**
     * Index of the last tapped time row. It is set before both edit and delete and read later by
     * onConfirm.
     */
    private int mPosition;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tv_box_broadcast_create;
    }

    @Override
    protected void init(Bundle bundle) {
        // initData must run after initRecycler, because syncData fills mTimes and notifies
        // mTimeAdapter, and both are created there.
        super.init(bundle);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("热销播报设定");
        mLoadingDialog = new LoadingDialog(this);
        mIntervalDialog = TimeIntervalDialog.newInstance().addConfirmListener(this);
    }

    private void initRecycler() {
        mTimes = new ArrayList<>();
        // Seeds one empty row so there is always a range to fill in; saveSetting rejects that row
        // until its begin time is set.
        mTimes.add(new TvBoxBroadcastBean.TimesBean());
        mTimeAdapter = new TvBoxRollTimeAdapter(mTimes);
        rvTbbcTimes.setNestedScrollingEnabled(false);
        rvTbbcTimes.setLayoutManager(new LinearLayoutManager(this));
        rvTbbcTimes.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.white).sizeResId(R.dimen.margin_Ten).build());
        mTimeAdapter.bindToRecyclerView(rvTbbcTimes);
        mBox = new ArrayList<>();
        mBoxAdapter = new TvBoxPosterCreateBoxAdapter(mBox);
        mBoxAdapter.setmType(1);
        rvTbbcBox.setNestedScrollingEnabled(false);
        rvTbbcBox.setLayoutManager(new LinearLayoutManager(this));
        rvTbbcBox.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.white).sizeResId(R.dimen.margin_Twenty).build());
        mBoxAdapter.bindToRecyclerView(rvTbbcBox);
    }

    private void initEvent() {
        mTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Set for both child views, so after a delete mPosition can equal the new list
                // size; onConfirm guards against that case.
                mPosition = position;
                if (view.getId() == R.id.card_item_tbrt_time) {
                    showModifyDialog();
                } else if (view.getId() == R.id.tv_item_tbrt_del) {
                    // Refuses to delete the last row, so at least one range always remains.
                    if (mTimes.size() == 1) {
                        showMsg("至少设置一个时间段");
                        return;
                    }
                    mTimes.remove(position);
                    mTimeAdapter.notifyDataSetChanged();
                }
            }
        });

        mBoxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TvBoxBean bean = mBox.get(position);
                // Toggles by id, storing the id as both key and value so saveSetting can read ids
                // back with valueAt. Example: tapping the box with id 7 twice adds key 7 and then
                // removes it.
                if (mBoxAdapter.getSelected().indexOfKey(bean.getId()) >= 0) {
                    mBoxAdapter.getSelected().delete(bean.getId());
                } else {
                    mBoxAdapter.getSelected().put(bean.getId(), bean.getId());
                }
                mBoxAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        // A missing extra means creating a new broadcast; a present one means editing, which
        // syncData sets up.
        mBean = getIntent().getParcelableExtra("data");
        if (mBean == null) {
            mBean = new TvBoxBroadcastBean();
        } else {
            syncData();
        }
        setLogo();
        getBoxList();
    }

    private void setLogo() {
        // Loads the logo from the intent as a GIF, sized to 335×185 dp converted to pixels.
        String image = getIntent().getStringExtra("logo");
        GlideApp.with(mContext).asGif().load(image)
                .override(DensityUtil.dip2px(mContext, 335.0F), DensityUtil.dip2px(mContext, 185.0F)).into(ivTbbcPoster);
    }

    private void syncData() {
        if (mBean == null) {
            return;
        }
        //title
        llTbbcBox.setVisibility(View.GONE);
        // In edit mode the box picker and the bottom complete button are hidden, and saving is
        // done from the title's right text. Both buttons lead to saveSetting.
        tvTbbcComplete.setVisibility(View.GONE);
        titleRight.setText("保存");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_box_theme));

        //fix
        switchTbbcFix.setChecked(mBean.getStatus() == 1);

        //times
        mTimes.clear();
        if (mBean.getTimes() != null) {
            mTimes.addAll(mBean.getTimes());
        }
        if (mTimes.isEmpty()) {
            mTimes.add(new TvBoxBroadcastBean.TimesBean());
        }
        mTimeAdapter.notifyDataSetChanged();
    }

    private void getBoxList() {
        NetApi.getInstance().moduleTwo().getTvBoxList(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<TvBoxBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<TvBoxBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // On an error response the current box list and selection stay unchanged.
                        if (listBaseEntity.isError()) {
                            return;
                        }
                        mBox.clear();
                        if (listBaseEntity.getData() != null) {
                            mBox.addAll(listBaseEntity.getData());
                        }
                        mBoxAdapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_tbbc_add_time, R.id.tv_tbbc_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.tv_tbbc_complete:
            case R.id.title_right:
                saveSetting();
                break;
            case R.id.tv_tbbc_add_time:
                // New rows start empty and are filled only through the interval dialog.
                mTimes.add(new TvBoxBroadcastBean.TimesBean());
                mTimeAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void saveSetting() {
        //验证时间
        for (TvBoxBroadcastBean.TimesBean bean : mTimes) {
            // Every row needs a begin time; onConfirm always sets the end time together with it.
            if (TextUtils.isEmpty(bean.getBegin_time())) {
                showMsg("请选择开启时间段");
                return;
            }
        }
        //验证盒子
        if (mBean.getBox_id() == 0) {
            if (mBoxAdapter.getSelected().size() == 0) {
                showMsg("请选择盒子");
                return;
            }
        }

        List<Integer> box = new ArrayList<>();
        if (mBean.getBox_id() > 0) {
            box.add(mBean.getBox_id());
        } else {
            for (int i = 0; i < mBoxAdapter.getSelected().size(); i++) {
                box.add(mBoxAdapter.getSelected().valueAt(i));
            }
        }
        // Both save controls are disabled while the request runs, so a second tap cannot send it
        // again. They are re-enabled in both onError and onNextWithCatchError.
        titleRight.setEnabled(false);
        tvTbbcComplete.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleTwo()
                .saveTvBoxBroadcast(1,
                        mBean.getId(),
                        switchTbbcFix.isChecked() ? 1 : 0,
                        null,
                        mTimes,
                        box)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        titleRight.setEnabled(true);
                        tvTbbcComplete.setEnabled(true);
                        mLoadingDialog.dismissLoading("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        titleRight.setEnabled(true);
                        tvTbbcComplete.setEnabled(true);
                        mLoadingDialog.dismissLoading("");
                        if (baseEntity.isError()) {
                            return;
                        }
                        // On success, listeners of TvBoxDetailRefresh are told to reload, and the
                        // caller receives RESULT_OK.
                        EventBus.getDefault().post(new EventTags.TvBoxDetailRefresh());
                        showMsg("保存成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    private void showModifyDialog() {
        // Checking isAdded keeps the same fragment instance from being shown twice on quick taps.
        if (!mIntervalDialog.isAdded()) {
            mIntervalDialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onConfirm(int beginHour, int beginMinute, int endHour, int endMinute) {
        // Times become minutes since midnight; for example, 09:30 to 10:15 gives 570 and 615.
        // Equal or reversed ranges are rejected, so a range cannot cross midnight (22:00–02:00
        // gives 1320 >= 120).
        long begin = beginHour * 60 + beginMinute;
        long end = endHour * 60 + endMinute;
        if (begin >= end) {
            showMsg("结束时间必须大于开始时间");
            return;
        }
        for (TvBoxBroadcastBean.TimesBean bean : mTimes) {
            if (!TextUtils.isEmpty(bean.getBegin_time())) {
                // Skips the row being edited so it is not compared with its own old range.
                if (mTimes.indexOf(bean) == mPosition) {
                    continue;
                }

                String beginString = bean.getBegin_time();
                String endString = bean.getEnd_time();

                String[] beginFormat = beginString.split(":");
                String[] endFormat = endString.split(":");

                // Bounds are inclusive, so ranges that only touch also clash. An existing
                // 09:00–10:00 (540–600) and a new 10:00–11:00 (600–660) fail, because begin 600 <=
                // endTime 600.
                long beginTime = NumberUtils.stringToLong(beginFormat[0]) * 60 + NumberUtils.stringToLong(beginFormat[1]);
                long endTime = NumberUtils.stringToLong(endFormat[0]) * 60 + NumberUtils.stringToLong(endFormat[1]);

                // also reject a new range that fully encloses an existing one
                if (begin >= beginTime && begin <= endTime || end >= beginTime && end <= endTime
                        || begin <= beginTime && end >= endTime) {
                    showMsg("请错开开启时间段");
                    return;
                }
            }
        }
        // Covers the case where the tapped row was deleted, which leaves mPosition equal to the
        // list size; the dialog result is then dropped.
        if (mPosition < mTimes.size()) {
            mTimes.get(mPosition)
                    .setBegin_time(String.format("%s:%s", NumberUtils.formatTwoDigits(beginHour), NumberUtils.formatTwoDigits(beginMinute)));
            mTimes.get(mPosition)
                    .setEnd_time(String.format("%s:%s", NumberUtils.formatTwoDigits(endHour), NumberUtils.formatTwoDigits(endMinute)));
        }
        mTimeAdapter.notifyDataSetChanged();
    }
}
