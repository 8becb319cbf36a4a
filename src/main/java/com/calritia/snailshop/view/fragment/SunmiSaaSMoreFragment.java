/*
 * Fragment that shows a grid of feature icons under two tabs, filled from two getHomeFeatures
 * requests (argument 0 for the main list, 1 for the marketing list). Setup runs in
 * onEnterAnimationEnd in a fixed order: views, then the recycler and its lists, then listeners,
 * then the network loads. The adapter shows mFeatureIcons, which is refilled in place from
 * mSaaSIcons or mMarketingIcons when the tab changes or when the main list arrives. Once the main
 * list loads, an unread-message count is fetched and written onto the item described as 消息提醒.
 * Tapping an icon opens its feature, and a long press shows its help dialog.
 */
package com.calritia.snailshop.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.HomeFeatureBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.HomeFeatureAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.HomeFeaturesDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SunmiSaaSMoreFragment extends BaseFragment {

  @BindView(R.id.tv_sunmi_saas_shop)
  TextView tvSunmiSaasShop;
  @BindView(R.id.tv_sunmi_saas_back)
  TextView tvSunmiSaasBack;
  @BindView(R.id.rb_sunmi_saas_saas)
  RadioButton rbSunmiSaasSaas;
  @BindView(R.id.rb_sunmi_saas_marketing)
  RadioButton rbSunmiSaasMarketing;
  @BindView(R.id.rg_sunmi_saas_tab)
  RadioGroup rgSunmiSaasTab;
  @BindView(R.id.rv_sunmi_saas)
  RecyclerView rvSunmiSaas;

  /**
   * mFeatureIcons is the same list object the adapter holds, so it must be changed in place (clear
   * and addAll), never reassigned.
   */
  private HomeFeatureAdapter mFeatureAdapter;
  private List<HomeFeatureBean.FeatureBean> mFeatureIcons;
  /**
   * Set by checkFeature to the last item whose desc is 消息提醒; it stays null if no such item exists,
   * and showMsgCount then does nothing.
   */
  private HomeFeatureBean.FeatureBean mMsgBean;
  private List<HomeFeatureBean.FeatureBean> mSaaSIcons;
  private List<HomeFeatureBean.FeatureBean> mMarketingIcons;

  /**
   * Arguments are an empty Bundle; the fragment reads its shop name from CustomApp rather than
   * from arguments.
   */
  public static SunmiSaaSMoreFragment newInstance() {
    Bundle args = new Bundle();
    SunmiSaaSMoreFragment fragment = new SunmiSaaSMoreFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int setLayoutResourceId() {
    return R.layout.fragment_sunmi_saas_more;
  }

  @Override
  public void onEnterAnimationEnd(Bundle savedInstanceState) {
    super.onEnterAnimationEnd(savedInstanceState);
    initView();
    initRecycler();
    initEvent();
    initData();
  }

  private void initView() {
    tvSunmiSaasShop.setText(DefaultUtil.getString(CustomApp.shopName));
  }

  private void initRecycler() {
    mSaaSIcons = new ArrayList<>();
    mMarketingIcons = new ArrayList<>();
    mFeatureIcons = new ArrayList<>();
    mFeatureAdapter = new HomeFeatureAdapter(mFeatureIcons);
    rvSunmiSaas.setNestedScrollingEnabled(false);
    // Eight columns per row.
    rvSunmiSaas.setLayoutManager(new GridLayoutManager(_mActivity,8));
    // Attaches the adapter to the RecyclerView, which is what makes the adapter's item click
    // callbacks fire.
    mFeatureAdapter.bindToRecyclerView(rvSunmiSaas);
  }

  private void initEvent() {
    rgSunmiSaasTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The adapter holds this list, so it is emptied and refilled rather than replaced.
        mFeatureIcons.clear();
        if (checkedId == R.id.rb_sunmi_saas_saas) {
          mFeatureIcons.addAll(mSaaSIcons);
        } else {
          mFeatureIcons.addAll(mMarketingIcons);
        }
        mFeatureAdapter.notifyDataSetChanged();
      }
    });

    mFeatureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes mFeatureIcons because that is the list the adapter is showing.
        jumpToActivity(mFeatureIcons.get(position));
      }
    });

    mFeatureAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        showFeaturesHelpDialog(mFeatureIcons.get(position));
        // Returning true consumes the long press, so no regular click follows it.
        return true;
      }
    });
  }

  private void initData() {
    getFeatures();
  }

  //获取应用列表
  private void getFeatures() {
    // Both requests run independently and may complete in either order; each is tied to this
    // fragment through RxLifecycleUtils, and an error response returns early and leaves the lists
    // as they were.
    NetApi.getInstance().moduleOne()
        .getHomeFeatures(0)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity<HomeFeatureBean>>(_mActivity) {
          @Override
          public void onNextWithCatchError(BaseEntity<HomeFeatureBean> entity) {
            super.onNextWithCatchError(entity);
            if (entity.isError()) {
              return;
            }
            showFeatures(entity.getData());
            // Started only after showFeatures has run, so mMsgBean has already been found when the
            // count arrives.
            getMessageTotalCount();
          }
        });

    //获取集市应用
    NetApi.getInstance().moduleOne()
        .getHomeFeatures(1)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity<HomeFeatureBean>>(_mActivity) {
          @Override
          public void onNextWithCatchError(BaseEntity<HomeFeatureBean> entity) {
            super.onNextWithCatchError(entity);
            if (entity.isError()) {
              return;
            }
            showMarketingFeatures(entity.getData());
          }
        });

  }

  //显示应用列表
  private void showFeatures(final HomeFeatureBean featureBean) {
    // Null data leaves the previous SaaS list untouched.
    if (featureBean == null) {
      return;
    }
    // Rebuilt from the top-level list first, then from each hidden category's list in order. The
    // grid is then switched to this list unless the marketing tab is checked.
    mSaaSIcons.clear();
    if (featureBean.getDisplay_list() != null) {
      checkFeature(featureBean.getDisplay_list());
    }

    if (!ArrayUtils.nullOrEmpty(featureBean.getNo_display_category_list())) {
      for (HomeFeatureBean.FeatureBean categoryFeature : featureBean.getNo_display_category_list()) {
        if (!ArrayUtils.nullOrEmpty(categoryFeature.getDisplay_list())) {
          checkFeature(categoryFeature.getDisplay_list());
        }
      }
    }
    // While the marketing tab is checked, the rebuilt SaaS list is only stored and appears on the
    // next switch back to the SaaS tab.
    if (!rbSunmiSaasMarketing.isChecked()) {
      mFeatureIcons.clear();
      mFeatureIcons.addAll(mSaaSIcons);
      mFeatureAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Appends to mSaaSIcons without clearing it (callers clear first). It records the message item,
   * then skips items described as 考勤, 蜗牛集市 or 集市管理. Example: [消息提醒, 考勤, A] gives mSaaSIcons [消息提醒,
   * A] and mMsgBean = 消息提醒. A null list is never passed in because callers check first.
   */
  private void checkFeature(List<HomeFeatureBean.FeatureBean> beans) {
    for (HomeFeatureBean.FeatureBean item : beans) {
      if ("消息提醒".equals(item.getDesc())) {
        mMsgBean = item;
      }
      if ("考勤".equals(item.getDesc()) || "蜗牛集市".equals(item.getDesc())
          || "集市管理".equals(item.getDesc())) {
        continue;
      }
      mSaaSIcons.add(item);
    }
  }

  //展示集市应用列表
  private void showMarketingFeatures(final HomeFeatureBean featureBean) {
    if (featureBean == null) {
      return;
    }
    // Unlike checkFeature, no items are filtered out here and no message item is recorded.
    mMarketingIcons.clear();
    if (featureBean.getDisplay_list() != null) {
      mMarketingIcons.addAll(featureBean.getDisplay_list());
    }

    if (!ArrayUtils.nullOrEmpty(featureBean.getNo_display_category_list())) {
      for (HomeFeatureBean.FeatureBean categoryFeature : featureBean.getNo_display_category_list()) {
        if (!ArrayUtils.nullOrEmpty(categoryFeature.getDisplay_list())) {
          mMarketingIcons.addAll(categoryFeature.getDisplay_list());
        }
      }
    }
  }

  //获取信息
  public void getMessageTotalCount() {
    NetApi.getInstance().getMessageTotalCount()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity<Integer>>(_mActivity) {
          @Override
          public void onNextWithCatchError(BaseEntity<Integer> entity) {
            super.onNextWithCatchError(entity);
            if (entity.isError()) {
              return;
            }
            showMsgCount(entity.getData());
          }
        });

  }

  /**
   * The whole grid is refreshed because the position of the message item in mFeatureIcons is not
   * tracked.
   */
  private void showMsgCount(Integer count) {
    if (mMsgBean == null) {
      return;
    }
    mMsgBean.setMsgCount(count);
    mFeatureAdapter.notifyDataSetChanged();
  }


  private void jumpToActivity(HomeFeatureBean.FeatureBean item) {
    Bundle bundle = new Bundle();
    // The feature's url travels under the key "url"; page name and desc select the target inside
    // ActivityJump.jumpFeature.
    bundle.putString("url", item.getUrl());
    ActivityJump.jumpFeature(_mActivity, item.getPage_name(), item.getDesc(), bundle);
  }

  private void showFeaturesHelpDialog(HomeFeatureBean.FeatureBean feature) {
    // The item whose page name is home_more gets no help dialog.
    if ("home_more".equals(feature.getPage_name())) {
      return;
    }
    // getFragmentManager returns null when the fragment is not attached, and show would need a
    // non-null manager.
    if (getFragmentManager() == null) {
      return;
    }
    HomeFeaturesDialog dialog = HomeFeaturesDialog
        .newInstance(feature, false);
    dialog.show(getFragmentManager(), "");
  }

  @OnClick(R.id.tv_sunmi_saas_back)
  public void onViewClicked(View view) {
    // Only the back view is bound to this handler, and it closes this fragment through pop().
    if (view.getId() == R.id.tv_sunmi_saas_back) {
      pop();
    }

  }
}
