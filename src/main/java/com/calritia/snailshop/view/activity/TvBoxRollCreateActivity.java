/*
 * Lets the user create a scrolling notice, or edit one passed in as the "data" extra. The user
 * picks one or more non-overlapping daily time slots, enters the text, sets a switch and, for a
 * new notice, chooses boxes. init wires the views, adapters and listeners, then initData either
 * starts a blank TvBoxBroadcastBean or copies a saved one into the views, and finally loads the
 * boxes. The slot list mTimes is shared by the slot adapter, the TimeIntervalDialog callback
 * onConfirm and saveSetting, and mPosition tells onConfirm which row the dialog is editing.
 * saveSetting checks the input and posts it to the server; on success it broadcasts a refresh
 * event and finishes with RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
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
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TvBoxPosterCreateBoxAdapter;
import com.calritia.snailshop.view.adapter.TvBoxRollTimeAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.TimeIntervalDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建滚动通知\编辑滚动通知
 */
public class TvBoxRollCreateActivity extends BaseNewActivity implements TimeIntervalDialog.ConfirmInterface {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.switch_tbrc_fix)
    Switch switchTbrcFix;
    @BindView(R.id.rv_tbrc_times)
    RecyclerView rvTbrcTimes;
    @BindView(R.id.ed_tbrc_desc)
    AppCompatEditText edTbrcDesc;
    @BindView(R.id.rv_tbrc_box)
    RecyclerView rvTbrcBox;
    @BindView(R.id.ll_tbrc_box)
    LinearLayout llTbrcBox;
    @BindView(R.id.tv_tbrc_complete)
    TextView tvTbrcComplete;

    private TvBoxRollTimeAdapter mTimeAdapter;
    private TvBoxPosterCreateBoxAdapter mBoxAdapter;
    /**
     * Boxes returned by getBoxList, in the same order as the rows of mBoxAdapter, so the click
     * listener can index this list directly by position.
     */
    private List<TvBoxBean> mBox;
    /**
     * The notice being saved; saveSetting treats a box id of 0 as a new notice that needs boxes
     * chosen from the list.
     */
    private TvBoxBroadcastBean mBean;
    private TimeIntervalDialog mIntervalDialog;
    /**
     * Slot rows shown by mTimeAdapter; each add, remove or edit is followed by
     * notifyDataSetChanged so the list redraws.
     */
    private List<TvBoxBroadcastBean.TimesBean> mTimes;

    /**
     * 正在编辑的时间段位置
     */
    private int mPosition;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tv_box_roll_create;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Order matters: initEvent needs the adapters built in initRecycler, and syncData in
        // initData writes into mTimes and the views, so both must already exist.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("新建滚动通知");
        mLoadingDialog = new LoadingDialog(this);
        // One dialog instance is reused for every slot, and its result comes back through
        // onConfirm.
        mIntervalDialog = TimeIntervalDialog.newInstance().addConfirmListener(this);
    }

    private void initRecycler() {
        mTimes = new ArrayList<>();
        // Starts with one empty slot, so a new notice always shows a row to fill in.
        mTimes.add(new TvBoxBroadcastBean.TimesBean());
        mTimeAdapter = new TvBoxRollTimeAdapter(mTimes);
        rvTbrcTimes.setNestedScrollingEnabled(false);
        rvTbrcTimes.setLayoutManager(new LinearLayoutManager(this));
        rvTbrcTimes.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.white).sizeResId(R.dimen.margin_Ten).build());
        mTimeAdapter.bindToRecyclerView(rvTbrcTimes);

        mBox = new ArrayList<>();
        mBoxAdapter = new TvBoxPosterCreateBoxAdapter(mBox);
        // Type 4 is also the value this class passes to getTvBoxList and saveTvBoxBroadcast.
        mBoxAdapter.setmType(4);
        rvTbrcBox.setNestedScrollingEnabled(false);
        rvTbrcBox.setLayoutManager(new LinearLayoutManager(this));
        rvTbrcBox.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.white).sizeResId(R.dimen.margin_Twenty).build());
        mBoxAdapter.bindToRecyclerView(rvTbrcBox);
    }

    private void initEvent() {
        mTimeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The tapped row is recorded before either branch runs, so onConfirm knows which slot
            // the dialog result belongs to.
            mPosition = position;
            if (view.getId() == R.id.card_item_tbrt_time) {
                showModifyDialog();
            } else if (view.getId() == R.id.tv_item_tbrt_del) {
                // Deletion is refused when only one slot is left, so mTimes is never empty.
                if (mTimes.size() == 1) {
                    showMsg("至少设置一个时间段");
                    return;
                }
                mTimes.remove(position);
                mTimeAdapter.notifyDataSetChanged();
            }
        });

        mBoxAdapter.setOnItemClickListener((adapter, view, position) -> {
            TvBoxBean bean = mBox.get(position);
            // Toggles selection; the selected set is keyed by box id and also stores the id as its
            // value, which saveSetting reads back with valueAt.
            if (mBoxAdapter.getSelected().indexOfKey(bean.getId()) >= 0) {
                mBoxAdapter.getSelected().delete(bean.getId());
            } else {
                mBoxAdapter.getSelected().put(bean.getId(), bean.getId());
            }
            mBoxAdapter.notifyDataSetChanged();
        });
    }

    private void initData() {
        mBean = getIntent().getParcelableExtra("data");
        // With no extra the screen is in create mode; otherwise it switches to edit mode before
        // the box list is fetched.
        if (mBean == null) {
            mBean = new TvBoxBroadcastBean();
        } else {
            syncData();
        }
        getBoxList();
    }

    /**
     * 编辑界面同步数据
     */
    private void syncData() {
        if (mBean == null) return;

        titleName.setText("滚动通知详情");
        // In edit mode the box picker and the bottom button are hidden, saving goes through the
        // title's 保存 text, and the notice's own box id is used.
        llTbrcBox.setVisibility(View.GONE);
        tvTbrcComplete.setVisibility(View.GONE);
        titleRight.setText("保存");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_box_theme));

        // Status 1 shows as checked; saveSetting sends 1 or 0 back.
        switchTbrcFix.setChecked(mBean.getStatus() == 1);

        // Replaces the placeholder slot from initRecycler with the saved slots; if the bean has no
        // times, one empty slot is kept.
        mTimes.clear();
        if (mBean.getTimes() != null) mTimes.addAll(mBean.getTimes());
        if (mTimes.isEmpty()) mTimes.add(new TvBoxBroadcastBean.TimesBean());
        mTimeAdapter.notifyDataSetChanged();

        edTbrcDesc.setText(DefaultUtil.getString(mBean.getContent(), ""));
    }

    /**
     * 获取盒子列表
     */
    private void getBoxList() {
        NetApi.getInstance().moduleTwo()
                .getTvBoxList(4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<TvBoxBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<TvBoxBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // On an error response the current box list is left unchanged.
                        if (listBaseEntity.isError()) return;

                        mBox.clear();
                        if (listBaseEntity.getData() != null)
                            mBox.addAll(listBaseEntity.getData());
                        mBoxAdapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_tbrc_add_time, R.id.tv_tbrc_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
            // Both buttons save, so edit mode, where the bottom button is hidden, and create mode
            // share saveSetting.
            case R.id.tv_tbrc_complete:
                saveSetting();
                break;
            case R.id.tv_tbrc_add_time:
                mTimes.add(new TvBoxBroadcastBean.TimesBean());
                mTimeAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 保存设置
     */
    private void saveSetting() {
        // Every slot needs a start time, so one untouched row, such as the initial empty slot,
        // blocks saving.
        for (TvBoxBroadcastBean.TimesBean bean : mTimes) {
            if (TextUtils.isEmpty(bean.getBegin_time())) {
                showMsg("请选择开启时间段");
                return;
            }
        }
        if (TextUtils.isEmpty(edTbrcDesc.getText())) {
            showMsg("请输入通知内容");
            return;
        }
        // Boxes are required only when the notice has no box id of its own.
        if (mBean.getBox_id() == 0 && mBoxAdapter.getSelected().size() == 0) {
            showMsg("请选择盒子");
            return;
        }

        List<Integer> boxIds = new ArrayList<>();
        if (mBean.getBox_id() > 0) {
            boxIds.add(mBean.getBox_id());
        } else {
            for (int i = 0; i < mBoxAdapter.getSelected().size(); i++) {
                boxIds.add(mBoxAdapter.getSelected().valueAt(i));
            }
        }

        // Both save buttons stay disabled while the request runs, and both the success and error
        // paths enable them again.
        titleRight.setEnabled(false);
        tvTbrcComplete.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");

        NetApi.getInstance().moduleTwo()
                .saveTvBoxBroadcast(4, mBean.getId(), switchTbrcFix.isChecked() ? 1 : 0
                        , edTbrcDesc.getText().toString(), mTimes, boxIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        titleRight.setEnabled(true);
                        tvTbrcComplete.setEnabled(true);
                        mLoadingDialog.dismissLoading("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        titleRight.setEnabled(true);
                        tvTbrcComplete.setEnabled(true);
                        mLoadingDialog.dismissLoading("");

                        // The buttons are restored before isError is checked, so a rejected save
                        // leaves the screen editable.
                        if (baseEntity.isError()) return;

                        // Other screens are told to refresh through EventBus, and the caller
                        // receives RESULT_OK.
                        EventBus.getDefault().post(new EventTags.TvBoxDetailRefresh());
                        showMsg("保存成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 选择时间
     */
    private void showModifyDialog() {
        // The isAdded check stops a fast second tap from showing the same fragment again.
        if (!mIntervalDialog.isAdded())
            mIntervalDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onConfirm(int startHour, int startMin, int endHour, int endMin) {
        // Times become minutes since midnight, for example 08:30 is 8*60+30 = 510. The end must be
        // strictly later, so 08:30 to 08:30 is rejected.
        long currentStart = (startHour * 60) + startMin;
        long currentEnd = (endHour * 60) + endMin;
        if (currentStart >= currentEnd) {
            showMsg("结束时间必须大于开始时间");
            return;
        }

        for (TvBoxBroadcastBean.TimesBean bean : mTimes) {
            if (!TextUtils.isEmpty(bean.getBegin_time())) {
                // The row being edited is skipped, so a slot can be saved over its own old range.
                if (mTimes.indexOf(bean) == mPosition)
                    continue;

                // Stored times are parsed back from the hour:minute strings that this method
                // writes below.
                String[] begin = bean.getBegin_time().split(":");
                String[] end = bean.getEnd_time().split(":");

                long start = (NumberUtils.stringToLong(begin[0]) * 60) + NumberUtils.stringToLong(begin[1]);
                long stop = (NumberUtils.stringToLong(end[0]) * 60) + NumberUtils.stringToLong(end[1]);

                // Ranges count as closed, so touching endpoints overlap: next to an existing
                // 09:00-10:00 (540-600), a new 10:00-11:00 starts at 600 and is rejected. The
                // third test catches a new range that fully encloses an existing one.
                if ((currentStart >= start && currentStart <= stop)
                        || (currentEnd >= start && currentEnd <= stop)
                        || (currentStart <= start && currentEnd >= stop)) {
                    showMsg("请错开开启时间段");
                    return;
                }
            }
        }

        // The slot is written only if mPosition is still a valid index; the strings are built with
        // formatTwoDigits in the hour:minute form that the check above splits on ':'.
        if (mPosition < mTimes.size()) {
            mTimes.get(mPosition).setBegin_time(String.format("%s:%s", NumberUtils.formatTwoDigits(startHour)
                    , NumberUtils.formatTwoDigits(startMin)));
            mTimes.get(mPosition).setEnd_time(String.format("%s:%s", NumberUtils.formatTwoDigits(endHour)
                    , NumberUtils.formatTwoDigits(endMin)));
        }
        mTimeAdapter.notifyDataSetChanged();
    }

}
