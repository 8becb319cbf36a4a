/*
 * Shows a paged, searchable list of care records, optionally limited to one pet and one store, and
 * lets the user open, delete or create a record. Page, keyword and store filter are kept in fields
 * that getBeautyList sends to the server. Refresh, search, a store choice, a refresh event and a
 * successful delete all reset the page to 1 before reloading. showBeautyList then either replaces
 * or appends rows and advances the page. A separate query over the last seven days decides whether
 * creating a record first offers a choice between two paths.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BeautyListBean;
import com.calritia.snailshop.bean.NursingHomeBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.customview.SingleFilterPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.ActivityBeautyListBinding;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.BeautyListAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.ArrayUtil;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.AppRxActivity;
import com.snail.shop.common.custom.dialog.CommonBottomDialog;
import com.snail.shop.common.util.AnalysisHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 护理号列表
 */
public class BeautyListActivity extends AppRxActivity<NullViewModel, ActivityBeautyListBinding> {

  /**
   * Holds -1 when the intent carries no pet. Any value above 0 limits the list to that pet and
   * changes the header, the filter and the create flow.
   */
  private int mPetId;
  /**
   * The page to request next. It is reset to 1 to replace the list, and showBeautyList advances it
   * after each non-final page.
   */
  private int mCurrentPage = 1; // 当前页

  private SingleFilterPopup mStoreFilter;
  /**
   * Index-aligned with the filter popup's entries: slot 0 is an empty bean that matches the "全部"
   * entry.
   */
  private List<ShopsBean.StoreShopBean> mStores; // 筛选门店
  private String mKeywords;
  private int mStoreId;
  private boolean mIsShowStore;
  /**
   * True only after the last-week query returns a non-empty list. It keeps its old value when that
   * query fails.
   */
  private boolean mHasCosmetology;

  private BeautyListAdapter mAdapter;
  private List<BeautyListBean.ListBean> mBeautys;

  public static void start(Activity context, int petId) {
    Intent intent = new Intent(context, BeautyListActivity.class);
    intent.putExtra("pet_id", petId);
    context.startActivity(intent);
  }

  @Override protected int layoutId() {
    return R.layout.activity_beauty_list;
  }

  @Override protected void createViewModel() {

  }

  @Override protected int statusBarColor() {
    return R.color.white;
  }

  /**
   * Order matters: initView sets mIsShowStore, which initRecycler passes to the adapter. initEvent
   * needs the adapter that initRecycler creates, and only then does initData start loading.
   */
  @Override protected void init(Bundle savedInstanceState) {
    initView();
    initRecycler();
    initEvent();
    initData();
  }

  private void initView() {
    mPetId = getIntent().getIntExtra("pet_id", -1);
    // The store filter appears only for a specific pet on a chain account. For the general list it
    // stays hidden and no store list is fetched.
    mIsShowStore = mPetId > 0 && CustomApp.isChain;
    if (mIsShowStore) {
      mBinding.flBeautyListShop.setVisibility(View.VISIBLE);
      initFilter();
      getStoreList();
    }

    if (mPetId > 0) {
      mBinding.flBeautyListHistory.setVisibility(View.GONE);
    }

    // 添加引导
    NewbieGuide.with(this)
        .setLabel("BeautyHistoryCode")
        .addGuidePage(GuidePage.newInstance()
            .addHighLight(mBinding.ivBeautyListHistory, HighLight.Shape.CIRCLE, 10)
            .setBackgroundColor(ContextCompat.getColor(this, R.color.translucent))
            .setLayoutRes(R.layout.guide_nursing_tip1))
        .show();
  }

  private void initRecycler() {
    mBeautys = new ArrayList<>();
    mAdapter = new BeautyListAdapter(mBeautys);
    mAdapter.setIsShowStore(mIsShowStore);
    mBinding.rvBeautyList.setLayoutManager(new LinearLayoutManager(this));
    mAdapter.bindToRecyclerView(mBinding.rvBeautyList);
  }

  private void initEvent() {
    mBinding.setOnClick(this);
    mBinding.srlBeautyListRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      // Uses mCurrentPage as the previous response already advanced it, so this requests the
      // following page.
      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        getBeautyList();
      }

      @Override public void onRefresh(RefreshLayout refreshLayout) {
        mCurrentPage = 1;
        getBeautyList();
      }
    });

    mBinding.edBeautyListSearch.addTextChangedListener(new CustomTextWatcher() {
      // A new keyword empties the list at once, so old rows are not shown while page 1 of the
      // filtered results loads.
      @Override protected void searchInput(String input) {
        mCurrentPage = 1;
        mBeautys.clear();
        mAdapter.notifyDataSetChanged();
        mKeywords = input;
        getBeautyList();
      }
    });

    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      // Clicks on any other child id fall through unhandled.
      if (view.getId() == R.id.cl_item_beauty_list) {
        toBeautyDetail(position);
      } else if (view.getId() == R.id.tv_item_beauty_list_del) {
        showDelDialog(position);
      }
    });
  }

  private void initData() {
    showLoadingView();
    getBeautyList();
    checkNursingList();
  }

  /**
   * 初始化门店筛选
   */
  private void initFilter() {
    // Starts with one entry, so position 0 of the initial one-item popup resolves to the "all"
    // bean before the store list arrives.
    mStores = new ArrayList<>();
    mStores.add(new ShopsBean.StoreShopBean()); // 用于全部的占位

    mStoreFilter = new SingleFilterPopup(this);
    mStoreFilter.setData(Collections.singletonList("全部"));
    mStoreFilter.setOnItemClickListener(new SingleFilterPopup.OnItemClickListener() {
      @Override public void onItemClick(int position, String content) {
        // The position indexes mStores directly, so the popup names and mStores must stay aligned,
        // as setStore keeps them.
        mStoreId = mStores.get(position).getStore_id();
        mCurrentPage = 1;
        getBeautyList();
      }

      @Override public void onDismiss() {

      }
    });
  }

  /**
   * 跳转到美容详情
   */
  private void toBeautyDetail(int position) {
    Intent intent = new Intent(this, AddBeautyActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("beauty_id", mBeautys.get(position).getCosmetology_id());
    intent.putExtras(bundle);
    startActivity(intent);
  }

  /**
   * 显示删除对话框
   *
   * @param position 位置
   */
  private void showDelDialog(int position) {
    // The bean is captured now, and the id sent to the server comes from it.
    BeautyListBean.ListBean beauty = mBeautys.get(position);
    new MaterialDialog.Builder(this)
        .title("温馨提示")
        .content(String.format("是否删除%s的%s的健康报告？", beauty.getCustomer_name(),
            beauty.getCustomer_pet_name()))
        .negativeText("取消")
        .positiveText("确认删除").onPositive(new MaterialDialog.SingleButtonCallback() {
      // Only the positive button deletes; the negative button just closes the dialog.
      @Override public void onClick(MaterialDialog dialog, DialogAction which) {
        delBeauty(beauty.getCosmetology_id());
      }
    }).show();
  }

  /**
   * 刷新列表
   *
   * @param refresh refresh
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshList(EventTags.BeautyListRefresh refresh) {
    // Clears the rows before reloading, so the event-driven refresh shows an empty list instead of
    // outdated rows.
    mCurrentPage = 1;
    mBeautys.clear();
    mAdapter.notifyDataSetChanged();

    checkNursingList();
    getBeautyList();
  }

  // ---------------------------------------- 网络请求
  private void getBeautyList() {
    NetApi.getInstance()
        .getCosmetologyList(mPetId, mStoreId, mKeywords, mCurrentPage)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
          // Runs on success, error or disposal. The binding check skips UI work once the binding
          // is gone. Both indicators are stopped because either a refresh or a load-more could
          // have started this request.
          if (mBinding != null) {
            showContentView();
            mBinding.srlBeautyListRefresh.finishRefresh();
            mBinding.srlBeautyListRefresh.finishLoadMore();
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity<BeautyListBean>>(this) {
          @Override public void onNextWithCatchError(BaseEntity<BeautyListBean> response) {
            super.onNextWithCatchError(response);
            // Error responses and empty payloads leave the rows and the page unchanged.
            if (!response.isError()) {
              if (response.getData() != null) {
                showBeautyList(response.getData().getPager(), response.getData().getList());
              }
            }
          }
        });
  }

  /**
   * 显示护理号列表
   *
   * @param pager 分页
   * @param list 列表
   */
  private void showBeautyList(BeautyListBean.PagerBean pager, List<BeautyListBean.ListBean> list) {
    // Checked before the page is advanced below, so a page-1 response replaces the rows and later
    // pages append.
    if (mCurrentPage == 1) {
      mBeautys.clear();
    }

    // Example: pager 2 of 5 sets mCurrentPage to 3 for the next load-more, and pager 5 of 5
    // disables load-more. resetNoMoreData turns it back on once a later response reports more
    // pages.
    if (pager.getCurrentPage() >= pager.getPageCount()) {
      mBinding.srlBeautyListRefresh.finishLoadMoreWithNoMoreData();
    } else {
      mBinding.srlBeautyListRefresh.resetNoMoreData();
      mCurrentPage = pager.getCurrentPage() + 1;
    }
    mBeautys.addAll(list);
    mAdapter.notifyDataSetChanged();
  }

  /**
   * 删除护理号请求
   *
   * @param id 护理号ID
   */
  private void delBeauty(int id) {
    NetApi.getInstance()
        .deleteCosmetology(id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity>(this) {
          @Override public void onNextWithCatchError(BaseEntity response) {
            super.onNextWithCatchError(response);
            // A failure only shows a message, and the list is left as it was.
            if (response.isSuccess()) {
              showMessage("删除成功");
              // Reloads from page 1, so the rows and the server's paging stay in step.
              mCurrentPage = 1;
              getBeautyList();
            } else {
              showMessage("删除失败");
            }
          }
        });
  }

  /**
   * 获取门店列表
   */
  private void getStoreList() {
    NetApi.getInstance()
        .moduleOne()
        .getStoreList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean.StoreShopBean>>>(this) {
          @Override public void onError(Throwable e) {
            super.onError(e);
          }

          @Override
          public void onNextWithCatchError(BaseEntity<List<ShopsBean.StoreShopBean>> response) {
            super.onNextWithCatchError(response);
            if (response.isError()) {
              return;
            }

            setStore(response.getData());
          }
        });
  }

  /**
   * 设置门店
   *
   * @param stores 门店
   */
  private void setStore(List<ShopsBean.StoreShopBean> stores) {
    // A null list leaves the filter with its current entries.
    if (stores == null) {
      return;
    }
    // Clearing also drops the earlier "all" bean, which is put back at index 0 once the names are
    // built. Example: stores A and B give names [全部, A, B] and beans [empty, A, B], so tapping
    // position 2 selects B's store id.
    mStores.clear();
    mStores.addAll(stores);

    List<String> storeNames = new ArrayList<>();
    storeNames.add("全部");
    for (ShopsBean.StoreShopBean store : mStores) {
      storeNames.add(store.getStore_name());
    }
    mStores.add(0, new ShopsBean.StoreShopBean());
    mStoreFilter.setData(storeNames);
  }

  /**
   * 检测美容列表
   */
  private void checkNursingList() {
    // The window starts seven days back, converted from milliseconds to seconds, and ends at the
    // end of today.
    long beginDay = DataUtils.getDesignationDayDate(-7).getTime() / 1000;
    long endDay = DataUtils.getNowDayEndStamp();

    NetApi.getInstance()
        .getNursingList(beginDay, endDay, 2, mCurrentPage)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity<NursingHomeBean>>(this) {
          @Override public void onNextWithCatchError(BaseEntity<NursingHomeBean> response) {
            super.onNextWithCatchError(response);
            if (!response.isError() && response.getData() != null) {
              // Only a non-empty result makes the create button offer the choice dialog.
              mHasCosmetology = ArrayUtil.isNotNullAndEmpty(response.getData().getList());
            }
          }
        });
  }

  @Override public void onClick(View v) {
    // Views are matched by identity against the binding's fields; clicks arrive here through the
    // binding's setOnClick registration in initEvent.
    if (v == mBinding.flBeautyListLeft) {
      finish();
    } else if (v == mBinding.flBeautyListShop) {
      // mStoreFilter exists only when initView enabled the store filter, so the general list never
      // shows the popup.
      if (mStoreFilter != null) {
        mStoreFilter.showAsDropDown(mBinding.clBeautyListTitle);
      }
    } else if (v == mBinding.flBeautyListHistory) {
      NursingHomeActivity.start(this, 0);
    } else if (v == mBinding.flBeautyListSetting) {
      ActivityJump.toActivity(this, NursingSettingActivity.class);
    } else if (v == mBinding.tvBeautyListCreate) {
      // When a pet is already known, creating a record skips the choice dialog.
      if (mPetId > 0) {
        toAddBeauty();
      } else {
        // 是否有美容服务项目
        if (mHasCosmetology) {
          CommonBottomDialog.newInstance("从最近服务类消费生成", "直接制作")
              .addCallback(s -> {
                // "0" opens the nursing home screen with argument 2, and "1" goes straight to the
                // add screen. Any other callback value does nothing.
                if ("0".equals(s)) {
                  NursingHomeActivity.start(this, 2);
                } else if ("1".equals(s)) {
                  toAddBeauty();
                }
              })
              .show(getSupportFragmentManager(), "beauty");
        } else {
          toAddBeauty();
        }
      }
    }
  }

  /**
   * 添加护理
   */
  private void toAddBeauty() {
    // Starts a timed analytics event, tagged with its entrance, before the add screen opens.
    AnalysisHelper.with(this).time("cosmetology_begin", new Pair<>("entrance", "护理报告"));
    Intent intent = new Intent(this, AddBeautyActivity.class);
    // Without a pet id, the intent carries no extras.
    if (mPetId > 0) {
      Bundle bundle = new Bundle();
      bundle.putInt("ID", mPetId);
      intent.putExtras(bundle);
    }
    startActivity(intent);
  }
}
