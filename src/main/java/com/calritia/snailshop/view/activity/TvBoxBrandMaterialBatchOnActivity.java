/*
 * Sets up one request that puts every material passed in for a brand online on the TV boxes the
 * user picks. The brand and the material list come from the intent, and the box list comes from
 * the network. The user toggles boxes, picks start and end times with one shared picker, enters a
 * play duration, and can attach a code image that is fetched after a product is chosen in another
 * screen. The complete button checks these values, builds a 1920x1080 layout in mPosition (either
 * empty or holding only the code image), and sends it as JSON with the material and box ids.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.PosterPositionBean;
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.bean.TvBoxBean;
import com.calritia.snailshop.bean.TvBoxMaterialBean;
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
import com.snail.shop.mvvm.ui.activity.SmallProgramProductAct;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 批量上线
 */
public class TvBoxBrandMaterialBatchOnActivity extends BaseNewActivity {
    //二维码请求值
    private final int REQ_CODE = 0;
    @BindView(R.id.iv_tbbm_batch_on_icon)
    ImageView ivTbbmBatchOnIcon;
    @BindView(R.id.iv_tbbm_batch_on_code)
    ImageView ivTbbmBatchOnCode;
    @BindView(R.id.tv_tbbm_batch_on_del_code)
    TextView tvTbbmBatchOnDelCode;
    @BindView(R.id.tv_tbbm_batch_on_name)
    TextView tvTbbmBatchOnName;
    @BindView(R.id.tv_tbbm_batch_on_count)
    TextView tvTbbmBatchOnCount;
    @BindView(R.id.rv_tbbm_batch_on_box)
    RecyclerView rvTbbmBatchOnBox;
    @BindView(R.id.tv_tbbm_batch_on_start_time)
    TextView tvTbbmBatchOnStartTime;
    @BindView(R.id.tv_tbbm_batch_on_end_time)
    TextView tvTbbmBatchOnEndTime;
    @BindView(R.id.tv_tbbm_batch_on_duration)
    TextView tvTbbmBatchOnDuration;
    @BindView(R.id.tv_tbbm_batch_on_complete)
    TextView tvTbbmBatchOnComplete;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_tbbm_batch_on_box)
    LinearLayout llTbbmBatchOnBox;
    //品牌信息
    private BrandBean.ListBean mBrand;
    //素材列表
    private List<TvBoxMaterialBean.ListBean> mMaterials;
    //是否为开始时间
    private boolean mIsBeginTime;
    //开始时间
    private long mStartTime;
    /**
     * End time in seconds; the picker and batchOn treat 0 as not chosen.
     */
    private long mEndTime;
    //海报布局
    private PosterPositionBean mPosition;
    //时长
    private long mDuration = 15;
    //选择日期
    private TimePickerView mTimePicker;
    //二维码url
    private String mCodeUrl;
    //盒子
    private List<TvBoxBean> mBox;
    /**
     * The adapter holds the selection as a sparse map from box id to the same box id, which
     * initEvent changes and batchOn reads.
     */
    private TvBoxPosterCreateBoxAdapter mBoxAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tv_box_brand_material_batch_on;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The order matters: initEvent uses the adapter made in initRecycler, and initData fills
        // the list that initRecycler creates.
        initView();
        initPicker();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("批量上线设置");
        // This dialog is shown while the batch request is running in batchOn.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initPicker() {
        // One picker serves both time fields; the click handler sets mIsBeginTime before showing
        // it, and that flag decides which field this callback writes. Times are stored in whole
        // seconds (milliseconds divided by 1000).
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (mIsBeginTime) {
                    // A start later than an end already set is refused and the old start stays; an
                    // equal time passes because the check is strict.
                    if (mEndTime != 0 && date.getTime() / 1000 > mEndTime) {
                        showMsg("开始时间不能大于结束时间");
                        return;
                    }
                    mStartTime = date.getTime() / 1000;
                    tvTbbmBatchOnStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mStartTime));
                } else {
                    // In the same way, an end before the start is refused and the previous end is
                    // kept.
                    if (mStartTime != 0 && date.getTime() / 1000 < mStartTime) {
                        showMsg("结束时间不能小于开始时间");
                        return;
                    }
                    mEndTime = date.getTime() / 1000;
                    tvTbbmBatchOnEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mEndTime));
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setDate(Calendar.getInstance())
                .setContentTextSize(20)//滚轮文字大小
                .build();
    }

    private void initRecycler() {
        mBox = new ArrayList<>();
        mBoxAdapter = new TvBoxPosterCreateBoxAdapter(mBox);

        rvTbbmBatchOnBox.setNestedScrollingEnabled(false);
        rvTbbmBatchOnBox.setLayoutManager(new LinearLayoutManager(this));
        rvTbbmBatchOnBox.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white).sizeResId(R.dimen.margin_Twenty).build());

        mBoxAdapter.bindToRecyclerView(rvTbbmBatchOnBox);
    }

    private void initEvent() {
        mBoxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap toggles the box: if its id is already selected it is removed, otherwise it
                // is added. Every row is then redrawn to show the change.
                TvBoxBean box = mBox.get(position);
                if (mBoxAdapter.getSelected().indexOfKey(box.getId()) >= 0) {
                    mBoxAdapter.getSelected().delete(box.getId());
                } else {
                    mBoxAdapter.getSelected().put(box.getId(), box.getId());
                }
                mBoxAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        // If either extra is missing, syncData returns early, so the header is left empty and
        // mPosition is not created.
        mBrand = getIntent().getParcelableExtra("brand");
        mMaterials = getIntent().getParcelableArrayListExtra("material");
        // The default window runs from now to a time that DataUtils derives from 30 and the start,
        // both in seconds.
        mStartTime = System.currentTimeMillis() / 1000;
        mEndTime = DataUtils.getCustomizeDayNight(30, mStartTime).getTime() / 1000;

        tvTbbmBatchOnStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mStartTime));
        tvTbbmBatchOnEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mEndTime));

        syncData();

        // The box list loads whether or not the extras were present.
        getBoxList();
    }

    private void syncData() {
        if (mBrand == null || mMaterials == null) {
            return;
        }

        String icon = mBrand.getLogo();
        // An empty logo falls back to the default drawable, cropped to a 30dp circle.
        GlideApp.with(mContext).load(TextUtils.isEmpty(icon) ? R.drawable.goods_default : icon)
                .circleCrop()
                .dontAnimate()
                .override(DensityUtil.dip2px(mContext, 30), DensityUtil.dip2px(mContext, 30))
                .into(ivTbbmBatchOnIcon);
        tvTbbmBatchOnName.setText(DefaultUtil.getString(mBrand.getName(), ""));

        // The count shows the number of materials, for example 3 materials gives "3张"; the default
        // duration of 15 shows "15秒".
        tvTbbmBatchOnCount.setText(String.format("%s张", mMaterials.size()));

        tvTbbmBatchOnDuration.setText(String.format("%s秒", mDuration));

        // The poster canvas is 1920x1080 and starts with no images; batchOn refills the image list
        // on each submit.
        mPosition = new PosterPositionBean();
        mPosition.setWidth(1920);
        mPosition.setHeight(1080);
        mPosition.setImgBoxList(new ArrayList<PosterPositionBean.ImgBoxListBean>());
    }

    private void getBoxList() {
        NetApi.getInstance().moduleTwo()
                .getTvBoxList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<TvBoxBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<TvBoxBean>> result) {
                        super.onNextWithCatchError(result);
                        // An error result keeps the current list; a success replaces it entirely,
                        // and null data leaves it empty.
                        if (result.isError()) {
                            return;
                        }

                        mBox.clear();

                        if (result.getData() != null) {
                            mBox.addAll(result.getData());
                        }

                        mBoxAdapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.ll_tbbm_batch_on_start_time, R.id.ll_tbbm_batch_on_end_time,
            R.id.ll_tbbm_batch_on_duration, R.id.tv_tbbm_batch_on_complete, R.id.fl_tbbm_batch_on_code,
            R.id.tv_tbbm_batch_on_del_code})
    public void onViewClicked(View view) {
        // The handler switches on the clicked view's id, since all the listed views share this
        // method.
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.ll_tbbm_batch_on_start_time:
                mIsBeginTime = true;
                mTimePicker.show();
                break;
            case R.id.ll_tbbm_batch_on_end_time:
                mIsBeginTime = false;
                mTimePicker.show();
                break;
            case R.id.ll_tbbm_batch_on_duration:
                showDurationDialog();
                break;
            case R.id.tv_tbbm_batch_on_complete:
                batchOn();
                break;
            case R.id.fl_tbbm_batch_on_code:
                // The product screen's result comes back in onActivityResult under REQ_CODE.
                SmallProgramProductAct.Companion.startForResult(this, REQ_CODE, null, 0);
                break;
            case R.id.tv_tbbm_batch_on_del_code:
                // Clearing mCodeUrl makes batchOn leave the code image out; the hint text turns
                // back from red to grey.
                if (!TextUtils.isEmpty(mCodeUrl)) {
                    mCodeUrl = null;
                    ivTbbmBatchOnCode.setVisibility(View.GONE);
                    tvTbbmBatchOnDelCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_66));
                }
                break;
            default:
                break;
        }
    }

    private void showDurationDialog() {
        new MaterialDialog.Builder(this)
                .title("选择时长")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(String.valueOf(mDuration), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        long duration;
                        // Empty input counts as 0 and is refused like a typed 0, so mDuration
                        // keeps its previous value.
                        if (TextUtils.isEmpty(input)) {
                            duration = 0;
                        } else {
                            duration = NumberUtils.stringToLong(input.toString());
                        }

                        if (duration == 0) {
                            showMsg("时长不能为0");
                            return;
                        }
                        mDuration = duration;
                        tvTbbmBatchOnDuration.setText(String.format("%s秒", mDuration));
                    }
                })
                .show();
    }

    private void batchOn() {
        // The times are set to non-zero values in initData, so these checks fail only if a time is
        // still 0.
        if (mStartTime == 0) {
            showMsg("请选择上线时间");
            return;
        }
        if (mEndTime == 0) {
            showMsg("请选择下线线时间");
            return;
        }
        if (mDuration == 0) {
            showMsg("播放时长不能为0");
            return;
        }
        if (mBoxAdapter.getSelected().size() == 0) {
            showMsg("请选择盒子");
            return;
        }

        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < mMaterials.size(); i++) {
            // Each material id is sent negated, for example id 42 becomes -42.
            ids.add(-mMaterials.get(i).getId());
        }

        //多选盒子id
        List<Integer> box = new ArrayList<>();
        for (int i = 0; i < mBoxAdapter.getSelected().size(); i++) {
            // Takes the stored values, which are the box ids themselves.
            box.add(mBoxAdapter.getSelected().valueAt(i));
        }

        // The list is cleared before the code is added so that a retry after a failed submit does
        // not send the code image twice.
        mPosition.getImgBoxList().clear();

        if (!TextUtils.isEmpty(mCodeUrl)) {
            addCode();
        }

        // The button stays disabled until a response or an error arrives, which blocks a second
        // submission.
        tvTbbmBatchOnComplete.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");

        NetApi.getInstance().moduleTwo()
                .batchOnTvBoxPoster(new Gson().toJson(mPosition), mDuration, mStartTime, mEndTime, ids, box)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvTbbmBatchOnComplete.setEnabled(true);
                        mLoadingDialog.dismissLoading("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity result) {
                        super.onNextWithCatchError(result);
                        tvTbbmBatchOnComplete.setEnabled(true);
                        mLoadingDialog.dismissLoading("");
                        // On an error result the screen stays open with the button enabled, so the
                        // user can retry.
                        if (result.isError()) {
                            return;
                        }

                        showMsg("保存成功");
                        // Reports success to the calling screen before closing.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
    private void addCode() {
        //添加二维码
        PosterPositionBean.ImgBoxListBean code = new PosterPositionBean.ImgBoxListBean();
        // On the 1920x1080 canvas the code sits at (1600, 680) with a size of 260x260, so it ends
        // at x 1860 and y 940, near the lower right corner, and is drawn at layer 1.
        code.setPx(1600);
        code.setPy(680);
        code.setPwidth(260);
        code.setPheight(260);
        code.setZIndex(1);
        code.setUrl(mCodeUrl);

        mPosition.getImgBoxList().add(code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQ_CODE) {
            // The chosen product's id is read from the "id" extra and defaults to 0.
            int cid = data.getIntExtra("id", 0);

            SpcRequsetBean bean = new SpcRequsetBean();
            bean.setType(1);//此处写死传1
            bean.setNeed_id(cid);//商品id
            getCode(bean);
        }
    }

    private void getCode(SpcRequsetBean bean) {
        NetApi.getInstance().getSmallProgramCode(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity result) {
                        super.onNextWithCatchError(result);
                        if (result.isError()) {
                            return;
                        }
                        if (result.getData() != null) {
                            // The response data is turned into a string and used as the image URL;
                            // null data leaves any earlier code in place.
                            setCode(result.getData().toString());
                        }
                    }
                });
    }

    private void setCode(String url) {
        mCodeUrl = url;
        ivTbbmBatchOnCode.setVisibility(View.VISIBLE);
        tvTbbmBatchOnDelCode.setTextColor(ContextCompat.getColor(mContext,R.color.red));
        // The code is shown at 100dp, with the default drawable used when the URL is empty.
        GlideApp.with(mContext).load(TextUtils.isEmpty(url) ? R.drawable.goods_default : url)
                .dontAnimate()
                .override(DensityUtil.dip2px(mContext, 100), DensityUtil.dip2px(mContext, 100))
                .into(ivTbbmBatchOnCode);
    }
}
