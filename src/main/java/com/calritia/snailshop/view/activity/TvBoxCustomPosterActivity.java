/*
 * Lets the user set when a poster passed in through the intent goes online and offline, how long
 * it plays and which TV boxes receive it, then hands the edited poster to the preview screen. init
 * runs setup in a fixed order, so the picker, box list and adapter exist before initData loads the
 * poster and requests the boxes. The poster bean is the state they share: the picker callback, the
 * duration dialog and the save step all write into it. saveShopPoster checks it, adds the selected
 * box ids and passes it on. A RESULT_OK from the preview closes this screen.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.bean.PosterPositionBean;
import com.calritia.snailshop.bean.TvBoxBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TvBoxPosterCreateBoxAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TvBoxCustomPosterActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_tbcp_poster)
    ImageView ivTbcpPoster;
    @BindView(R.id.iv_tbcp_animate)
    ImageView ivTbcpAnimate;
    @BindView(R.id.tv_tbcp_start_time)
    TextView tvTbcpStartTime;
    @BindView(R.id.tv_tbcp_end_time)
    TextView tvTbcpEndTime;
    @BindView(R.id.ll_tbcp_duration)
    LinearLayout llTbcpEndDuration;
    @BindView(R.id.tv_tbcp_duration)
    TextView tvTbcpEndDuration;
    @BindView(R.id.rv_tbcp_box)
    RecyclerView rvTbcpBox;
    @BindView(R.id.ll_tbcp_box)
    LinearLayout llTbcpBox;
    @BindView(R.id.tv_tbcp_preview)
    TextView tvTbcpPreview;

    /**
     * Request code for the preview screen, matched in onActivityResult so only that screen's
     * result can close this one.
     */
    private final int REQ_PREVIEW = 0;
    /**
     * The poster being edited, read from the "poster" extra; initData finishes the screen when the
     * extra is absent.
     */
    private PosterBean.ListBean mPosterBean;
    /**
     * Parsed from the poster's position JSON and written back into the poster before preview;
     * while it is null, syncPosterInfo and saveShopPoster return without doing anything.
     */
    private PosterPositionBean mPositionBean;
    private TimePickerView mTimePicker;
    private List<TvBoxBean> mBox;

    private TvBoxPosterCreateBoxAdapter mBoxAdapter;
    /**
     * Set by onViewClicked just before the shared picker is shown, so its single callback knows
     * whether to write the begin time or the end time.
     */
    private boolean mIsBeginTime;

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        // Order matters: initRecycler creates mBox and mBoxAdapter, which initEvent and the
        // getBoxList call in initData both use.
        initView();
        initPicker();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("上线设置");
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initPicker() {
        // The callback compares the chosen time, in seconds, with the other bound and keeps the
        // old value on a conflict. A zero bound counts as unset and skips the check. Example: with
        // end_time 1,700,000,000, a start of 1,700,000,001 is rejected, while a start equal to the
        // end is accepted because the test is strict. The seconds column is switched off in
        // setType.
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (mIsBeginTime) {
                    // getTime() is in milliseconds; dividing by 1000 gives whole seconds, the unit
                    // the bean's begin and end times use.
                    if (mPosterBean.getEnd_time() != 0 && date.getTime() / 1000 > mPosterBean.getEnd_time()) {
                        showMsg("开始时间不能大于结束时间");
                        return;
                    }
                    mPosterBean.setBegin_time(date.getTime() / 1000);
                    tvTbcpStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mPosterBean.getBegin_time()));
                } else {
                    if (mPosterBean.getBegin_time() != 0 && date.getTime() / 1000 < mPosterBean.getBegin_time()) {
                        showMsg("结束时间不能小于开始时间");
                        return;
                    }
                    mPosterBean.setEnd_time(date.getTime() / 1000);
                    tvTbcpEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mPosterBean.getEnd_time()));
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setDate(Calendar.getInstance())
                .setContentTextSize(20)
                .build();
    }

    private void initRecycler() {
        // The adapter's backing list; getBoxList clears and refills this same instance so the
        // adapter keeps seeing it.
        mBox = new ArrayList<>();
        mBoxAdapter = new TvBoxPosterCreateBoxAdapter(mBox);
        rvTbcpBox.setNestedScrollingEnabled(false);
        rvTbcpBox.setLayoutManager(new LinearLayoutManager(this));
        rvTbcpBox.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white)
                .sizeResId(R.dimen.margin_Twenty)
                .build());
        mBoxAdapter.bindToRecyclerView(rvTbcpBox);
    }

    private void initEvent() {
        mBoxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TvBoxBean boxBean = mBox.get(position);
                // The adapter's selection is keyed by box id and also stores the id as the value.
                // A click removes an id that is present and adds one that is not, so two clicks on
                // a row leave it unselected. Every row is then redrawn.
                if (mBoxAdapter.getSelected().indexOfKey(boxBean.getId()) >= 0) {
                    mBoxAdapter.getSelected().delete(boxBean.getId());
                } else {
                    mBoxAdapter.getSelected().put(boxBean.getId(), boxBean.getId());
                }
                mBoxAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        mPosterBean = getIntent().getParcelableExtra("poster");
        if (mPosterBean == null) {
            showMsg("暂无海报信息");
            finishIsOpenHome();
            return;
        }
        // The poster's position string is decoded with Gson; if that yields null, syncPosterInfo
        // and saveShopPoster become no-ops.
        mPositionBean = new Gson().fromJson(mPosterBean.getPosition(), PosterPositionBean.class);
        // Default window: the start is now, in seconds, and the end is the time
        // DataUtils.getCustomizeDayNight derives from 30 and now. The local beginTime holds that
        // end value. Both bounds are therefore non-zero before the user opens the picker.
        long currentTime = System.currentTimeMillis() / 1000;
        long beginTime = DataUtils.getCustomizeDayNight(30, currentTime).getTime() / 1000;
        mPosterBean.setBegin_time(currentTime);
        mPosterBean.setEnd_time(beginTime);
        tvTbcpStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mPosterBean.getBegin_time()));
        tvTbcpEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mPosterBean.getEnd_time()));
        // The box request runs asynchronously, so syncPosterInfo fills the poster views before the
        // list arrives.
        getBoxList();
        syncPosterInfo();
    }

    private void syncPosterInfo() {
        if (mPositionBean == null) {
            return;
        }
        // The duration is reset to 15 seconds here, replacing any value the intent carried; the
        // duration dialog is the only other place that changes it.
        mPosterBean.setDuration(15);
        tvTbcpEndDuration.setText(String.format("%s秒", mPosterBean.getDuration()));

        // gif类型不可以修改时长
        llTbcpEndDuration.setVisibility(mPosterBean.getType() == 3 ? View.GONE : View.VISIBLE);

        // For type 3 the extra image view shows a badge over the poster; for other types it is
        // hidden.
        if (mPosterBean.getType() == 3) {
            ivTbcpAnimate.setVisibility(View.VISIBLE);
            ivTbcpAnimate.setImageResource(R.drawable.icon_poster_level_gif);
        } else {
            ivTbcpAnimate.setVisibility(View.GONE);
        }

        // The logo is loaded with the empty-string fallback passed to DefaultUtil, sized to
        // 335×185 dp converted to pixels, center-cropped and then given 10 dp corners; the default
        // poster drawable shows while it loads and if it fails.
        GlideApp.with(mContext).load(DefaultUtil.getString(mPosterBean.getLogo(), ""))
                .placeholder(R.drawable.default_tv_box_poster)
                .error(R.drawable.default_tv_box_poster)
                .dontAnimate()
                .override(DensityUtil.dip2px(mContext, 335), DensityUtil.dip2px(mContext, 185))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.ALL))
                .into(ivTbcpPoster);
    }

    private void getBoxList() {
        NetApi.getInstance().moduleTwo().getTvBoxList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<TvBoxBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<TvBoxBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // On an error response the current list and selection are left unchanged.
                        if (listBaseEntity.isError()) {
                            return;
                        }
                        // Cleared before refilling, so a null data field leaves an empty list
                        // rather than stale boxes.
                        mBox.clear();
                        if (listBaseEntity.getData() != null) {
                            mBox.addAll(listBaseEntity.getData());
                        }
                        mBoxAdapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.ll_tbcp_start_time, R.id.ll_tbcp_end_time, R.id.ll_tbcp_duration, R.id.tv_tbcp_preview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.ll_tbcp_start_time:
                // The flag must be set before show(), because the picker's callback reads it to
                // choose which bound to update.
                mIsBeginTime = true;
                mTimePicker.show();
                break;
            case R.id.ll_tbcp_end_time:
                mIsBeginTime = false;
                mTimePicker.show();
                break;
            case R.id.ll_tbcp_duration:
                showDurationDialog();
                break;
            case R.id.tv_tbcp_preview:
                saveShopPoster();
                break;
            default:
                break;
        }
    }

    private void showDurationDialog() {
        new MaterialDialog.Builder(this)
                .title("选择时长")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(String.valueOf(mPosterBean.getDuration()), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Empty input counts as 0, and 0 is rejected with a message, keeping the
                        // previous duration. The dialog opens pre-filled with the current duration
                        // and accepts digits only.
                        long inputDuration = TextUtils.isEmpty(input) ? 0 : NumberUtils.stringToLong(input.toString());
                        if (inputDuration == 0) {
                            showMsg("时长不能为0");
                            return;
                        }
                        mPosterBean.setDuration(inputDuration);
                        tvTbcpEndDuration.setText(String.format("%s秒", mPosterBean.getDuration()));
                    }
                })
                .show();
    }

    /**
     * Checks run in order and stop at the first failure with a message, except a null position,
     * which returns silently. The default times set in initData normally pass the two time checks.
     */
    private void saveShopPoster() {
        if (mPositionBean == null) {
            return;
        }
        if (mPosterBean.getBegin_time() == 0) {
            showMsg("请选择上线时间");
            return;
        }
        if (mPosterBean.getEnd_time() == 0) {
            showMsg("请选择下线线时间");
            return;
        }
        if (mPosterBean.getDuration() == 0) {
            showMsg("播放时长不能为0");
            return;
        }
        if (mBoxAdapter.getSelected().size() == 0) {
            showMsg("请选择盒子");
            return;
        }
        // Copies the selected box ids, stored as the map's values, in the map's own order.
        List<Integer> selectedIds = new ArrayList<>();
        for (int i = 0; i < mBoxAdapter.getSelected().size(); i++) {
            selectedIds.add(mBoxAdapter.getSelected().valueAt(i));
        }
        mPosterBean.setBox_ids(selectedIds);

        Intent intent = new Intent(TvBoxCustomPosterActivity.this, TvBoxPosterPreviewActivity.class);
        // The position is serialized back into the poster and is_custom is set to 1 before the
        // bean goes into the intent for preview.
        mPosterBean.setPosition(new Gson().toJson(mPositionBean));
        mPosterBean.setIs_custom(1);
        intent.putExtra("poster", mPosterBean);
        startActivityForResult(intent, REQ_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the preview request finishes this screen; any other result
        // returns here with the edits still in mPosterBean.
        if (requestCode == REQ_PREVIEW && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tv_box_custom_poster;
    }
}
