/*
 * Shows the detail page for one poster template chosen by the "id" intent extra. On start it fires
 * two independent requests: the plus-info result is only stored in mBoxPlus, while the poster
 * detail fills the views through syncPosterInfo and becomes mPosterBean. The right title icon
 * toggles the collection state on the server and sets mIsChanged. The create button opens
 * TvBoxPosterCreateActivity only after both results have arrived. The title back button and the
 * hardware back key both leave through finishIsChange, so the caller is told about a collection
 * change either way.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.HighVersionBean;
import com.calritia.snailshop.dataBean.HomeIconBean;
import com.calritia.snailshop.dataBean.PlusBean;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TBPTConstituteAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.snail.common.utils.GlideApp;
import com.snail.shop.common.util.AnalysisHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 海报详情
 */
public class TvBoxPosterTemplateActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.tv_tbpt_name)
    TextView tvTbptName;
    @BindView(R.id.iv_tbpt_poster)
    ImageView ivTbptPoster;
    @BindView(R.id.iv_tbpt_free)
    ImageView ivTbptFree;
    @BindView(R.id.iv_tbpt_animate)
    ImageView ivTbptAnimate;
    @BindView(R.id.tv_tbpt_desc)
    TextView tvTbptDesc;
    @BindView(R.id.rv_tbpt_constitute)
    RecyclerView rvTbptConstitute;
    @BindView(R.id.tv_tbpt_create)
    TextView tvTbptCreate;

    /**
     * 海报id
     */
    private int mPosterId;

    /**
     * 元素列表
     */
    private List<HomeIconBean> mConstitute;
    /**
     * Wraps the same list object as mConstitute, so items added to that list show in the grid once
     * notifyDataSetChanged is called.
     */
    private TBPTConstituteAdapter mAdapter;

    /**
     * Stays null until the detail request succeeds; toCreatePoster and collectionPoster return
     * early while it is null, so taps before loading do nothing.
     */
    private PosterBean.ListBean mPosterBean;
    /**
     * Stays null if the plus request fails or its data is missing; toCreatePoster then opens the
     * "maohe_tips" page instead of the create screen.
     */
    private HighVersionBean mBoxPlus;
    /**
     * 是否改变
     */
    private boolean mIsChanged = false;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        // This must run before initData, because the detail callback writes into mConstitute and
        // mAdapter, which are created here.
        initRecycler();
        initData();
    }

    private void initView() {
        titleName.setText("海报详情");

        // The icon is made visible here, but the collected or uncollected image is only set by
        // changeColStatus once the detail arrives.
        titleRightImg.setVisibility(View.VISIBLE);
    }

    private void initRecycler() {
        mConstitute = new ArrayList<>();
        mAdapter = new TBPTConstituteAdapter(mConstitute);

        rvTbptConstitute.setNestedScrollingEnabled(false);
        // The grid has five columns and syncPosterInfo adds two items, so they take the first two
        // cells of one row.
        rvTbptConstitute.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter.bindToRecyclerView(rvTbptConstitute);
    }

    private void initData() {
        // If the extra is absent the id defaults to 0, and both the analytics call and the detail
        // request then use 0.
        mPosterId = getIntent().getIntExtra("id", 0);
        AnalysisHelper.with(TvBoxPosterTemplateActivity.this).clickCatBoxBtn("海报详情", mPosterId);
        //获取plus信息
        getPlusInfo();
        //获取详情
        getPosterDetail();
    }

    private void getPlusInfo() {
        // The result changes no view; until it arrives, mBoxPlus is null and the create button
        // leads to the tips page.
        NetApi.getInstance().moduleOne()
                .getHighVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PlusBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PlusBean> entity) {
                        super.onNextWithCatchError(entity);
                        // On an error or missing data the method returns early, leaving mBoxPlus
                        // as it was.
                        if (entity.isError() || entity.getData() == null) {
                            return;
                        }
                        mBoxPlus = entity.getData().getPoster_plus();
                    }
                });
    }

    /**
     * 获取海报详情
     */
    private void getPosterDetail() {
        NetApi.getInstance().moduleTwo()
                .getTvBoxPosterDetail(mPosterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PosterBean.ListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PosterBean.ListBean> entity) {
                        super.onNextWithCatchError(entity);
                        // On an error or empty data the screen keeps its placeholders, and
                        // mPosterBean stays null, so the collect and create taps stay inert.
                        if (entity.isError() || entity.getData() == null) {
                            return;
                        }
                        syncPosterInfo(entity.getData());
                    }
                });
    }

    private void syncPosterInfo(PosterBean.ListBean info) {
        // The bean is stored before the views are filled, so the click handlers act on this exact
        // object, and collectionPoster later flips its is_collection field in place.
        this.mPosterBean = info;
        //同步收藏状态
        changeColStatus(info.getIs_collection());
        tvTbptName.setText(DefaultUtil.getString(info.getName()));
        tvTbptDesc.setText(DefaultUtil.getString(info.getMark(), "暂无简介"));
        // 加载图片
        GlideApp.with(mContext)
                .load(DefaultUtil.getString(info.getLogo(), ""))
                .placeholder(R.drawable.default_tv_box_poster)
                .error(R.drawable.default_tv_box_poster)
                .dontAnimate()
                .override(DensityUtil.dip2px(mContext, 335), DensityUtil.dip2px(mContext, 185))
                .transform(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.ALL))
                .into(ivTbptPoster);
        //是否免费
        ivTbptFree.setVisibility(info.getIs_free() == 1 ? View.VISIBLE : View.GONE);
        //等级显示
        GlideApp.with(this).load(mPosterBean.getLevel_icon())
                .error(R.color.transparent)
                .dontAnimate()
                .into(ivTbptAnimate);
        //更新海报组成
        if (info.getSources() != null && info.getSources().size() > 0) {
            // Sources are counted by type: 0 counts as an image, 1 counts as text, and any other
            // type is ignored. For example, types [0, 0, 1, 2] yield "2张图片" and "1段文案".
            int imgSize = 0;
            int txtSize = 0;
            //统计组成
            for (PosterBean.ListBean.SourcesBean bean : info.getSources()) {
                if (bean.getType() == 0) {
                    imgSize++;
                } else if (bean.getType() == 1) {
                    txtSize++;
                }
            }
            // The two summary items are appended to the shared list. When sources is null or
            // empty, nothing is added and the grid stays empty.
            mConstitute.add(new HomeIconBean(String.format("%s张图片", imgSize), R.drawable.icon_tv_box_constitute_img));
            mConstitute.add(new HomeIconBean(String.format("%s段文案", txtSize), R.drawable.icon_tv_box_constitute_txt));
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.title_left, R.id.title_right_img, R.id.tv_tbpt_create})
    public void onViewClicked(View view) {
        // One handler serves the three views bound in the binding class, telling them apart by
        // view id.
        int viewId = view.getId();
        if (viewId == R.id.title_left) {
            finishIsChange();
        } else if (viewId == R.id.title_right_img) {
            collectionPoster();
        } else if (viewId == R.id.tv_tbpt_create) {
            toCreatePoster();
        }
    }

    /**
     * 去创作
     */
    private void toCreatePoster() {
        if (mPosterBean == null) {
            return;
        }
        // Plus info is checked only after the detail, so a missing detail never leads to the tips
        // page.
        if (mBoxPlus == null) {
            ActivityJump.jumpUrlWithCode(this, "maohe_tips");
            return;
        }
        AnalysisHelper.with(TvBoxPosterTemplateActivity.this).clickCatBoxBtn("开始制作", mPosterId);
        //跳转创作
        Intent intent = new Intent(this, TvBoxPosterCreateActivity.class);
        // The detail's id is copied into poster_id on the same bean before it goes into the
        // intent, so the create screen receives both fields set.
        mPosterBean.setPoster_id(mPosterBean.getId());
        intent.putExtra("poster", mPosterBean);
        startActivity(intent);
    }

    /**
     * 收藏海报
     */
    private void collectionPoster() {
        if (mPosterBean == null) {
            return;
        }
        // The icon is disabled while the request is in flight, which blocks a second toggle from
        // reading a stale is_collection; both onError and onNextWithCatchError turn it back on.
        titleRightImg.setEnabled(false);
        AnalysisHelper.with(TvBoxPosterTemplateActivity.this).clickCatBoxBtn(mPosterBean.getIs_collection() == 1 ? "海报取消收藏" : "海报收藏", mPosterId);
        // The second argument is -1 when the poster is currently collected and 0 otherwise.
        NetApi.getInstance().moduleTwo()
                .colTvBoxPoster(mPosterId, mPosterBean.getIs_collection() == 1 ? -1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        titleRightImg.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        titleRightImg.setEnabled(true);
                        if (entity.isError()) {
                            return;
                        }
                        // The flag is set only on a non-error response, so failed toggles never
                        // make finishIsChange report RESULT_OK.
                        mIsChanged = true;
                        //切换收藏状态
                        if (mPosterBean.getIs_collection() == 1) {
                            showMsg("已取消收藏");
                            mPosterBean.setIs_collection(0);
                        } else {
                            showMsg("收藏成功");
                            mPosterBean.setIs_collection(1);
                        }
                        //同步收藏状态
                        changeColStatus(mPosterBean.getIs_collection());
                    }
                });
    }

    private void changeColStatus(int isCol) {
        // Any value other than 1, including 0, shows the uncollected icon.
        if (isCol == 1) {
            //收藏
            titleRightImg.setImageResource(R.drawable.icon_tv_box_col);
        } else {
            titleRightImg.setImageResource(R.drawable.icon_tv_box_un_col);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so finishIsChange alone decides the result and the
        // default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsChange();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishIsChange() {
        if (mIsChanged) {
            // Without a change no result is set, so the caller receives Android's default
            // RESULT_CANCELED.
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tv_box_poster_template;
    }
}
