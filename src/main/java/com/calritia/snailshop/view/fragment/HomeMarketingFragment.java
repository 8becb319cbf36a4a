/*
 * Shows a marketing tab: one highlighted category with up to three images, a list of further
 * category icons, and a three-column poster grid. onLazyInitView registers with EventBus, builds
 * two adapters over lists this fragment owns, attaches listeners, then loads both sections. Each
 * load runs on the io scheduler, returns to the main thread, refills its list in place and
 * notifies the adapter. Pull to refresh reloads both sections, a HomeUserRefresh event reloads
 * only the features, and icon or image clicks go through jumpToActivity while poster taps open
 * PosterDiyActivity.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.HomeFeatureBean;
import com.calritia.snailshop.bean.HomeMarketingContentBean;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.PosterActivity;
import com.calritia.snailshop.view.activity.PosterDiyActivity;
import com.calritia.snailshop.view.adapter.HomeFeatureAdapter;
import com.calritia.snailshop.view.adapter.HomePosterAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.HomeFeaturesDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.snail.common.utils.GlideApp;
import com.snail.shop.common.util.AnalysisConstant;
import com.snail.shop.common.util.AnalysisHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMarketingFragment extends BaseFragment {
  @BindView(R.id.rv_home_marketing_top_group)
  RecyclerView rvHomeMarketingTopGroup;
  @BindView(R.id.iv_home_marketing_1)
  ImageView ivHomeMarketing1;
  @BindView(R.id.iv_home_marketing_2)
  ImageView ivHomeMarketing2;
  @BindView(R.id.iv_home_marketing_3)
  ImageView ivHomeMarketing3;
  @BindView(R.id.rv_home_marketing_poster)
  RecyclerView rvHomeMarketingPoster;
  @BindView(R.id.tv_home_marketing_title)
  TextView tvHomeMarketingTitle;
  @BindView(R.id.srl_home_marketing)
  SmartRefreshLayout srlHomeMarketing;

  /**
   * Backing list of mPosterAdapter; it is cleared and refilled, never replaced, so the adapter
   * keeps pointing at the same instance.
   */
  private List<PosterBean.ListBean> mPosters;
  private HomePosterAdapter mPosterAdapter;

  /**
   * Icons of categories not shown as large images; backing list of mTopGroupIconAdapter, refilled
   * in place.
   */
  private List<HomeFeatureBean.FeatureBean> mTopGroupIcons;
  private HomeFeatureAdapter.GroupMarketingAdapter mTopGroupIconAdapter;

  /**
   * First market category from the last features response; its display list feeds the three top
   * images and their clicks. Stays null until a response with a non-empty category list arrives.
   */
  private HomeFeatureBean.FeatureBean mTopFeatures;

  public static HomeMarketingFragment newInstance() {
    // No arguments are put into the bundle.
    Bundle args = new Bundle();
    HomeMarketingFragment fragment = new HomeMarketingFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int setLayoutResourceId() {
    return R.layout.fragment_home_marketing;
  }

  @Override
  public void onLazyInitView(Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    // The isRegistered check keeps a repeated lazy init from registering twice, which EventBus
    // rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().register(this);
    }
    // initRecycler creates the adapters that initEvent attaches listeners to, and the responses
    // requested by initData write into the lists created there, so this order is required.
    initRecycler();
    initEvent();
    initData();
  }

  private void initRecycler() {
    mTopGroupIcons = new ArrayList<>();
    rvHomeMarketingTopGroup.setLayoutManager(new LinearLayoutManager(_mActivity));
    rvHomeMarketingTopGroup.setNestedScrollingEnabled(false);
    mTopGroupIconAdapter = new HomeFeatureAdapter.GroupMarketingAdapter(mTopGroupIcons);
    mTopGroupIconAdapter.bindToRecyclerView(rvHomeMarketingTopGroup);

    mPosters = new ArrayList<>();
    mPosterAdapter = new HomePosterAdapter(mPosters);
    rvHomeMarketingPoster.setNestedScrollingEnabled(false);
    rvHomeMarketingPoster.setLayoutManager(new GridLayoutManager(_mActivity,3));
    // 18 dp converted to pixels for the current density, drawn in a transparent colour so it acts
    // as an empty gap between grid cells.
    rvHomeMarketingPoster.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(_mActivity,18),
        ContextCompat.getColor(_mActivity, R.color.transparent)));
    mPosterAdapter.bindToRecyclerView(rvHomeMarketingPoster);
  }

  private void initEvent() {
    // A pull reloads both sections, but the spinner is finished only in getFeatures' doFinally,
    // not when the poster request ends.
    srlHomeMarketing.setOnRefreshListener(refreshLayout -> refreshData());
    mPosterAdapter.setOnItemClickListener((adapter, view, position) -> {
      toPosterDetail(position);
    });

    mTopGroupIconAdapter.setOnIconClickListener(new HomeFeatureAdapter.GroupMarketingAdapter.OnIconClickListener() {
      @Override
      public void onClick(HomeFeatureBean.FeatureBean bean) {
        jumpToActivity(bean);
      }

      @Override
      public void onLongClick(HomeFeatureBean.FeatureBean bean) {
        // getFragmentManager can be null when the fragment is not attached, so the long press is
        // ignored then; the dialog is shown with an empty tag.
        if (getFragmentManager() == null){
          return;
        }
        HomeFeaturesDialog.newInstance(bean,false).show(getFragmentManager(),"");
      }
    });
  }

  private void initData() {
    refreshData();
  }

  /**
   * The two requests are independent and may complete in either order; each updates only its own
   * section.
   */
  private void refreshData(){
    getFeatures();
    getHomeMarketingContent();
  }

  private void toPosterDetail(int position) {
    // position indexes mPosters directly, which holds because the poster adapter was built over
    // this same list.
    PosterBean.ListBean bean = mPosters.get(position);
    Intent intent = new Intent(_mActivity, PosterDiyActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("poster_id", bean.getId());
    intent.putExtras(bundle);
    startActivity(intent);
    // Reports a make-poster click carrying a behaviour id derived from the poster id through
    // setUUID, the poster id and title, and is_daily_poster set to the fixed value for no.
    AnalysisHelper.with(_mActivity)
        .click("make_poster_begin", "制作海报",
            new Pair<> ("snail_behavior_id", AnalysisConstant.INSTANCE.setUUID(String.valueOf(bean.getId()))),
            new Pair<> ("snail_poster_id", bean.getId()),
            new Pair<> ("snail_poster_title", bean.getName()),
            new Pair<> ("is_daily_poster", "否")
        );
  }

  /**
   * Runs on the main thread when a HomeUserRefresh event is posted and reloads only the feature
   * section, not the posters.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refrashUser(EventTags.HomeUserRefresh user) {
    getFeatures();
  }


  private void getFeatures(){
    NetApi.getInstance().moduleTwo().getHomeMarketingFeatures()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(new Action() {
          @Override
          public void run() {
            if (srlHomeMarketing != null){
              srlHomeMarketing.finishRefresh();
            }
          }
        })
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity<HomeFeatureBean>>(_mActivity) {
          @Override
          public void onNextWithCatchError(BaseEntity<HomeFeatureBean> entity) {
            super.onNextWithCatchError(entity);
            // After super has run, an error entity returns here and leaves the current features on
            // screen.
            if (entity.isError()) return;
            showFeatures(entity.getData());
          }
        });
  }


  private void showFeatures(HomeFeatureBean featureBean){
    if (featureBean == null){
      return;
    }
    // Only the first market category is used; if the list is null or empty, the title, the three
    // images and mTopFeatures keep their previous state.
    if (!ArrayUtils.nullOrEmpty(featureBean.getMarket_category_list())){
      mTopFeatures =  featureBean.getMarket_category_list().get(0);
        tvHomeMarketingTitle.setText(DefaultUtil.getString(mTopFeatures.getTitle(),""));

      // Indices 0 to 2 map to the three fixed image views; an index past the end of the display
      // list hides its view, so a list of two shows images 1 and 2 and hides image 3.
      setTopImage(0, ivHomeMarketing1);
      setTopImage(1, ivHomeMarketing2);
      setTopImage(2, ivHomeMarketing3);
    }
    // The icon list is cleared even when the response has no such categories, so such a response
    // empties the icon list.
    mTopGroupIcons.clear();
    if (!ArrayUtils.nullOrEmpty(featureBean.getNo_display_category_list())){
      mTopGroupIcons.addAll(featureBean.getNo_display_category_list());
    }
    mTopGroupIconAdapter.notifyDataSetChanged();

  }

  private void setTopImage(int index,ImageView imageView){

    // Covers a null category, a null display list or a short list; for index 2 with a display list
    // of size 2, the view is set to GONE.
    if (mTopFeatures == null || mTopFeatures.getDisplay_list() == null || index >= mTopFeatures.getDisplay_list().size()){
      imageView.setVisibility(View.GONE);
      return;
    }
    // Visibility is set back explicitly because an earlier response may have hidden this view.
    imageView.setVisibility(View.VISIBLE);

    // Center-crops, then rounds all corners by 10 dp converted to pixels; a failed load shows the
    // default poster drawable.
    GlideApp.with(_mActivity)
        .load(mTopFeatures.getDisplay_list().get(index).getImage())
        .error( R.drawable.default_tv_box_poster)
        .transform(new CenterCrop(), new RoundedCornersTransformation( DensityUtil.dip2px(_mActivity,10), 0, RoundedCornersTransformation.CornerType.ALL))
        .into(imageView);
  }
  
  private void getHomeMarketingContent(){
    NetApi.getInstance().moduleOne().getHomeMarketingContent()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity<HomeMarketingContentBean>>(_mActivity) {
          @Override
          public void onNextWithCatchError(BaseEntity<HomeMarketingContentBean> entity) {
            super.onNextWithCatchError(entity);
            if (entity.isError()) return;
            showContent(entity.getData());
          }
        });
  }


  private void showContent(HomeMarketingContentBean data) {
    // A null payload keeps the current posters, while a payload whose poster list is null clears
    // the grid.
    if (data == null){
      return;
    }
    mPosters.clear();
    if (data.getPoster_list() != null){
      mPosters.addAll(data.getPoster_list());
    }
    mPosterAdapter.notifyDataSetChanged();
  }

  private void jumpToActivity(HomeFeatureBean.FeatureBean bean) {
    Bundle bundle = new Bundle();
    // The feature's url travels in the bundle, and its page name and description are passed to
    // ActivityJump.jumpFeature alongside it.
    bundle.putString("url", bean.getUrl());
    ActivityJump.jumpFeature(_mActivity, bean.getPage_name(), bean.getDesc(), bundle);
  }
  @OnClick({R.id.iv_home_marketing_1, R.id.iv_home_marketing_2, R.id.iv_home_marketing_3, R.id.tv_home_marketing_more_poster})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_home_marketing_1:
        topFeatureClick(0);
        break;
      case R.id.iv_home_marketing_2:
        topFeatureClick(1);
        break;
      case R.id.iv_home_marketing_3:
        topFeatureClick(2);
        break;
      case R.id.tv_home_marketing_more_poster:
        // Opening the poster list requires shop permission "22"; without it a message asks the
        // user to have the shop manager grant access, and nothing opens.
        if(!GetActualValues.checkShopPower("22")){
          showMsg("无海报查看权限，请联系店长开通！");
          return;
        }
        ActivityJump.toActivity(getActivity(), PosterActivity.class);
        break;
    }
  }

  private void topFeatureClick(int index) {
    // Same bounds check as setTopImage, so a tap on an image whose entry is missing does nothing.
    if (mTopFeatures == null || mTopFeatures.getDisplay_list() == null || index >= mTopFeatures.getDisplay_list().size()){
      return;
    }
    jumpToActivity(mTopFeatures.getDisplay_list().get(index));
  }



  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onLazyInitView; the check covers the case where lazy init
    // never ran.
    if (EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().unregister(this);
    }
  }
}
