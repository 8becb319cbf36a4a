/*
 * Shows a member's points redemption history as a paged, pull-to-refresh list. init reads the
 * member id from the launching intent, builds an adapter over mRecords, shows a progress dialog
 * and requests page 1. It then wires refresh and load-more to that same getRecord call. Each
 * successful reply goes through showRecord, which clears the list on page 1, appends rows, moves
 * mPage to the next page and tells the refresh layout whether more pages remain. mPage is the one
 * piece of state that the listeners, the request and showRecord all share.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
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
import com.calritia.snailshop.bean.VipPointRecordBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.PointRecordAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.DialogHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录
 */
public class PointRecordActivity extends BaseNewActivity {

  @BindView(R.id.title_name)
  TextView titleName;
  @BindView(R.id.rl_include_title)
  RelativeLayout rlIncludeTitle;
  @BindView(R.id.rv_vip_point_record_list)
  RecyclerView rvVipPointRecordList;
  @BindView(R.id.srl_vip_point_record_refresh)
  SmartRefreshLayout srlVipPointRecordRefresh;

  private PointRecordAdapter mAdapter;
  /**
   * showRecord changes this same list in place rather than replacing it, then notifies the adapter
   * that was built over it.
   */
  private List<VipPointRecordBean.ListBean> mRecords;
  /**
   * Stays 0 when the intent has no extras or no member_id entry, and is sent with every request.
   */
  private int mMemberId;
  /**
   * Page number sent by the next getRecord call. It is reset to 1 on pull-to-refresh and advanced
   * by showRecord from the server's pager.
   */
  private int mPage = 1;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_point_record2;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    // initView runs first so mMemberId is read before initData fires the first request.
    // initRecycler runs before initData so showRecord has a list and adapter to fill.
    initView();
    initRecycler();
    initData();
    initEvent();

  }

  private void initView() {
    titleName.setText("兑换记录");
    rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      mMemberId = extras.getInt("member_id", 0);
    }

  }

  private void initRecycler() {
    mRecords = new ArrayList<>();
    mAdapter = new PointRecordAdapter(mRecords);
    rvVipPointRecordList.setLayoutManager(new LinearLayoutManager(this));
    rvVipPointRecordList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
        .sizeResId(R.dimen.view_height)
        .colorResId(R.color.dark_gray)
        .marginResId(R.dimen.margin_Twenty, R.dimen.margin_Twenty)
        .showLastDivider().build());
    mAdapter.bindToRecyclerView(rvVipPointRecordList);
    mAdapter.setEmptyView(R.layout.empty_view);
  }

  private void initData() {
    DialogHelper.showProgressDialog(this);
    getRecord();

  }

  private void initEvent() {
    srlVipPointRecordRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more reuses mPage as showRecord last set it, so it fetches the page after the last
        // one received.
        getRecord();
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Setting the page back to 1 makes showRecord clear the old rows only when the reply
        // arrives, so they stay visible until then.
        mPage = 1;
        getRecord();
      }
    });
  }

  private void getRecord() {

    // shopId is parsed as a decimal int on each call, and a non-numeric value throws
    // NumberFormatException before any request is made. The call runs on the io scheduler,
    // delivers on the main thread and is bound to this activity's lifecycle.
    NetApi.getInstance().integralLog(Integer.parseInt(CustomApp.shopId), mMemberId, mPage)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity<VipPointRecordBean>>(mContext) {

          @Override
          public void onComplete() {
            super.onComplete();
            // Completion and error both dismiss the dialog and stop both spinners. This way no
            // indicator keeps running after a first load, a refresh or a load-more.
            DialogHelper.dismissProgressDialog();
            srlVipPointRecordRefresh.finishLoadMore();
            srlVipPointRecordRefresh.finishRefresh();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            DialogHelper.dismissProgressDialog();
            srlVipPointRecordRefresh.finishLoadMore();
            srlVipPointRecordRefresh.finishRefresh();
          }

          @Override
          public void onNextWithCatchError(BaseEntity<VipPointRecordBean> recordBean) {
            switch (recordBean.getCode()) {
              // Only code 0 reaches showRecord. Any other code leaves the list and mPage
              // unchanged.
              case 0:
                showRecord(recordBean.getData().getList(), recordBean.getData().getPager());
                break;
              default:
                break;
            }

          }
        });
  }

  private void showRecord(List<VipPointRecordBean.ListBean> list, VipPointRecordBean.PagerBean pager) {
    if (mPage == 1){
      mRecords.clear();
    }
    // Example: pager 3 of 3 marks no more data and leaves mPage as it is. Pager 2 of 5 sets mPage
    // to 3 and resets the no-more-data state so load-more works again.
    if(pager.getCurrentPage()==pager.getPageCount()){
      srlVipPointRecordRefresh.finishLoadMoreWithNoMoreData();
    }else {
      mPage = pager.getCurrentPage() + 1;
      srlVipPointRecordRefresh.resetNoMoreData();
    }
    // A null or empty page adds nothing, but the adapter is still notified, so a cleared page 1
    // falls back to the empty view.
    if (list != null && list.size() > 0) {
      mRecords.addAll(list);

    }
    mAdapter.notifyDataSetChanged();
  }

  @OnClick(R.id.title_left)
  public void onViewClicked() {
    finish();
  }

}
