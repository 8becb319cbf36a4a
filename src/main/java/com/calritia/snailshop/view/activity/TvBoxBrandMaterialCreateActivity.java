/*
 * Schedules a brand's TV-box material onto a batch of boxes and hands the result to a preview
 * screen. It loads the material detail and the box list from the network. The user then picks
 * start and end times, a play duration, an optional mini-program code image and one or more boxes.
 * These are packed into a poster object and sent to TvBoxPosterPreviewActivity. All steps share
 * state through fields: times in seconds, the duration, the code URL, the loaded material and a
 * 1920x1080 layout that is built once the material arrives. If the preview returns OK, this screen
 * also finishes with OK.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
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
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.bean.TvBoxBean;
import com.calritia.snailshop.bean.TvBoxMaterialDetailBean;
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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TvBoxBrandMaterialCreateActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_tbbm_create_name)
    TextView tvTbbmCreateName;
    @BindView(R.id.tv_tbbm_create_preview)
    TextView tvTbbmCreatePreview;
    @BindView(R.id.iv_tbbm_create_video)
    ImageView ivTbbmCreateVideo;
    @BindView(R.id.iv_tbbm_create_poster)
    ImageView ivTbbmCreatePoster;
    @BindView(R.id.iv_tbbm_create_icon)
    ImageView ivTbbmCreateIcon;
    @BindView(R.id.cl_tbbm_create_code)
    ConstraintLayout clTbbmCreateCode;
    @BindView(R.id.iv_tbbm_create_code)
    ImageView ivTbbmCreateCode;
    @BindView(R.id.tv_tbbm_create_del_code)
    TextView tvTbbmCreateDelCode;
    @BindView(R.id.tv_tbbm_create_duration)
    TextView tvTbbmCreateDuration;
    @BindView(R.id.ll_tbbm_create_duration)
    LinearLayout llTbbmCreateDuration;
    @BindView(R.id.tv_tbbm_create_start_time)
    TextView tvTbbmCreateStartTime;
    @BindView(R.id.tv_tbbm_create_end_time)
    TextView tvTbbmCreateEndTime;
    @BindView(R.id.rv_tbbm_create_box)
    RecyclerView rvTbbmCreateBox;

    /**
     * A single picker is reused for both the start and the end time. mIsBeginTime tells its
     * callback which field to fill.
     */
    private TimePickerView mTimePicker;

    /**
     * Set by the click handler just before the picker is shown. True sends the picked date to
     * mStartTime and false sends it to mEndTime.
     */
    private boolean mIsBeginTime;
    /**
     * Canvas description built in syncData. It stays null until the material request succeeds, and
     * toPreview refuses to continue while it is null.
     */
    private PosterPositionBean mPosition;
    /**
     * URL of the mini-program code image returned by getCode. Null or empty means no code image is
     * placed on the poster.
     */
    private String mCodeUrl;
    /**
     * Null until getMaterial receives a non-error response. syncData and toPreview both read it.
     */
    private TvBoxMaterialDetailBean mMaterial;

    /**
     * 开始时间
     */
    private long mStartTime;

    /**
     * 结束时间
     */
    private long mEndTime;
    /**
     * 时长
     */
    private long mDuration = 15;

    /**
     * 海报盒子集合
     */
    private List<TvBoxBean> mBox;
    /**
     * 海报盒子适配器
     */
    private TvBoxPosterCreateBoxAdapter mBoxAdapter;


    /**
     * Request code for the product picker. An OK result starts getCode for the chosen id.
     */
    private final int REQ_CODE = 0;
    /**
     * Request code for the preview screen. An OK result there closes this screen with OK as well.
     */
    private final int REQ_PREVIEW = 1;

    /**
     * Sets the title and creates the loading dialog kept in the inherited mLoadingDialog field.
     */
    private void initView() {
        titleName.setText("批量上线设置");
        this.mLoadingDialog = new LoadingDialog(this);
    }

    /**
     * Dates are stored as whole seconds (milliseconds divided by 1000). The picker's type flags
     * show year through minute, with no seconds column.
     */
    private void initPicker() {
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (mIsBeginTime) {
                    // A zero mEndTime counts as "no end chosen", so any start is accepted.
                    // Otherwise a start later than the end is rejected and the old start stays. An
                    // equal start is allowed because only a strictly greater value fails.
                    if (mEndTime != 0 && date.getTime() / 1000 > mEndTime) {
                        showMsg("开始时间不能大于结束时间");
                        return;
                    }
                    mStartTime = date.getTime() / 1000;
                    tvTbbmCreateStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mStartTime));
                } else {
                    // Mirrors the start check: a zero start accepts any end, and an end strictly
                    // earlier than the start is rejected without changing mEndTime.
                    if (mStartTime != 0 && date.getTime() / 1000 < mStartTime) {
                        showMsg("结束时间不能小于开始时间");
                        return;
                    }
                    mEndTime = date.getTime() / 1000;
                    tvTbbmCreateEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mEndTime));
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setDate(Calendar.getInstance()).setContentTextSize(20).build();
    }

    /**
     * The adapter is built on the same mBox list that getBoxList later refills. Because of this,
     * refreshing only needs the list changed and a notify call.
     */
    private void initRecycler() {
        mBox = new ArrayList<>();
        mBoxAdapter = new TvBoxPosterCreateBoxAdapter(mBox);
        // Nested scrolling is turned off so the list moves with its scrolling parent instead of
        // scrolling on its own.
        rvTbbmCreateBox.setNestedScrollingEnabled(false);
        rvTbbmCreateBox.setLayoutManager(new LinearLayoutManager(this));
        rvTbbmCreateBox.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.white).sizeResId(R.dimen.margin_Twenty).build());
        mBoxAdapter.bindToRecyclerView(rvTbbmCreateBox);
    }

    /**
     * Clicking a box toggles its selection. The adapter's selection map is keyed by box id, with
     * the id also as value. A second click on the same box removes it again, and the whole list is
     * redrawn so the adapter can show the new state.
     */
    private void initEvent() {
        mBoxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TvBoxBean bean = mBox.get(position);
                // indexOfKey returns a non-negative index only when the id is already selected.
                if (mBoxAdapter.getSelected().indexOfKey(bean.getId()) >= 0) {
                    mBoxAdapter.getSelected().delete(bean.getId());
                } else {
                    mBoxAdapter.getSelected().put(bean.getId(), bean.getId());
                }
                mBoxAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Missing extras fall back to 0. The default window starts now and ends at the value
     * DataUtils.getCustomizeDayNight returns for 30 and that start. The material and box requests
     * run at the same time and may finish in either order, since each one writes separate fields.
     */
    private void initData() {
        int brandId = getIntent().getIntExtra("brand_id", 0);
        int fodderUrlId = getIntent().getIntExtra("fodder_url_id", 0);

        mStartTime = System.currentTimeMillis() / 1000;
        mEndTime = DataUtils.getCustomizeDayNight(30, mStartTime).getTime() / 1000;

        tvTbbmCreateStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mStartTime));
        tvTbbmCreateEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mEndTime));

        getMaterial(brandId, fodderUrlId);
        getBoxList();
    }

    /**
     * An error response returns early and leaves mMaterial null. toPreview then keeps showing the
     * loading message.
     */
    private void getMaterial(int brandId, int fodderUrlId) {
        NetApi.getInstance().moduleTwo().getTvBoxBrandMaterialDetail(brandId, fodderUrlId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<TvBoxMaterialDetailBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<TvBoxMaterialDetailBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) {
                            return;
                        }
                        mMaterial = entity.getData();
                        syncData();
                    }
                });
    }

    /**
     * Fills the header from the loaded material; an empty image URL falls back to the default
     * drawable. Material type 2 is handled as a video: the video marker is shown and the code area
     * and duration row are hidden. Every other type shows the code area and duration row.
     */
    private void syncData() {
        if (mMaterial == null) return;
        String url = mMaterial.getFodder_url().getUrl();
        GlideApp.with(mContext).load(TextUtils.isEmpty(url) ? R.drawable.goods_default : url)
                .dontAnimate()
                .override(DensityUtil.dip2px(mContext, 335), DensityUtil.dip2px(mContext, 185))
                .transforms(new CenterCrop(),
                        new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 10), 0,
                                RoundedCornersTransformation.CornerType.ALL))
                .into(ivTbbmCreatePoster);

        String logo = mMaterial.getBrand().getLogo();
        GlideApp.with(mContext).load(TextUtils.isEmpty(logo) ? R.drawable.goods_default : logo)
                .circleCrop()
                .dontAnimate()
                .override(DensityUtil.dip2px(mContext, 30), DensityUtil.dip2px(mContext, 30))
                .into(ivTbbmCreateIcon);

        // These three visibilities are set from the same type check, so the code area and duration
        // row are always hidden together when the video marker shows.
        clTbbmCreateCode.setVisibility(mMaterial.getFodder_url().getType() == 2 ? View.GONE : View.VISIBLE);
        ivTbbmCreateVideo.setVisibility(mMaterial.getFodder_url().getType() == 2 ? View.VISIBLE : View.GONE);
        llTbbmCreateDuration.setVisibility(mMaterial.getFodder_url().getType() == 2 ? View.GONE : View.VISIBLE);

        tvTbbmCreateName.setText(DefaultUtil.getString(mMaterial.getBrand().getName(), ""));
        tvTbbmCreateDuration.setText(String.format("%s秒", mDuration));

        // The layout is created here, so it exists exactly when the material does. Its 1920 by
        // 1080 size is the coordinate space that addCode places the code image in.
        mPosition = new PosterPositionBean();
        mPosition.setWidth(1920d);
        mPosition.setHeight(1080d);
        mPosition.setImgBoxList(new ArrayList<PosterPositionBean.ImgBoxListBean>());

    }

    /**
     * Replaces the box list completely; null data leaves it empty. The adapter's selected ids are
     * not touched here.
     */
    private void getBoxList() {
        NetApi.getInstance().moduleTwo().getTvBoxList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<TvBoxBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<TvBoxBean>> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) {
                            return;
                        }
                        mBox.clear();
                        if (entity.getData() != null) {
                            mBox.addAll(entity.getData());
                        }
                        mBoxAdapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * One handler serves all seven clickable views and dispatches on the view id.
     */
    @OnClick({R.id.title_left, R.id.tv_tbbm_create_preview, R.id.fl_tbbm_create_code, R.id.tv_tbbm_create_del_code, R.id.ll_tbbm_create_duration, R.id.ll_tbbm_create_start_time, R.id.ll_tbbm_create_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.tv_tbbm_create_preview:
                toPreview();
                break;
            case R.id.fl_tbbm_create_code:
                // The chosen product id comes back through onActivityResult under REQ_CODE.
                SmallProgramProductAct.Companion.startForResult(this, REQ_CODE, null, 0);
                break;
            case R.id.tv_tbbm_create_del_code:
                // Deleting only acts when a code exists. It reverses setCode by dropping the URL,
                // hiding the image and greying the delete label.
                if (!TextUtils.isEmpty(mCodeUrl)) {
                    mCodeUrl = null;
                    ivTbbmCreateCode.setVisibility(View.GONE);
                    tvTbbmCreateDelCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_66));
                }
                break;
            case R.id.ll_tbbm_create_duration:
                showDurationDialog();
                break;
            case R.id.ll_tbbm_create_start_time:
                // The flag must be set before show, because the picker's callback reads it to
                // decide which time to update.
                mIsBeginTime = true;
                mTimePicker.show();
                break;
            case R.id.ll_tbbm_create_end_time:
                mIsBeginTime = false;
                mTimePicker.show();
                break;
        }
    }

    /**
     * The dialog is prefilled with the current duration and accepts digits only. Empty input, or
     * input that NumberUtils.stringToLong turns into 0, is rejected and keeps the previous value.
     * For example, entering 20 sets mDuration to 20 and the label to 20秒.
     */
    private void showDurationDialog() {
        new MaterialDialog.Builder(this)
                .title("选择时长")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(String.valueOf(mDuration), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        long second = 0;
                        if (!TextUtils.isEmpty(input)) {
                            second = NumberUtils.stringToLong(input.toString());
                        }

                        if (second == 0) {
                            showMsg("时长不能为0");
                            return;
                        }

                        mDuration = second;
                        tvTbbmCreateDuration.setText(String.format("%s秒", mDuration));
                    }
                })
                .show();

    }

    /**
     * Checks run in order, and the first failure shows its message and stops. Times, duration and
     * box selection are checked first. The material is checked only after the box ids are
     * collected.
     */
    private void toPreview() {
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

        // Copies the selected box ids out of the adapter's map values, in the order the map stores
        // them.
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < mBoxAdapter.getSelected().size(); i++) {
            ids.add(mBoxAdapter.getSelected().valueAt(i));
        }

        if (mMaterial == null || mPosition == null) {
            showMsg("素材加载中，请稍后");
            return;
        }
        // The image list is cleared on every preview. Without this, repeated previews would stack
        // one extra code image each time.
        mPosition.getImgBoxList().clear();
        if (!TextUtils.isEmpty(mCodeUrl)) {
            addCode();
        }

        PosterBean.ListBean poster = new PosterBean.ListBean();

        poster.setPosition(new Gson().toJson(mPosition)); // 位置
        // The poster id is the negated material URL id, so an id of 42 is sent as -42.
        poster.setPoster_id(-mMaterial.getFodder_url().getId()); // 海报ID

        // For type 2, the poster type is 3, the cover goes in logo and the URL goes in picture.
        // For all other types, the poster type is 1 and the same URL fills both.
        if (mMaterial.getFodder_url().getType() == 2) {
            poster.setType(3);
            poster.setLogo(mMaterial.getFodder_url().getCover()); // 封面图
            poster.setPicture(mMaterial.getFodder_url().getUrl()); // 视频地址
        } else {
            poster.setType(1);
            poster.setLogo(mMaterial.getFodder_url().getUrl());
            poster.setPicture(mMaterial.getFodder_url().getUrl());
        }


        poster.setBegin_time(mStartTime); // 上线时间
        poster.setEnd_time(mEndTime); // 下线时间
        poster.setDuration(mDuration); // 时长
        poster.setBox_ids(ids); // 设置盒子

        Intent intent = new Intent(this, TvBoxPosterPreviewActivity.class);
        intent.putExtra("poster", poster);
        startActivityForResult(intent, REQ_PREVIEW);
    }

    /**
     * Places the code image at x 1600, y 680 with a size of 260 by 260 on the 1920 by 1080 canvas.
     * Its right edge is therefore at 1860 and its bottom at 940, which is inside the canvas. A
     * z-index of 1 is set so it layers over the base picture.
     */
    private void addCode() {
        PosterPositionBean.ImgBoxListBean code = new PosterPositionBean.ImgBoxListBean();
        code.setPx(1600d);
        code.setPy(680d);
        code.setPwidth(260d);
        code.setPheight(260d);
        code.setZIndex(1);
        code.setUrl(mCodeUrl);
        mPosition.getImgBoxList().add(code);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tv_box_brand_material_create;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initPicker();
        initRecycler();
        initEvent();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing id extra becomes 0. The request is sent with type 1 and that id as need_id.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE) {
            int id = data.getIntExtra("id", 0);
            SpcRequsetBean bean = new SpcRequsetBean();
            bean.setType(1);
            bean.setNeed_id(id);
            getCode(bean);
        }

        // The preview's OK result is passed up, so whoever opened this screen sees OK as well.
        if (requestCode == REQ_PREVIEW && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Fixes the line colour to 0,0,0 and auto_color to 0 before sending. The response data's
     * toString becomes the image URL. An error or null data leaves any existing code unchanged.
     */
    private void getCode(SpcRequsetBean bean) {
        bean.setLine_color(new SpcRequsetBean.LineColor(0, 0, 0));
        bean.setAuto_color(0);

        NetApi.getInstance().getSmallProgramCode(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        if (!entity.isError() && entity.getData() != null) {
                            setCode(entity.getData().toString());
                        }
                    }
                });
    }

    /**
     * Stores the URL that toPreview reads. It also shows the code image at 100 by 100 dp and turns
     * the delete label red, which tvTbbmCreateDelCode's handler later reverts.
     */
    private void setCode(String url) {
        mCodeUrl = url;
        ivTbbmCreateCode.setVisibility(View.VISIBLE);
        tvTbbmCreateDelCode.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        GlideApp.with(mContext)
                .load(TextUtils.isEmpty(url) ? R.drawable.goods_default : url)
                .dontAnimate()
                .override(DensityUtil.dip2px(mContext, 100), DensityUtil.dip2px(mContext, 100))
                .into(ivTbbmCreateCode);
    }
}
