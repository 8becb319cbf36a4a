/*
 * Shows a month's member ranking for the current shop and lets the user move to one member's
 * analysis screen. init runs its steps in a fixed order: read the extras, build the year-month
 * picker, set up the list, wire the click events, then fetch. The selected month is held as epoch
 * seconds; it comes from the "month" extra, defaults to the start of the current month, and is
 * replaced by each pick, which also refetches. The member id from the extras is given to the
 * adapter, and tapping that same member does nothing.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MemberRankBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MemberRankAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @file MemberRankActivity.java
 * @brief 会员消费排行
 */
public class MemberRankActivity extends BaseNewActivity {

  @BindView(R.id.title_name)
  TextView titleName;
  @BindView(R.id.title_subtitle)
  TextView titleSubtitle;
  @BindView(R.id.title_right_img)
  ImageView titleRightImg;
  @BindView(R.id.rl_include_title)
  RelativeLayout rlIncludeTitle;
  @BindView(R.id.rv_member_rank_list)
  RecyclerView rvMemberRankList;
  @BindView(R.id.srl_member_rank_refresh)
  SmartRefreshLayout srlMemberRankRefresh;
  //选择的时间: 一个月中
  private long mSelectedMonth;
  //根据时间选择器弹窗
  private TimePickerView mDatePickerDialog;
  //会员列表item
  private List<MemberRankBean.ListBean> mMembers;
  //列表适配器
  private MemberRankAdapter mAdapter;
  //当前选择的会员Id
  private int mMemberId;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_member_rank;
  }

  /**
   * The order matters: initView must set mSelectedMonth and mMemberId before initPicker, which
   * fills a default only when the month is still 0, and before initRecycler, which hands mMemberId
   * to the adapter. initData comes last because its response handler writes to mMembers and
   * mAdapter.
   */
  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    initView();
    initPicker();
    initRecycler();
    initEvent();
    initData();
  }

  /**
   * 控件初始化
   */
  private void initView() {
    titleName.setText("会员消费排行");
    titleSubtitle.setVisibility(View.VISIBLE);
    titleRightImg.setImageResource(R.drawable.date);
    titleRightImg.setVisibility(View.VISIBLE);
    rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
    //获取参数
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // mSelectedMonth is treated as seconds everywhere below (divided from and multiplied to
      // milliseconds), so this parse of a "yyyy-MM" string must produce seconds.
      mSelectedMonth = DataUtils.getStringToDate(bundle.getString("month"), "yyyy-MM");
      // getInt gives 0 when member_id is absent, so no member counts as chosen unless one is
      // passed.
      mMemberId = bundle.getInt("member_id");
    }
  }

  /**
   * 初始化时间选择器(年月)
   */
  private void initPicker() {
    //没有传递日期，默认当前月份
    if (mSelectedMonth == 0) {
      // 0 means no month was passed; the millisecond timestamp is cut to seconds, e.g.
      // 1700000000000 becomes 1700000000.
      mSelectedMonth = DataUtils.getTimesMonthmorning().getTime() / 1000;
    }
    titleSubtitle.setText(DataUtils.stampToDate("yyyy/MM月", mSelectedMonth));
    Calendar calendar = Calendar.getInstance();
    // Calendar needs milliseconds, so the seconds value is scaled back up; this opens the picker
    // on the currently shown month.
    calendar.setTimeInMillis(mSelectedMonth * 1000);
    // The flags passed to setType show only the year and month columns. Each pick overwrites
    // mSelectedMonth, updates the subtitle and reloads the ranking for the new month.
    mDatePickerDialog = new TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {//选中事件回调
        //获取时间
        mSelectedMonth = date.getTime() / 1000;
        titleSubtitle.setText(DataUtils.stampToDate("yyyy/MM月", mSelectedMonth));
        getRankByDate();
      }
    }).setType(new boolean[]{true, true, false, false, false, false})
        .setDate(calendar)
        .setContentTextSize(20)
        .build();
  }

  /**
   * 设置列表展示样式
   */
  private void initRecycler() {
    mMembers = new ArrayList<>();
    mAdapter = new MemberRankAdapter(mMembers);
    // The member id is set on the adapter before binding, so the first draw already has it; it
    // stays 0 when none was passed.
    mAdapter.setChooseMemberId(mMemberId);
    rvMemberRankList.setLayoutManager(new LinearLayoutManager(this));
    rvMemberRankList.addItemDecoration(
        new HorizontalDividerItemDecoration.Builder(this)
            .color(getResources().getColor(R.color.dark_gray))
            .sizeResId(R.dimen.view_height)
            .margin(20, 20)
            .showLastDivider()
            .build());
    // The layout-id form of setEmptyView inflates into the bound RecyclerView, so it has to come
    // after bindToRecyclerView.
    mAdapter.bindToRecyclerView(rvMemberRankList);
    mAdapter.setEmptyView(R.layout.empty_view);
  }

  /**
   * 初始化事件
   */
  private void initEvent() {
    // Both pull gestures are off; the list reloads only on the first load and when a new month is
    // picked.
    srlMemberRankRefresh.setEnableRefresh(false);
    srlMemberRankRefresh.setEnableLoadMore(false);
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the row of the member passed in is ignored; any other row opens that member's
        // analysis.
        if (mMembers.get(position).getMember_id() != mMemberId) {
          toAnalysis(mMembers.get(position));
        }
      }
    });
  }

  /**
   * 初始化数据
   */
  private void initData() {
    getRankByDate();
  }

  /**
   * 跳转会员消费分析页面
   */
  private void toAnalysis(MemberRankBean.ListBean listBean) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    intent.setClass(MemberRankActivity.this, MemberAnalysisActivity.class);
    // Only member_id is passed on; the selected month is not.
    bundle.putInt("member_id", listBean.getMember_id());
    intent.putExtras(bundle);
    startActivity(intent);
  }

  /**
   * 获取会员排行数据
   */
  private void getRankByDate() {
    // Integer.parseInt throws NumberFormatException if CustomApp.shopId is not numeric text.
    NetApi.getInstance()
        .getMemberRank(Integer.parseInt(CustomApp.shopId), mSelectedMonth)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity<MemberRankBean>>(this) {
          @Override
          public void onNextWithCatchError(BaseEntity<MemberRankBean> memberRankBeanResponse) {
            super.onNextWithCatchError(memberRankBeanResponse);
            // A non-zero code leaves the old rows and the adapter untouched.
            if (memberRankBeanResponse.getCode() != 0) {
              return;
            }
            // The list is cleared first, so a code-0 response with a null or empty list shows the
            // empty view.
            mMembers.clear();
            if (memberRankBeanResponse.getData().getList() != null
                && memberRankBeanResponse.getData().getList().size() > 0) {
              mMembers.addAll(memberRankBeanResponse.getData().getList());
            }
            mAdapter.notifyDataSetChanged();
          }
        });
  }

  @OnClick({R.id.title_left, R.id.title_right_img})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_left:
        finish();
        break;
      case R.id.title_right_img:
        // The picker is built during init, so this null check only matters for a click that
        // arrives before init has run.
        if (mDatePickerDialog != null) {
          mDatePickerDialog.show();
        }
        break;
      default:
        break;
    }
  }
}
