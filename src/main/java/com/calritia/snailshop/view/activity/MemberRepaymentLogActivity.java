/*
 * Shows one member's repayment records, loaded page by page, in a list grouped under collapsible
 * sticky date headers. getLog requests page mCunrrentPage and keeps only successful responses with
 * data. It advances the page or marks the end, then flattens each date group into rows that carry
 * the group's all_num, date and week, and appends them to mLogs. Pull-to-refresh clears mLogs and
 * restarts at page 1, and load-more reuses the page that the previous response set. Tapping a row
 * opens MemberOrderNewActivity for that row's out_id.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MemberRepaymentLogBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MemberRepaymentLogAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * @file MemberRepaymentLogActivity.java
 * @brief 还款记录
 */
public class MemberRepaymentLogActivity extends BaseNewActivity {

  @BindView(R.id.title_name)
  TextView titleName;
  @BindView(R.id.rl_include_title)
  RelativeLayout rlIncludeTitle;
  @BindView(R.id.exl_mrl_list)
  ExpandableStickyListHeadersListView exlMrlList;
  @BindView(R.id.srl_mrl_refresh)
  SmartRefreshLayout srlMrlRefresh;
  //以日期分组的展示列表
  private List<MemberRepaymentLogBean.HeadBean.ListBean> mLogs;
  //列表适配器
  private MemberRepaymentLogAdapter mAdapter;
  //会员id
  private int mMemberId;
  //当前页
  private int mCunrrentPage = 1;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_member_repayment_log;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    initView();
    initRecycler();
    initEvent();
    initData();
  }

  /**
   * 控件初始化
   */
  private void initView() {
    titleName.setText("还款记录");
    rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // A missing member_id becomes 0, which is then sent to the server as is.
      mMemberId = bundle.getInt("member_id", 0);
    }
  }

  /**
   * 展示列表设置
   */
  private void initRecycler() {
    mLogs = new ArrayList<>();
    mAdapter = new MemberRepaymentLogAdapter(this, mLogs);
    // getLog only appends to mLogs and then notifies mAdapter; rows reach the screen through that
    // notify.
    exlMrlList.setAdapter(mAdapter);
  }

  /**
   * 初始化事件
   */
  private void initEvent() {
    // Load-more fires only on an explicit pull, and never when the rows do not fill the screen.
    srlMrlRefresh.setEnableAutoLoadMore(false);
    srlMrlRefresh.setEnableLoadMoreWhenContentNotFull(false);
    srlMrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // No page reset here: mCunrrentPage was already moved to the next page by the previous
        // response.
        getLog();
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Rows are cleared and drawn empty before the request, and the page is reset so getLog
        // fetches page 1.
        mLogs.clear();
        mAdapter.notifyDataSetChanged();
        mCunrrentPage = 1;
        getLog();
      }
    });
    //item的header点击事件
    exlMrlList.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
      @Override
      public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
          boolean currentlySticky) {
        // The arrow follows the group's state: expanding shows arrow_u, and collapsing shows
        // arrow_d.
        ImageView arrowImg = header.findViewById(R.id.iv_orderheader_arrow);
        if (exlMrlList.isHeaderCollapsed(headerId)) {
          exlMrlList.expand(headerId);
          arrowImg.setImageResource(R.drawable.arrow_u);
        } else {
          exlMrlList.collapse(headerId);
          arrowImg.setImageResource(R.drawable.arrow_d);
        }
      }

      // Long presses on a header are not consumed.
      public boolean onHeaderLongClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
          boolean currentlySticky) {
        return false;
      }
    });
    exlMrlList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        toMemberOrder(position);
      }
    });
  }

  /**
   * 初始化数据
   */
  private void initData() {
    getLog();
  }

  /**
   * 跳到会员订单详情
   */
  private void toMemberOrder(int position) {
    // The flag passed is true when the row has a non-zero member_id; out_id is turned into text,
    // e.g. 1024 becomes "1024".
    MemberOrderNewActivity.start(this, (mLogs.get(position).getMember_id() != 0), mLogs.get(position).getOut_id()+"");
  }

  /**
   * 获取还款记录数据
   */
  private void getLog() {
    // Only the member id and page vary; the other three arguments are fixed at zero.
    NetApi.getInstance()
        .getMemberRepaymentLog(0L, 0L, mMemberId, 0, mCunrrentPage)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(new Action() {
          @Override
          public void run() throws Exception {
            srlMrlRefresh.finishRefresh();
            srlMrlRefresh.finishLoadMore();
            mAdapter.notifyDataSetChanged();
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .filter(new Predicate<BaseEntity<MemberRepaymentLogBean>>() {
          @Override
          public boolean test(BaseEntity<MemberRepaymentLogBean> memberRepaymentLogBeanResponse) throws Exception {
            // A failed response or a null payload emits nothing: mLogs and mCunrrentPage stay as
            // they were.
            return (memberRepaymentLogBeanResponse.isSuccess() && memberRepaymentLogBeanResponse.getData() != null);
          }
        })
        .map(new Function<BaseEntity<MemberRepaymentLogBean>, List<MemberRepaymentLogBean.HeadBean.ListBean>>() {
          @Override
          public List<MemberRepaymentLogBean.HeadBean.ListBean> apply(BaseEntity<MemberRepaymentLogBean> memberRepaymentLogBeanResponse)
              throws Exception {
            MemberRepaymentLogBean.PagerBean pagerBean = memberRepaymentLogBeanResponse.getData().getPager();
            // Both page numbers come from the server; e.g. page 2 of 5 sets mCunrrentPage to 3,
            // while page 5 of 5 marks the end and leaves the page at 5. This runs on the main
            // thread because of the observeOn above, so touching srlMrlRefresh here is allowed.
            if (pagerBean.getCurrentPage() >= pagerBean.getPageCount()) {
              srlMrlRefresh.finishLoadMoreWithNoMoreData();
            } else {
              mCunrrentPage = pagerBean.getCurrentPage() + 1;
              srlMrlRefresh.resetNoMoreData();
            }
            // 把每组头部的信息写入其条目，并将所有条目平铺为一个列表
            List<MemberRepaymentLogBean.HeadBean.ListBean> listBeans = new ArrayList<>();
            List<MemberRepaymentLogBean.HeadBean> headBeans = memberRepaymentLogBeanResponse.getData().getHead();
            // A null or empty head list yields an empty result, and a group with a null list is
            // skipped.
            if (headBeans != null && headBeans.size() != 0) {
              for (MemberRepaymentLogBean.HeadBean headBean : headBeans) {
                List<MemberRepaymentLogBean.HeadBean.ListBean> items = headBean.getList();
                if (items == null) {
                  continue;
                }
                for (MemberRepaymentLogBean.HeadBean.ListBean item : items) {
                  // After this, each row carries its group's all_num, date and week; a group with
                  // 3 items adds 3 rows that share one date.
                  item.setAll_num(headBean.getAll_num());
                  item.setDate(headBean.getDate());
                  item.setWeek(headBean.getWeek());
                  listBeans.add(item);
                }
              }
            }
            return listBeans;
          }
        })
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<List<MemberRepaymentLogBean.HeadBean.ListBean>>(mContext) {
          @Override
          public void onNextWithCatchError(List<MemberRepaymentLogBean.HeadBean.ListBean> listBeans) {
            super.onNextWithCatchError(listBeans);
            // Empty results add nothing, but the notify in doFinally still runs.
            if (listBeans != null && listBeans.size() != 0) {
              mLogs.addAll(listBeans);
            }
          }
        });
  }

  @OnClick(R.id.title_left)
  public void onViewClicked() {
    finishIsOpenHome();
  }
}
