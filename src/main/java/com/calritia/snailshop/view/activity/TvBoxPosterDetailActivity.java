/*
 * Shows the saved details of one TV-box poster record and lets the user delete it, take it
 * offline, or open it for editing. init sets up the title bar and the two lists, then reads the
 * log_id extra and fetches the record; syncPosterInfo fills the views and refills the picture and
 * word lists in place. A TvBoxPosterRefresh event on the EventBus triggers the same fetch again.
 * mPosterBean stays null until a fetch succeeds, and delete, take offline and edit do nothing
 * before then; delete and take offline post TvBoxDetailRefresh and close the screen on success.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.bean.PosterPositionBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TvBoxPosterDetailWordAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.google.gson.Gson;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TvBoxPosterDetailActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.iv_tbpd_poster)
    ImageView ivTbpdPoster;
    @BindView(R.id.iv_tbpd_free)
    ImageView ivTbpdFree;
    @BindView(R.id.iv_tbpd_animate)
    ImageView ivTbpdAnimate;
    @BindView(R.id.rv_tbpd_image)
    RecyclerView rvTbpdImage;
    @BindView(R.id.rv_tbpd_desc)
    RecyclerView rvTbpdDesc;
    @BindView(R.id.tv_tbpd_start_time)
    TextView tvTbpdStartTime;
    @BindView(R.id.tv_tbpd_end_time)
    TextView tvTbpdEndTime;
    @BindView(R.id.ll_tbpd_duration)
    LinearLayout llTbpdEndDuration;
    @BindView(R.id.tv_tbpd_duration)
    TextView tvTbpdEndDuration;

    @BindView(R.id.tv_tbpd_down)
    TextView tvTbpdDown;
    @BindView(R.id.tv_tbpd_edit)
    TextView tvTbpdEdit;
    /**
     * The adapters share mPictures and mWords by reference, so syncPosterInfo must clear and
     * refill these same lists, not replace them, before notifying.
     */
    private TvBoxPosterDetailPicAdapter mAdapter;
    private List<PosterPositionBean.ImgBoxListBean> mPictures;
    private List<PosterPositionBean.WordBoxListBean> mWords;
    private TvBoxPosterDetailWordAdapter mWordAdapter;
    /**
     * Decoded from the record's position JSON on each sync; it supplies the image and word boxes.
     */
    private PosterPositionBean mPositionBean;
    /**
     * Last record returned by the server; null means nothing has loaded yet.
     */
    private PosterBean.ListBean mPosterBean;
    /**
     * Record id taken from the log_id extra; 0 means none was passed.
     */
    private int mLogId;


    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters: the lists and adapters must exist before initData, because its fetch
        // result is written into them.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initData();
    }

    private void initView() {
        titleName.setText("海报信息");
        Drawable drawable_del = getResources().getDrawable(R.drawable.icon_tv_box_del);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to a 15 dp
        // square first; with empty bounds the icon would not appear.
        drawable_del.setBounds(0, 0, DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15));
        titleRight.setCompoundDrawables(null,null,drawable_del,null);
        titleRight.setCompoundDrawablePadding(DensityUtil.dip2px(this,7));
        titleRight.setTextColor(ContextCompat.getColor(mContext,R.color.color_FF3366));
        titleRight.setTextSize(16);
        titleRight.setText("删除");
        mLoadingDialog=new LoadingDialog(this);
        // Registered here and unregistered in onDestroy, so refreshData receives events for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
    }

    private void initRecycler() {
        mPictures = new ArrayList<>();
        mAdapter = new TvBoxPosterDetailPicAdapter(mPictures);
        rvTbpdImage.setNestedScrollingEnabled(false);
        // Pictures are shown three per row, with a 15 dp gap decoration between cells.
        rvTbpdImage.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvTbpdImage.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(mContext, 15), -1));
        mAdapter.bindToRecyclerView(rvTbpdImage);

        mWords = new ArrayList<>();
        mWordAdapter = new TvBoxPosterDetailWordAdapter(mWords);
        rvTbpdDesc.setNestedScrollingEnabled(false);
        rvTbpdDesc.setLayoutManager(new LinearLayoutManager(this));
        mWordAdapter.bindToRecyclerView(rvTbpdDesc);
    }

    private void initData() {
        // Without a log_id the screen stays empty and the action buttons do nothing, since
        // mPosterBean is never set.
        mLogId = getIntent().getIntExtra("log_id",0);
        if (mLogId==0) {
            return;
        }
        getPosterDetail();
    }

    /**
     * Delivered on the main thread, so the refetch and the later view updates run there; it reuses
     * the stored mLogId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventTags.TvBoxPosterRefresh event) {
        getPosterDetail();
    }

    private void getPosterDetail() {
        // The request runs on an io thread and its result is handled on the main thread, tied to
        // this activity's lifecycle through RxLifecycleUtils.
        NetApi.getInstance().moduleTwo().getShopTvBoxPosterDetal(mLogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PosterBean.ListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PosterBean.ListBean> listBean) {
                        super.onNextWithCatchError(listBean);
                        // An error response or missing data leaves the views showing whatever they
                        // held before.
                        if (!listBean.isError()) {
                            if (listBean.getData()!=null) {
                                //同步海报信息
                                syncPosterInfo(listBean.getData());
                            }
                        }
                    }
                });
    }

    private void syncPosterInfo(PosterBean.ListBean data) {

        mPosterBean=data;
        // Records of type 3 hide the duration row; every other type shows it.
        llTbpdEndDuration.setVisibility(data.getType()==3?View.GONE:View.VISIBLE);
        ivTbpdFree.setVisibility(data.getIs_free()==1? View.VISIBLE : View.GONE);
        tvTbpdStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm",data.getBegin_time()));
        tvTbpdEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm",data.getEnd_time()));
        // Appends the seconds suffix, so a duration of 15 shows as 15秒.
        tvTbpdEndDuration.setText(String.format("%s秒",mPosterBean.getDuration()));
        // The position field is a JSON string holding the image and word box layout, decoded
        // afresh on every sync.
        mPositionBean = new Gson().fromJson(mPosterBean.getPosition(), PosterPositionBean.class);
        GlideApp.with(this)
                .load(mPosterBean.getLevel_icon())
                .error(R.color.transparent)
                .dontAnimate()
                .into(ivTbpdAnimate);
        // A missing logo is loaded as an empty string, with the default poster used as placeholder
        // and on failure; the image is sized to 335 by 185 dp, center-cropped, then given 10 dp
        // rounded corners on all sides.
        GlideApp.with(mContext)
                .load(DefaultUtil.getString(data.getLogo(), ""))
                .placeholder(R.drawable.default_tv_box_poster)
                .error(R.drawable.default_tv_box_poster)
                .dontAnimate()
                .override(DensityUtil.dip2px(this, 335), DensityUtil.dip2px(this, 185))
                .transform(new CenterCrop(),new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.ALL))
                .into(ivTbpdPoster);
        //图片
        mPictures.clear();
        if (mPositionBean.getImgBoxList() != null) {
            for (PosterPositionBean.ImgBoxListBean box : mPositionBean.getImgBoxList()) {
                // Only image boxes whose type is the string 0 are listed; for boxes typed 0, 1, 0
                // the grid shows two.
                if ("0".equals(box.getType())) {
                    mPictures.add(box);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        //文字
        mWords.clear();
        if (mPositionBean.getWordBoxList() != null) {
            // Word boxes are all kept, in the order the server sent them.
            mWords.addAll(mPositionBean.getWordBoxList());
        }
        mWordAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_tbpd_down, R.id.tv_tbpd_edit})
    public void onViewClicked(View view) {
        // Back closes the screen; the other three buttons open a confirm dialog or the edit
        // screen.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                showDelDialog();
                break;
            case R.id.tv_tbpd_down:
                showDownDialog();

                break;
            case R.id.tv_tbpd_edit:
                toEditPoster();
                break;
        }
    }

    private void showDelDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("删除海报后对应盒子海报内容将消失，是否确定删除该海报？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        delShopPoster();
                    }
                })
                .show();
    }

    private void delShopPoster() {
        if (mPosterBean==null){
            return;
        }
        // The delete button stays disabled until a response or error arrives, which stops repeated
        // taps from sending a second request.
        titleRight.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleTwo().delShopTvBoxPoster(mLogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity listBean) {
                        super.onNextWithCatchError(listBean);
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // On success the TvBoxDetailRefresh event lets other screens reload before
                        // this one closes; a response flagged as error only re-enables the button
                        // and hides the loading dialog.
                        if (!listBean.isError()) {
                            EventBus.getDefault().post(new EventTags.TvBoxDetailRefresh());
                            showMsg("删除成功");
                            finish();
                        }
                    }
                });
    }

    private void showDownDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确定下线该海报？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        downPoster();
                    }
                })
                .show();
    }

    private void downPoster() {
        if (mPosterBean == null) {
            return;
        }
        // Disabled for the same reason as the delete button, and re-enabled on either outcome
        // below.
        tvTbpdDown.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        // Takes the poster offline by sending back the loaded record's poster id, position JSON,
        // begin time and box ids together with mLogId.
        NetApi.getInstance().moduleTwo().downShopTvBoxPoster(mLogId ,mPosterBean.getPoster_id(),mPosterBean.getPosition(),mPosterBean.getBegin_time(),mPosterBean.getBox_ids())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvTbpdDown.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity listBean) {
                        super.onNextWithCatchError(listBean);
                        tvTbpdDown.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (!listBean.isError()) {
                            EventBus.getDefault().post(new EventTags.TvBoxDetailRefresh());
                            showMsg("已下线");
                            finish();
                        }
                    }
                });
    }

    private void toEditPoster() {
        if (mPosterBean == null) return;
        Intent intent = new Intent(this, TvBoxPosterCreateActivity.class);
        // The create screen receives the record with log_id set to this record's id, and a
        // poster_id of 0 marks it as custom; these changes are made on mPosterBean itself, so they
        // remain for later actions on this screen.
        mPosterBean.setLog_id(mPosterBean.getId());
        if (mPosterBean.getPoster_id() == 0) {
            mPosterBean.setIs_custom(1);
        }
        intent.putExtra("poster", mPosterBean);
        startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tv_box_poster_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops refresh events from reaching this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
