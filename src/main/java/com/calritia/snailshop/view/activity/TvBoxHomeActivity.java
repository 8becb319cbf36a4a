/*
 * Runs the TV box home screen: a two-column poster grid whose list header holds a banner, a
 * category grid and a custom image, inside a pull-to-refresh layout that pages through posters.
 * init builds the views, then the header and both adapters, then the listeners, and then starts
 * four network loads. Each load delivers on the main thread and refills mPosters or mCategory in
 * place before notifying the adapter. mCurrentPage and mBoxCount carry state between responses and
 * clicks. A category marked tv_box_diy lets the user pick an image or a video, which is uploaded
 * and handed to the custom poster editor.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ActivityBean;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.bean.PosterPositionBean;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridLayoutItemDecoration;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TvBoxHomeCategoryAdapter;
import com.calritia.snailshop.view.adapter.TvBoxPosterAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.CustomScreenCastDialog;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.GlideApp;
import com.snail.shop.common.util.AnalysisHelper;
import com.snail.shop.common.util.PictureSelectorUtil;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TvBoxHomeActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rv_tv_box_home_list)
    RecyclerView rvTvBoxHomeList;
    @BindView(R.id.srl_tv_box_home_refresh)
    SmartRefreshLayout srlTvBoxHomeRefresh;

    private ViewHolder mHeader;
    /**
     * Category entries for the header grid. The adapter holds this same list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<ActivityBean> mCategory;
    private TvBoxHomeCategoryAdapter mCAdapter;
    private TvBoxPosterAdapter mAdapter;
    private MaterialDialog mProcessDialog;
    /**
     * Page number for the next poster request. While it is 1, the next response replaces the list
     * instead of appending to it.
     */
    private int mCurrentPage = 1;
    private List<PosterBean.ListBean> mPosters;
    /**
     * Box count from the last response. It starts at -1, so the first real count always differs
     * from it and updates the title.
     */
    private int mBoxCount = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tv_box_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters: initRecycler creates mHeader and both adapters, and initEvent and the
        // later network callbacks dereference them.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("哆啦猫盒");
        titleRight.setTextSize(16f);
        titleRight.setTextColor(ContextCompat.getColor(mContext, R.color.color_66));
        // Assigns the inherited loading dialog that is shown while an image uploads.
        mLoadingDialog = new LoadingDialog(this);
        mProcessDialog = new MaterialDialog.Builder(this)
                .progress(false, 100, true)
                .cancelable(false)
                .build();
    }

    private void initRecycler() {
        mPosters = new ArrayList<>();
        mAdapter = new TvBoxPosterAdapter(mPosters);
        // Posters show two per row. The decoration adds 15dp and 20dp of spacing, converted to
        // pixels.
        rvTvBoxHomeList.setLayoutManager(new GridLayoutManager(this, 2));
        rvTvBoxHomeList.addItemDecoration(new GridLayoutItemDecoration(DensityUtil.dip2px(mContext, 15),
                DensityUtil.dip2px(mContext, 20)));
        mAdapter.bindToRecyclerView(rvTvBoxHomeList);
        // The header is built after the poster adapter is bound, because it is added to that
        // adapter as its header view.
        initHeader();
    }

    private void initHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_tv_box_home, null);
        mHeader = new ViewHolder(headerView);
        mAdapter.addHeaderView(headerView);
        initHeadBanner();
        initHeadCategory();
    }

    private void initHeadBanner() {
        mHeader.bannerTvBoxHome.setAdapter(new BGABanner.Adapter<ImageView, BannerBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, BannerBean model, int position) {
                // Each banner image is center-cropped and then given 10dp rounded corners on all
                // sides. The default goods drawable shows while it loads and on error.
                GlideApp.with(mContext)
                        .load(model.getImage())
                        .placeholder(R.drawable.goods_default)
                        .error(R.drawable.goods_default)
                        .dontAnimate()
                        .transforms(new CenterCrop(),
                                new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 10), 0,
                                        RoundedCornersTransformation.CornerType.ALL))
                        .into(itemView);
            }
        });
        mHeader.bannerTvBoxHome.setDelegate(new BGABanner.Delegate<ImageView, BannerBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, BannerBean model, int position) {
                bannerJump(model);
            }
        });
    }

    private void initHeadCategory() {
        mCategory = new ArrayList<>();
        mCAdapter = new TvBoxHomeCategoryAdapter(mCategory);
        // Nested scrolling is turned off so that the header grid does not scroll by itself inside
        // the outer poster list.
        mHeader.rvTvBoxHomeCategory.setNestedScrollingEnabled(false);
        // Categories are laid out five per row. The divider is transparent and sized margin_12, so
        // it adds space without drawing a visible line.
        mHeader.rvTvBoxHomeCategory.setLayoutManager(new GridLayoutManager(this, 5));
        mHeader.rvTvBoxHomeCategory.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.margin_12)
                .colorResId(R.color.transparent)
                .build());
        mCAdapter.bindToRecyclerView(mHeader.rvTvBoxHomeCategory);
    }

    private void initEvent() {
        srlTvBoxHomeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses mCurrentPage, which showPoster has already moved on to the next
                // page.
                getPosterList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts paging at page 1 so the poster response clears the list. It
                // also reloads the banner and the box count, but not the category list.
                mCurrentPage = 1;
                getPosterList();
                getBanner();
                getTvBoxCount();
            }
        });
        mCAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                categoryClick(position);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the template screen for the clicked poster.
                toTemplate(mPosters.get(position));
            }
        });
    }

    private void initData() {
        getBanner();
        getTvBoxCount();
        getActivityList();
        getPosterList();
    }

    private void categoryClick(int position) {
        ActivityBean bean = mCategory.get(position);
        // A null entry is skipped before any analytics call or navigation.
        if (bean == null) return;
        // Logs the click with the category's description before routing it.
        AnalysisHelper.with(this).clickCatBoxBtn(bean.getDesc());
        // The tv_box_diy mark opens the picture/video chooser. Every other mark goes to
        // ActivityJump with the category's pid and its url in a bundle.
        if ("tv_box_diy".equals(bean.getMark())) {
            showChooseDialog();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", bean.getUrl());
            ActivityJump.pushJump(mContext, bean.getMark(), bean.getPid(), bundle, false);
        }
    }

    private void showChooseDialog() {
        CustomScreenCastDialog.newInstance().addListener(new CustomScreenCastDialog.Listener() {
            @Override
            public void picture() {
                // Asks for the image permission first. The selector opens only when every
                // requested permission is granted, and its result returns to onActivityResult with
                // request code 188.
                XXPermissions.with(TvBoxHomeActivity.this)
                        .permission(PictureSelectorUtil.Companion.getImagePermission())
                        .interceptor(new SnailPermissionInterceptor("存储权限", "用于获取手机相册图片，作为商品图片，素材图片，上传头像等"))
                        .request((List<String> permissions, boolean allGranted) -> {
                            if (allGranted) {
                                PictureSelectorUtil.getInstance().
                                        getImageSelector(mContext, false, 0, true
                                                , 1024, true, 1980, 1080).forResult(188);
                            }
                        });

            }

            @Override
            public void video() {
                XXPermissions.with(TvBoxHomeActivity.this)
                        .permission(PictureSelectorUtil.Companion.getVideoPermission())
                        .interceptor(new SnailPermissionInterceptor("存储权限", "用于获取手机相册视频，作为商品视频，素材视频等"))
                        .request((List<String> permissions, boolean allGranted) -> {
                            if (allGranted) {
                                // Video picks come back to onActivityResult with request code
                                // 1501.
                                PictureSelectorUtil.getInstance().getVideoSelector(mContext, 60).forResult(1501);
                            }
                        });
            }
        }).show(getSupportFragmentManager(), "choose");
    }

    private void toTemplate(PosterBean.ListBean bean) {
        // Only the poster's id is passed to the template screen.
        Intent intent = new Intent(this, TvBoxPosterTemplateActivity.class);
        intent.putExtra("id", bean.getId());
        startActivity(intent);
    }


    public void getBanner() {
        // Loads banners for the tv_box channel on an io thread and delivers them on the main
        // thread. The subscription is tied to this activity's lifecycle, and the other requests
        // follow the same pattern.
        NetApi.getInstance().moduleOne().getBannerFromChannel("tv_box")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<BannerBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<BannerBean>> mEntity) {
                        super.onNextWithCatchError(mEntity);
                        // Only a successful response reaches showBanner. Any other response leaves
                        // the current banner as it is.
                        if (mEntity.isSuccess()) {
                            showBanner(mEntity.getData());
                        }
                    }
                });
    }

    public void showBanner(List<BannerBean> data) {
        // Null or empty data returns early, which keeps whatever banner was already shown.
        if (data == null || data.size() == 0) {
            return;
        }
        mHeader.bannerTvBoxHome.setData(data, null);
        //判断是否只有一张图，禁止自动播放
        mHeader.bannerTvBoxHome.setAutoPlayAble(data.size() > 1);
    }

    private void bannerJump(BannerBean bean) {
        if (bean == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("url", bean.getUrl());
        // Banner routing uses the banner's page_name and out_id, where category routing uses mark
        // and pid.
        ActivityJump.pushJump(this, bean.getPage_name(), bean.getOut_id(), bundle, false);
    }

    public void getTvBoxCount() {
        NetApi.getInstance().moduleTwo().getTvBoxCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> mEntity) {
                        super.onNextWithCatchError(mEntity);
                        // A response with its error flag set, or with null data, changes nothing.
                        if (!mEntity.isError() && mEntity.getData() != null) {
                            // An unchanged count skips redrawing the title. For example, after
                            // onRestart with the count still at 2, nothing is set again.
                            if (mBoxCount == mEntity.getData()) return;
                            mBoxCount = mEntity.getData();
                            // A positive count shows the lit icon and puts the count into the %s
                            // of the label. A count of zero shows the plain icon and the fixed add
                            // label.
                            if (mEntity.getData() > 0) {
                                setTitleRightImage(R.drawable.icon_tv_box_light);
                                titleRight.setText(String.format("%s台盒子", mBoxCount));
                            } else {
                                setTitleRightImage(R.drawable.icon_tv_box);
                                titleRight.setText("添加盒子");
                            }
                        }
                    }
                });
    }

    private void setTitleRightImage(int image) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are first set to a
        // 15dp square. Without them the bounds would be empty.
        Drawable drawable = getResources().getDrawable(image);
        drawable.setBounds(0, 0, DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15));
        titleRight.setCompoundDrawables(null, null, drawable, null);
        titleRight.setCompoundDrawablePadding(DensityUtil.dip2px(this, 7));
    }

    public void getActivityList() {
        // Fetches the header entries registered under the code tv_box_home.
        NetApi.getInstance().moduleOne().getActivityListByCode("tv_box_home")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ActivityBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ActivityBean>> mEntity) {
                        super.onNextWithCatchError(mEntity);
                        if (!mEntity.isError() && mEntity.getData() != null) {
                            showSetting(mEntity.getData());
                        }
                    }
                });
    }

    private void showSetting(List<ActivityBean> activity) {
        // The list is cleared before refilling so that a repeated load does not duplicate
        // categories. With null or empty input, the grid is simply emptied.
        mCategory.clear();
        if (activity != null && activity.size() > 0) {
            for (ActivityBean bean : activity) {
                // Entries whose updated value is 0 are not categories. Each one's image is loaded
                // into the header's custom image view, so when several exist, a later load
                // replaces an earlier one.
                if (bean.getUpdated() == 0) {
                    GlideApp.with(this)
                            .load(bean.getImage())
                            .into(mHeader.ivTvBoxHomeCustom);
                } else {
                    mCategory.add(bean);
                }
            }
            // Sorts by updated in descending order. For example, values 1, 3, 2 become 3, 2, 1.
            Collections.sort(mCategory, new Comparator<ActivityBean>() {
                @Override
                public int compare(ActivityBean now, ActivityBean after) {
                    return after.getUpdated() - now.getUpdated();
                }
            });

        }
        // Notifies the adapter after the in-place changes, including when the list was only
        // cleared.
        mCAdapter.notifyDataSetChanged();
    }

    private void getPosterList() {
        NetApi.getInstance().moduleTwo()
                .getTvBoxPosterList("", 0, 1, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlTvBoxHomeRefresh.finishRefresh();
                        srlTvBoxHomeRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PosterBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PosterBean> mEntity) {
                        super.onNextWithCatchError(mEntity);
                        if (!mEntity.isError() && mEntity.getData() != null) {
                            showPoster(mEntity.getData().getList(), mEntity.getData().getPager());
                        }
                    }
                });
    }

    private void showPoster(List<PosterBean.ListBean> list, PosterBean.PagerBean pager) {
        // Page 1 replaces the list and any later page appends to it, so a refresh never keeps
        // stale posters.
        if (mCurrentPage == 1) {
            mPosters.clear();
        }
        if (list != null) {
            mPosters.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        // Paging stops when the server reports zero pages or the current page is the last one. For
        // example, page 3 of 3 marks no more data, while page 1 of 3 sets mCurrentPage to 2 for
        // the next load-more.
        if (pager.getPageCount() == 0 || pager.getCurrentPage() >= pager.getPageCount()) {
            srlTvBoxHomeRefresh.finishLoadMoreWithNoMoreData();
        } else {
            // Re-enables load-more, which an earlier response may have turned off by reaching the
            // end.
            srlTvBoxHomeRefresh.resetNoMoreData();
            mCurrentPage = pager.getCurrentPage() + 1;
        }
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // The title's back arrow closes the screen the same way as the hardware back key.
                finishIsOpenHome();
                break;
            case R.id.title_right:
                titleRightClick();
                break;
        }
    }

    private void titleRightClick() {
        Intent intent = new Intent();
        // Only a known count of 0 goes to scanning. Both -1 (count not loaded yet) and positive
        // counts open the manager.
        if (mBoxCount == 0) {
            intent.setClass(this, TvBoxScanActivity.class);
        } else {
            intent.setClass(this, TvBoxManagerActivity.class);
        }
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Image picks arrive as 188 or 909 and are handled the same way.
                case 188:
                case 909:
                    List<LocalMedia> imageSelectorList = PictureSelector.obtainSelectorList(data);
                    if (imageSelectorList != null && imageSelectorList.size() > 0) {
                        List<File> files = new ArrayList<>();
                        for (LocalMedia localMedia : imageSelectorList) {
                            files.add(new File(PictureSelectorUtil.getPath(localMedia)));
                        }
                        // Every selected path is turned into a File, but only the first one is
                        // uploaded.
                        uploadImages(files.get(0));
                    }
                    break;
                case 1501:
                    List<LocalMedia> videoSelectorList = PictureSelector.obtainSelectorList(data);
                    if (videoSelectorList != null && videoSelectorList.size() > 0) {
                        // Only the first selected video's path is uploaded.
                        uploadVideo(PictureSelectorUtil.getPath(videoSelectorList.get(0)));
                    }
                    break;
            }
        }
    }

    private void uploadImages(File file) {
        // The loading dialog is shown before the upload and dismissed in the callback. An empty
        // url shows a failure message instead of opening the editor.
        mLoadingDialog.showLoading("请稍等～");
        PictureSelectorUtil.getInstance().uploadImage(file, new PictureSelectorUtil.UploadImageCallBack() {
            @Override
            public void uploadImage(String url) {
                mLoadingDialog.dismissLoading();
                if (!TextUtils.isEmpty(url)) {
                    toCreateCustom(1, url, null);
                } else {
                    showMsg("图片添加失败");
                }
            }
        });
    }

    private void uploadVideo(String videoPath) {
        PictureSelectorUtil.getInstance().uploadVideoToOss(this, videoPath)
                .result(new PictureSelectorUtil.VideoCallBack() {
                    @Override
                    public void selectionVideo(String video, String title, String path) {
                        // The uploaded video address becomes the poster's resource, and the
                        // returned path becomes its logo.
                        toCreateCustom(3, video, path);
                    }
                });
    }

    /**
     * Builds a new custom poster from an uploaded resource, using type 1 for an image upload and 3
     * for a video upload, and opens the editor with it.
     */
    private void toCreateCustom(int type, String resource, String logo) {
        PosterBean.ListBean customBean = new PosterBean.ListBean();
        customBean.setType(type);
        // type 3 is a video poster, which takes its logo separately
        if (type == 3) {
            customBean.setLogo(logo);
        } else {
            customBean.setLogo(resource);
        }
        customBean.setPicture(resource);
        PosterPositionBean positionBean = new PosterPositionBean();
        // The position record is always 1920 by 1080 and is stored in the poster as a JSON string.
        positionBean.setWidth(1920);
        positionBean.setHeight(1080);
        customBean.setPosition(new Gson().toJson(positionBean));
        Intent intent = new Intent(TvBoxHomeActivity.this, TvBoxCustomPosterActivity.class);
        // The bean is passed as an intent extra, which the language requires to be Parcelable or
        // Serializable.
        intent.putExtra("poster", customBean);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the box count whenever the screen comes back from another activity, so the title
        // picks up a changed count.
        getTvBoxCount();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed to finishIsOpenHome, the same path as the
        // title's back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds the header's widgets. The constructor has ButterKnife fill the three fields from the
     * header view through the generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.banner_tv_box_home)
        BGABanner bannerTvBoxHome;
        @BindView(R.id.rv_tv_box_home_category)
        RecyclerView rvTvBoxHomeCategory;
        @BindView(R.id.iv_tv_box_home_custom)
        ImageView ivTvBoxHomeCustom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
