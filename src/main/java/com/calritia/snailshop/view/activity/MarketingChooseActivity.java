/*
 * Shows a paged list of one kind of marketing activity from the server and returns the one the
 * user taps to the screen that launched it. A caller starts it through startForResult with a kind,
 * and optionally a combination type or member level ids. The kind picks which of several adapters
 * wraps the shared list, the title, and the item click wiring. Refresh, load-more and the status
 * filter popup all go through getActivityList. Its response reaches bindData, which replaces or
 * extends the list by page and notifies the adapter for that kind. Kinds 2 and 3 share one
 * adapter, one title and one combined query.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.customview.SingleFilterPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.BuyAndGetAdapter;
import com.calritia.snailshop.view.adapter.DiscountRollAdapter;
import com.calritia.snailshop.view.adapter.FullDeliveryAdapter;
import com.calritia.snailshop.view.adapter.GroupAdapter;
import com.calritia.snailshop.view.adapter.SecondHalfAdapter;
import com.calritia.snailshop.view.adapter.VoucherAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.mvvm.ui.adapter.LadderDiscountListAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MarketingChooseActivity extends BaseNewActivity {
  @BindView(R.id.rl_include_title)
  RelativeLayout rlIncludeTitle;

  @BindView(R.id.title_name)
  TextView titleName;

  @BindView(R.id.title_right)
  TextView titleRight;

  @BindView(R.id.rv_mc_list)
  RecyclerView rvMcList;

  @BindView(R.id.srl_mc_refresh)
  SmartRefreshLayout srlMcRefresh;

  private SingleFilterPopup mStatusPopup;
  /**
   * Single backing list handed to whichever adapter is built; bindData mutates it in place and the
   * click handler reads items from it by position.
   */
  private List<MarketingBean.ListBean> mList;

  //营销类型
  private int mKinds;
  //是否与满减或任五件九折同享
  private int mCombinationType;
  //可使用的会员等级
  private String mMemberLevelIds;
  //活动状态
  private int mStatus = 100;
  /**
   * Next page to request: reset to 1 on refresh or filter change, and advanced by bindData when
   * the server reports more pages.
   */
  private int mCurrentPage = 1;

  //以下是使用的不同Adapter
  private VoucherAdapter mVAdapter;
  private FullDeliveryAdapter mFDAdapter;
  private DiscountRollAdapter mDRAdapter;
  private GroupAdapter mGroupAdapter;
  private BuyAndGetAdapter mBagAdapter;
  private SecondHalfAdapter mSHAdapter;
  private LadderDiscountListAdapter mLDAdapter;

  /**
   * @param activity    Activity
   * @param kinds       营销类别
   * @param requestCode Code
   */
  public static void startForResult(Activity activity, int kinds, int requestCode) {
    // Only the kind is passed, so initView falls back to combination type 0 and empty level ids.
    Intent intent = new Intent(activity, MarketingChooseActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("kinds", kinds);
    intent.putExtras(bundle);
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * @param activity          Activity
   * @param kinds             营销类别
   * @param combination_type  是否与满减或任五件九折同享
   * @param requestCode       Code
   */
  public static void startForResult(Activity activity, int kinds, int combination_type, int requestCode) {
    // Adds a combination type; level ids fall back to empty.
    Intent intent = new Intent(activity, MarketingChooseActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("kinds", kinds);
    bundle.putInt("combination_type", combination_type);
    intent.putExtras(bundle);
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * @param activity    Activity
   * @param kinds       营销类别
   * @param levelIds    可选会员等级
   * @param requestCode Code
   */
  public static void startForResult(Activity activity, int kinds, String levelIds, int requestCode) {
    // Adds allowed member level ids; combination type falls back to 0.
    Intent intent = new Intent(activity, MarketingChooseActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("kinds", kinds);
    bundle.putString("level_ids", levelIds);
    intent.putExtras(bundle);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    // Order matters: initView sets mKinds before initRecycler builds the adapter for it, and
    // initEvent attaches clicks to that adapter before the first load.
    super.init(savedInstanceState);
    initView();
    initPopup();
    initRecycler();
    initEvent();
    initData();
  }

  private void initView() {
    // Without extras the fields keep their Java defaults (kind 0, level ids null), so the title is
    // empty and no adapter is bound.
    Bundle bundle = this.getIntent().getExtras();
    if (bundle != null) {
      // A missing "kinds" key inside existing extras means kind 1, the coupon list.
      mKinds = bundle.getInt("kinds", 1);
      mCombinationType = bundle.getInt("combination_type", 0);
      mMemberLevelIds = bundle.getString("level_ids", "");
    }
    titleName.setText(getMarketingTitle(mKinds));
    titleRight.setText("筛选");
    titleRight.setTextColor(getResources().getColor(R.color.blackText));
  }

  private void initPopup() {
    mStatusPopup = new SingleFilterPopup(this);
    mStatusPopup.setData(Arrays.asList("全部", "未开始", "进行中", "已失效"));
    mStatusPopup.setOnItemClickListener(new SingleFilterPopup.OnItemClickListener() {
      @Override
      public void onItemClick(int position, String name) {
        // Maps popup rows to status codes sent to the server: all gives 0, not started gives -1,
        // in progress gives 1, expired gives -2.
        switch (position) {
          case 0:
            changeStatus(0);
            break;
          case 1:
            changeStatus(-1);
            break;
          case 2:
            changeStatus(1);
            break;
          case 3:
            changeStatus(-2);
            break;
        }
      }

      @Override
      public void onDismiss() {

      }
    });
  }

  private void initRecycler() {
    rvMcList.setLayoutManager(new LinearLayoutManager(this));
    // White dividers of the margin_Twenty size act as spacing between cards.
    RecyclerView.ItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this)
        .colorResId(R.color.white)
        .sizeResId(R.dimen.margin_Twenty)
        .build();
    rvMcList.addItemDecoration(decoration);
    bindToAdapter(mKinds, rvMcList);
  }

  private void initEvent() {
    srlMcRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        getActivityList();
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 1 so bindData clears the old items.
        mCurrentPage = 1;
        getActivityList();
      }
    });

    setRecycleClick();
  }

  private void initData() {
    getActivityList();
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_marketing_choose;
  }

  /**
   * Changing the filter restarts at page 1, so the first response replaces the list rather than
   * appending to it.
   */
  private void changeStatus(int status) {
    mStatus = status;
    mCurrentPage = 1;
    getActivityList();
  }

  /**
   * 匹配营销类别的Adapter
   *
   * @param kinds        营销类别
   * @param recyclerView RV
   */
  private void bindToAdapter(int kinds, RecyclerView recyclerView) {
    // Creates a fresh list for the chosen adapter; only one adapter field is set per call, and
    // kinds outside 1 to 8 leave all of them null.
    mList = new ArrayList<>();
    switch (kinds) {
      case 1:
        mVAdapter = new VoucherAdapter(mList);
        mVAdapter.bindToRecyclerView(recyclerView);
        mVAdapter.setEmptyView(R.layout.empty_view);
        break;
      case 2:
      case 3:
        mFDAdapter = new FullDeliveryAdapter(mList);
        mFDAdapter.bindToRecyclerView(recyclerView);
        mFDAdapter.setEmptyView(R.layout.empty_view);
        break;
      case 4:
        mDRAdapter = new DiscountRollAdapter(mList);
        mDRAdapter.bindToRecyclerView(recyclerView);
        mDRAdapter.setEmptyView(R.layout.empty_view);
        break;
      case 5:
        mGroupAdapter = new GroupAdapter(mList);
        mGroupAdapter.bindToRecyclerView(recyclerView);
        mGroupAdapter.setEmptyView(R.layout.empty_view);
        break;
      case 6:
        mBagAdapter = new BuyAndGetAdapter(mList);
        mBagAdapter.bindToRecyclerView(recyclerView);
        mBagAdapter.setEmptyView(R.layout.empty_view);
        break;
      case 7:
        mSHAdapter = new SecondHalfAdapter(mList);
        mSHAdapter.bindToRecyclerView(recyclerView);
        mSHAdapter.setEmptyView(R.layout.empty_view);
        break;
      case 8:
        mLDAdapter = new LadderDiscountListAdapter(mList);
        mLDAdapter.bindToRecyclerView(recyclerView);
        mLDAdapter.setEmptyView(R.layout.empty_view);
        break;
    }
  }

  /**
   * 匹配营销类别的点击事件
   */
  private void setRecycleClick() {
    BaseQuickAdapter.OnItemClickListener clickListener = new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The position indexes mList directly, and the item's activity id is always returned under
        // "id".
        intent.putExtra("id", mList.get(position).getActivity_id());
        // Only coupons (kind 1) also return the whole item as a Parcelable under "details".
        if (mKinds == 1) {
          Bundle bundle = new Bundle();
          bundle.putParcelable("details", mList.get(position));
          intent.putExtras(bundle);
        }
        // Sets RESULT_OK and closes, which delivers the intent to the caller's onActivityResult
        // with its request code.
        setResult(Activity.RESULT_OK, intent);
        finish();
      }
    };

    switch (mKinds) {
      case 1:
        mVAdapter.setOnItemClickListener(clickListener);
        break;
      case 2:
      case 3:
        mFDAdapter.setOnItemClickListener(clickListener);
        break;
      case 4:
        mDRAdapter.setOnItemClickListener(clickListener);
        break;
      case 5:
        mGroupAdapter.setOnItemClickListener(clickListener);
        break;
      case 6:
        mBagAdapter.setOnItemClickListener(clickListener);
        break;
      case 7:
        mSHAdapter.setOnItemClickListener(clickListener);
        break;
      case 8:
        mLDAdapter.setOnItemClickListener(clickListener);
        break;
    }
  }

  private void getActivityList() {
    // Builds the kind filter string: kind 4 becomes "4", while kind 2 or 3 becomes "2,3", so both
    // are listed together.
    String kinds = "";
    if (mKinds == 2 || mKinds == 3) {
      //类别2和3一起查询
      kinds = "2,3";
    } else {
      kinds = kinds + mKinds;
    }
    // Requests the current page with the shop id, kind filter, level ids, status and combination
    // type. It runs on the io scheduler, delivers on the main thread, and is tied to this
    // activity's lifecycle through RxLifecycleUtils.
    NetApi.getInstance().getMarketingList(CustomApp.shopId, kinds,
        mMemberLevelIds, -1, mStatus, mCombinationType, mCurrentPage)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity<MarketingBean>>(this) {
          @Override
          public void onComplete() {
            // One request serves both refresh and load-more, so both indicators are stopped
            // whichever one started it.
            super.onComplete();
            srlMcRefresh.finishLoadMore();
            srlMcRefresh.finishRefresh();
          }

          @Override
          public void onNextWithCatchError(BaseEntity<MarketingBean> marketingBean) {
            super.onNextWithCatchError(marketingBean);
            // A non-zero code leaves the list and page untouched.
            if (marketingBean.getCode() != 0) {
              return;
            }
            bindData(marketingBean.getData().getList(), marketingBean.getData().getPager());
          }
        });
  }

  private void bindData(List<MarketingBean.ListBean> list, MarketingBean.PagerBean pager) {
    // Uses the page number from the response, not mCurrentPage, to decide whether to replace the
    // list.
    if (pager.getCurrentPage() == 1) {
      mList.clear();
    }
    // Example: page 2 of 3 sets mCurrentPage to 3 and re-enables load-more; page 3 of 3 marks no
    // more data and leaves mCurrentPage unchanged.
    if (pager.getCurrentPage() >= pager.getPageCount()) {
      srlMcRefresh.finishLoadMoreWithNoMoreData();
    } else {
      mCurrentPage = pager.getCurrentPage() + 1;
      srlMcRefresh.resetNoMoreData();
    }
    // An empty or null page adds nothing, but the adapter is still notified, so a cleared first
    // page shows the empty view.
    if (list != null && list.size() > 0) {
      mList.addAll(list);
    }

    // Notifies the same adapter that bindToAdapter created for this kind.
    switch (mKinds) {
      case 1:
        mVAdapter.notifyDataSetChanged();
        break;
      case 2:
      case 3:
        mFDAdapter.notifyDataSetChanged();
        break;
      case 4:
        mDRAdapter.notifyDataSetChanged();
        break;
      case 5:
        mGroupAdapter.notifyDataSetChanged();
        break;
      case 6:
        mBagAdapter.notifyDataSetChanged();
        break;
      case 7:
        mSHAdapter.notifyDataSetChanged();
        break;
      case 8:
        mLDAdapter.notifyDataSetChanged();
        break;
    }
  }

  /**
   * Kinds 2 and 3 share a title; any kind outside 1 to 8 gives an empty string.
   */
  private String getMarketingTitle(int kinds) {
    String title = "";
    switch (kinds) {
      case 1:
        title = "优惠券";
        break;
      case 2:
      case 3:
        title = "满减送";
        break;
      case 4:
        title = "限时折扣";
        break;
      case 5:
        title = "套餐搭配";
        break;
      case 6:
        title = "买几送几";
        break;
      case 7:
        title = "第N件N折";
        break;
      case 8:
        title = "阶梯折扣";
        break;
      default:
        break;
    }

    return title;
  }

  /**
   * The back button closes through the base class's finishIsOpenHome, and the right title button
   * opens the status filter just below the title bar.
   */
  @OnClick({R.id.title_left, R.id.title_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_left:
        finishIsOpenHome();
        break;
      case R.id.title_right:
        mStatusPopup.showAsDropDown(rlIncludeTitle);
        break;
    }
  }
}
