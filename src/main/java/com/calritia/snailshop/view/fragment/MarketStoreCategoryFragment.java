/*
 * Lists the categories of one store, whose id comes from the "store_id" argument, and opens a
 * product screen for that store and category when a category item is tapped. Lazy init sets the
 * title, reads the store id, builds the adapter with that id, attaches the tap listener and then
 * requests the category list. Each response replaces the list's contents. The title's left button
 * calls finishMarketStore on the host, so the host activity must be a MarketStoreHomeActivity.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.MarketStoreHomeActivity;
import com.calritia.snailshop.view.activity.MarketStoreProductActivity;
import com.calritia.snailshop.view.adapter.MarketStoreCategoryAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MarketStoreCategoryFragment extends BaseFragment {
  
  
  @BindView(R.id.rv_msc_list)
  RecyclerView rvMscList;
  @BindView(R.id.srl_msc_refresh)
  SmartRefreshLayout srlMscRefresh;
  @BindView(R.id.title_name)
  TextView titleName;
  
  
  private List<CategoryInfo> mCategorys;
  private MarketStoreCategoryAdapter mCAdapter;
  /**
   * Defaults to 0 when the argument is missing. It is passed to the adapter, to the category
   * request and to the product screen.
   */
  private int mStoreId;
  
  
  public static MarketStoreCategoryFragment newInstance(int mStoreId) {
    Bundle bundle = new Bundle();
    // Read back in initView under the same key.
    bundle.putInt("store_id", mStoreId);
        MarketStoreCategoryFragment fragment = new MarketStoreCategoryFragment();
    fragment.setArguments(bundle);
    return fragment;
  }
  
  @Override
  public void onLazyInitView(Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    initView();
    initRecycler();
    initEvent();
    initData();
  }
  
  private void initView() {
    titleName.setText("\u5168\u90e8\u5206\u7c7b");
    // Read before initRecycler runs, because that method passes the id to the adapter.
    mStoreId = getArguments().getInt("store_id", 0);
  }
  
  private void initRecycler() {
    mCategorys = new ArrayList<>();
    mCAdapter = new MarketStoreCategoryAdapter(mCategorys);
    mCAdapter.setmStoreId(mStoreId);
    rvMscList.setLayoutManager(new LinearLayoutManager(_mActivity));
    // The divider is transparent, so it only adds margin_Twenty of spacing between rows.
    rvMscList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity)
            .colorResId(R.color.transparent)  //设置分割线颜色为透明色
            .sizeResId(R.dimen.margin_Twenty) //分割线尺寸
            .build());
    mCAdapter.bindToRecyclerView(rvMscList);
  }
  
  
  private void initEvent() {
    mCAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on this child view open a category; other child clicks are ignored.
        if (view.getId() == R.id.ll_item_msc_big_category) {
          toCategory(mCategorys.get(position));
        }
      }
    });
  }
  
  private void initData() {
    getMarketCategory();
  }
  
  private void toCategory(CategoryInfo bean) {
    Intent intent = new Intent(_mActivity, MarketStoreProductActivity.class);
    intent.putExtra("store_id", mStoreId);
    // The product screen receives the store id together with the category's id and name as extras.
    intent.putExtra("id", bean.getCategory_id());
    intent.putExtra("name", bean.getName());
    startActivity(intent);
  }
  
  /**
   * 获取大类
   */
  public void getMarketCategory() {
    // No loading dialog is shown and onError is not overridden, so a failure is left to
    // BaseSubscriber and the list keeps its current contents.
    NetApi.getInstance().moduleOne().getMarketCategoryList(mStoreId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindLifecycle(this))
            .subscribe(new BaseSubscriber<BaseEntity<List<CategoryInfo>>>(_mActivity) {
              
              @Override
              public void onNextWithCatchError(BaseEntity<List<CategoryInfo>> categoryInfoBaseEntity) {
                super.onNextWithCatchError(categoryInfoBaseEntity);
                if (categoryInfoBaseEntity.isError()) {
                  return;
                }
                showCategory(categoryInfoBaseEntity.getData());
              }
            });
  }
  
  private void showCategory(List<CategoryInfo> list) {
    // The list is cleared before filling, so a null result empties it.
    mCategorys.clear();
    if (list != null) {
      mCategorys.addAll(list);
    }
    mCAdapter.notifyDataSetChanged();
  }
  
  
  @Override
  protected int setLayoutResourceId() {
    return R.layout.fragment_market_store_category;
  }
  
  @OnClick(R.id.title_left)
  public void onViewClicked() {
    ((MarketStoreHomeActivity)_mActivity).finishMarketStore();
  }
}
