/*
 * Shows a shop's recharge records for a time range as a list with sticky day headers, plus totals
 * for the same range. The range, recharge kind and payment way live in fields. The date picker,
 * the filter popup, the launch intent and pull-to-refresh each change those fields and then call
 * getDataByDay, which fires both network requests. getShopLoadedLogs pages through results using
 * mPage and appends into mLoadedBeans, the list the adapter renders. monthAmountAndSpending fills
 * the summary labels. init must run initViews first, because it sets the default month range and
 * creates the adapter that initEvent and getTime rely on.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.RechargeRecordBean;
import com.calritia.snailshop.bean.ShopLoadedLogBean;
import com.calritia.snailshop.bean.SpendingBean;
import com.calritia.snailshop.bean.TabFilterBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.Lifecycleable;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.RechargeRecordAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.FilterPopup;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.DialogHelper;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RechargeThisMonthActivity extends BaseNewActivity {
    @BindView(R.id.srl_rechargeThisMonth_refresh)
    SmartRefreshLayout srlRechargeThisMonthRefresh;
    @BindView(R.id.tv_rechargeThisMonth_amount)
    TextView tvRechargeThisMonthAmount;
    @BindView(R.id.tv_rechargeThisMonth_gift)
    TextView tvRechargeThisMonthGift;
    @BindView(R.id.ll_rechargeThisMonth_contain)
    LinearLayout llRechargeThisMonthContain;
    @BindView(R.id.elv_rechargeThisMonth_list)
    ExpandableStickyListHeadersListView elvRechargeThisMonthList;
    @BindView(R.id.iv_rechargeThisMonth_arrow)
    ImageView ivRechargeThisMonthArrow;
    @BindView(R.id.tv_rechargeThisMonth_spending)
    TextView tvRechargeThisMonthSpending;
    @BindView(R.id.cl_rechargeThisMonth_info)
    ConstraintLayout clRechargeThisMonthInfo;
    @BindView(R.id.tv_rechargeThisMonth_start)
    TextView tvRechargeThisMonthStart;
    @BindView(R.id.tv_rechargeThisMonth_end)
    TextView tvRechargeThisMonthEnd;
    @BindView(R.id.tv_rechargeThisMonth_shopping_card_gift)
    TextView tvRechargeThisMonthShoppingCardGift;
    @BindView(R.id.tv_rechargeThisMonth_return)
    TextView tvRechargeThisMonthReturn;
    @BindView(R.id.rl_title_root)
    RelativeLayout rlTitleRoot;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Recharge kind sent to both requests as a string. It is 0 ("全部") by default, and the filter
     * popup and the launch intent can change it.
     */
    private int mKind;
    /**
     * Next page to request. It is reset to 1 before every full reload and advanced from the
     * server's pager after each successful page.
     */
    private int mPage = 1;
    private int mPayWay;//支付方式
    /**
     * Extra kind list sent only with the record list request. It is assigned only in getTime's
     * non-card branch, so it stays null otherwise.
     */
    private List<Integer> mKindNew;
    /**
     * Range bounds in seconds, not milliseconds. Both are 0 for the "Total" launch type.
     */
    private long mStartTime;
    private long mEndTime;
    private RechargeRecordAdapter mAdapter;
    /**
     * The same list instance handed to the adapter. It is mutated in place, so it must never be
     * reassigned, or the adapter would keep rendering the old list.
     */
    private List<RechargeRecordBean.ListBean> mLoadedBeans;
    private RangeTimePickerDialog mDatePickerDialog;
    private FilterPopup mFilterPopup;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recharge_this_month_;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initViews();
        initEvent();
        getTime();
    }

    private void initViews() {
        tvTitle.setText("本月充值");
        titleRightImg.setImageResource(R.drawable.shaixuan);
        titleRightImg.setVisibility(View.VISIBLE);
        // Date values are divided by 1000 so the range is stored in seconds, the unit the request
        // methods receive.
        mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
        mEndTime = DataUtils.getTimesMonthnight().getTime() / 1000;
        tvRechargeThisMonthStart.setText(DataUtils.stampToDate("yyyy/MM/dd", mStartTime));
        // The end label is formatted from one second before mEndTime. This matches the picker
        // callback, which stores endStamp + 1 but displays endStamp.
        tvRechargeThisMonthEnd.setText(DataUtils.stampToDate("yyyy/MM/dd", mEndTime - 1));
        mLoadingDialog = new LoadingDialog(this);
        initPicker();
        initRecycler();
        initPopup();
    }

    private void initPicker() {
        mDatePickerDialog = RangeTimePickerDialog.newInstance();
        mDatePickerDialog.addCallback((startMillis, endMillis) -> {
            // The picker returns milliseconds. Each bound is snapped to the start or end of its
            // own day (offset 0) in seconds, so a picked end date covers that whole day.
            long startStamp = DataUtils.getCustomizeDayMorning(0, startMillis / 1000).getTime() / 1000;
            long endStamp = DataUtils.getCustomizeDayNight(0, endMillis / 1000).getTime() / 1000;
            // An inverted range is rejected with a message, and the previous range and data are
            // left untouched.
            if (startStamp > endStamp) {
                showMsg("开始时间不能大于结束时间");
                return;
            }
            mStartTime = startStamp;
            // One second is added to the stored end, which keeps the upper bound one step past the
            // chosen day's end.
            mEndTime = endStamp + 1;
            tvRechargeThisMonthStart.setText(DataUtils.stampToDate("yyyy/MM/dd", startStamp));
            tvRechargeThisMonthEnd.setText(DataUtils.stampToDate("yyyy/MM/dd", endStamp));
            // A new range always restarts paging from the first page.
            mPage = 1;
            getDataByDay();
        });
    }

    private void initRecycler() {
        mLoadedBeans = new ArrayList<>();
        // The adapter receives mLoadedBeans itself, so appending to that list plus
        // notifyDataSetChanged is how new rows appear.
        mAdapter = new RechargeRecordAdapter(this, mLoadedBeans);
        elvRechargeThisMonthList.setAdapter(mAdapter);
        elvRechargeThisMonthList.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                // Each header click toggles that day's group and swaps the arrow to match. An
                // expanded group shows arrow_u and a collapsed one shows arrow_d.
                ImageView ivHeader = header.findViewById(R.id.iv_orderheader_arrow);
                if (elvRechargeThisMonthList.isHeaderCollapsed(headerId)) {
                    elvRechargeThisMonthList.expand(headerId);
                    ivHeader.setImageResource(R.drawable.arrow_u);
                } else {
                    elvRechargeThisMonthList.collapse(headerId);
                    ivHeader.setImageResource(R.drawable.arrow_d);
                }
            }

            public boolean onHeaderLongClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                return false;
            }
        });
    }

    private void initPopup() {
        // The null guard makes the popup and its listener get built only once.
        if (mFilterPopup == null) {
            mFilterPopup = new FilterPopup(this);
            TabFilterBean.TabBean tabBean = new TabFilterBean.TabBean();
            tabBean.setName("充值类型");
            tabBean.setType(1);
            // The order of these labels matters, because onItemClick maps an item index to a kind
            // value by position.
            tabBean.setSingleFilters(Arrays.asList("全部", "余额充值", "次卡充值", "会员卡退卡", "购物卡", "订单退款转充值"));
            TabFilterBean.TabBean tabBean2 = new TabFilterBean.TabBean();
            tabBean2.setName("支付方式");
            tabBean2.setType(1);
            tabBean2.setSingleFilters(Arrays.asList("全部", "支付宝", "微信钱包", "现金支付", "刷卡支付", "其它支付", "微信收款", "支付宝收款", "收钱吧", "微信在线支付", "美团", "大众点评", "饿了么", "平安付", "抖音"));
            TabFilterBean tabFilterBean = new TabFilterBean();
            tabFilterBean.setTabs(Arrays.asList(tabBean, tabBean2));
            mFilterPopup.setData(tabFilterBean).setOnItemClickListener(new FilterPopup.OnItemClickListener() {
                @Override
                public void onConfirm(long startTime, long endTime) {

                }

                @Override
                public void onItemClick(int tabPosition, String itemText, int pagePosition) {
                    // The code treats pagePosition as the tab (0 = recharge type, 1 = payment way)
                    // and tabPosition as the item index within it. Indices 0 to 2 pass through as
                    // the kind. Index 3 maps to 10, 4 to 11 and 5 to 18; for example "购物卡" at
                    // index 4 yields mKind 11.
                    switch (pagePosition){
                        case 0:
                            if (tabPosition == 3){
                                mKind = 10;
                            }else if (tabPosition == 4){
                                mKind = 11;
                            }else if (tabPosition == 5){
                                mKind = 18;
                            }else {
                                mKind = tabPosition;
                            }
                            break;
                        case 1:
                            // The payment way is looked up by its label text, not its index, so
                            // the label spelling must match what GetActualValues expects.
                            mPayWay = GetActualValues.getPayWayFromName(itemText);
                            break;
                    }
                    // Any filter change reloads from page 1, which also clears the list when the
                    // response arrives.
                    mPage = 1;
                    getDataByDay();
                }

                @Override
                public void onDismiss() {

                }
            });

        }
    }


    private void initEvent() {

        srlRechargeThisMonthRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override

            public void onLoadMore(RefreshLayout refreshLayout) {
                getShopLoadedLogs();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets paging and reloads both the list and the totals.
                mPage = 1;
                getDataByDay();
            }
        });
        mAdapter.setOnMyItemClickListener(new RechargeRecordAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(int position, RechargeRecordBean.ListBean bean) {
                Intent intent = new Intent();
                // The detail screen is chosen in this order. Shopping-card records with action 11
                // to 16 come first, then records with a card whose card_id is positive, and
                // everything else goes to balance details. The card branch passes "record_id" in a
                // Bundle, while the other two pass "id".
                if (bean.getShopping_card_id() > 0 && bean.getAction() >= 11 && bean.getAction() <= 16) {
                    intent.setClass(mContext, ShoppingCardRecordDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                } else if (bean.getCard() != null && bean.getCard().getCard_id() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("record_id", bean.getId());
                    intent.putExtras(bundle);
                    intent.setClass(mContext, OcRecordDetailActivity.class);
                } else {
                    intent.setClass(mContext, MemberBalanceDetailsActivity.class);
                    intent.putExtra("id", bean.getId());
                }
                startActivity(intent);
            }
        });
    }


    public void getTime() {

        // With no extras, the month range set in initViews is used as is.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When this flag is set, the full-page defaults stay in place (this month, all kinds,
            // all payment ways, filter visible) and loading starts straight away.
            if (bundle.getBoolean("is_from_page_name")) {
                getDataByDay();
                DialogHelper.showProgressDialog(this);
                return;
            }
            // The "" default matters: a switch on a null String throws NullPointerException, while
            // "" simply matches no case.
            String type = bundle.getString("type", "");
            String isCard = bundle.getString("isCard");
            mPayWay = bundle.getInt("pay_way", 0);

            // Launched for one specific kind, the screen hides the summary block and the filter
            // icon, so the kind and payment way from the intent cannot be changed.
            llRechargeThisMonthContain.setVisibility(View.GONE);
            titleRightImg.setVisibility(View.GONE);
            if ("Y".equals(isCard)) {
                mKind = 2;
                tvTitle.setText("次卡充值");
            } else {
                mKind = 1;
                // Non-card launches also send kinds 1 and 10 through mKindNew. The totals request
                // receives only mKind = 1.
                List<Integer> kindList = Arrays.asList(1, 10);
                mKindNew = new ArrayList<>(kindList);
                tvTitle.setText("会员余额充值");
            }
            // An unknown or empty type leaves the month range from initViews. "Total" sets both
            // bounds to 0. The date labels are not updated by this switch.
            switch (type) {

                case "Today":
                    mStartTime = NumberUtils.stringToLong(DataUtils.getStartOfNowDayStamp());
                    mEndTime = NumberUtils.stringToLong(DataUtils.getEndOfNowDayStamp());
                    break;
                case "Custom":
                    mStartTime = bundle.getLong("startForResult", 0);
                    mEndTime = bundle.getLong("end", 0);
                    break;
                case "ThisMonth":
                    mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
                    mEndTime = DataUtils.getTimesMonthnight().getTime() / 1000;
                    break;
                case "LastMonth":
                    mStartTime = DataUtils.getLastMonthmorning().getTime() / 1000;
                    mEndTime = DataUtils.getLastMonthnight().getTime() / 1000;
                    break;
                case "Total":
                    mStartTime = 0;
                    mEndTime = 0;
                    break;
            }
        }
        // The progress dialog shown here is dismissed in getShopLoadedLogs' doFinally.
        getDataByDay();
        DialogHelper.showProgressDialog(this);
    }


    private void getDataByDay() {
        getShopLoadedLogs();
        monthAmountAndSpending();
    }

    /**
     * 查询充值列表
     */
    private void getShopLoadedLogs() {
        // The stages after observeOn run on the main thread, so the filter and flatMap lambdas can
        // touch the refresh layout and the shared list directly.
        NetApi.getInstance()
                .getShopLoadedLogs(mStartTime, mEndTime, mKind + "", mKindNew, mPayWay, mPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) this))
                .doFinally(() -> {
                    // doFinally runs on completion and on error alike. It closes the dialog,
                    // redraws the list and stops both refresh indicators, so the UI never stays
                    // stuck loading.
                    DialogHelper.dismissProgressDialog();
                    mAdapter.notifyDataSetChanged();
                    srlRechargeThisMonthRefresh.finishRefresh();
                    srlRechargeThisMonthRefresh.finishLoadMore();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(shopLoadedBeanBaseEntity -> {
                    // The list is cleared for page 1 before the response is checked. A failed
                    // first-page load therefore leaves an empty list instead of stale rows.
                    if (mPage == 1) {
                        mLoadedBeans.clear();
                    }
                    // A response passes only if it succeeded and carries both data and a list;
                    // otherwise nothing is emitted.
                    return !(!shopLoadedBeanBaseEntity.isSuccess() || shopLoadedBeanBaseEntity.getData() == null || shopLoadedBeanBaseEntity.getData().getList() == null);
                })
                .flatMap((Function<BaseEntity<ShopLoadedLogBean>, ObservableSource<ShopLoadedLogBean.ListBeanX>>) shopLoadedBeanBaseEntity -> {
                    // Paging state comes from the server's pager. For example, currentPage 2 of
                    // pageCount 5 sets mPage to 3 and re-enables load more. currentPage 5 of 5
                    // marks no more data and leaves mPage unchanged.
                    if (shopLoadedBeanBaseEntity.getData().getPager().getCurrentPage() >= shopLoadedBeanBaseEntity.getData().getPager().getPageCount()) {
                        srlRechargeThisMonthRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        mPage = shopLoadedBeanBaseEntity.getData().getPager().getCurrentPage() + 1;
                        srlRechargeThisMonthRefresh.resetNoMoreData();
                    }
                    return Observable.fromIterable(shopLoadedBeanBaseEntity.getData().getList());
                })
                .flatMap((Function<ShopLoadedLogBean.ListBeanX, ObservableSource<RechargeRecordBean.ListBean>>) listBeanX -> {
                    // Each day group's week, day and member count are copied onto its records
                    // before they are flattened, so every row carries its header's values.
                    for (RechargeRecordBean.ListBean bean : listBeanX.getList()) {
                        bean.setWeek(listBeanX.getWeek());
                        bean.setDay(listBeanX.getDay());
                        bean.setMemberCount(listBeanX.getMemberCount());
                    }
                    return Observable.fromIterable(listBeanX.getList());
                })
                .subscribe(new BaseSubscriber<RechargeRecordBean.ListBean>(this) {
                    @Override
                    public void onNextWithCatchError(RechargeRecordBean.ListBean listBean) {
                        super.onNextWithCatchError(listBean);
                        // Records are appended in arrival order, which keeps each day's rows
                        // together as the sticky headers expect.
                        mLoadedBeans.add(listBean);
                    }
                });
    }

    /**
     * 查询充值总额
     */
    private void monthAmountAndSpending() {
        NetApi.getInstance()
                .monthAmountAndSpending(CustomApp.shopId, mStartTime, mEndTime, mKind + "", mPayWay).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) this))
                .subscribe(new BaseSubscriber<BaseEntity<SpendingBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SpendingBean> spendingBeanBaseEntity) {
                        super.onNextWithCatchError(spendingBeanBaseEntity);
                        // A non-zero code returns early, so the labels keep their previous values.
                        if (spendingBeanBaseEntity.getCode() != 0) return;
                        // Each amount is shown with a ¥ prefix and passed through
                        // NumberUtils.saveTwo.
                        tvRechargeThisMonthSpending.setText(String.format("¥%s", NumberUtils.saveTwo(spendingBeanBaseEntity.getData().getCardAmount())));
                        tvRechargeThisMonthAmount.setText(String.format("¥%s", NumberUtils.saveTwo(spendingBeanBaseEntity.getData().getBalanceAmount())));
                        tvRechargeThisMonthGift.setText(String.format("通用余额赠送：¥%s", NumberUtils.saveTwo(spendingBeanBaseEntity.getData().getGiveAmount())));
                        tvRechargeThisMonthShoppingCardGift.setText(String.format("购物卡赠送：¥%s", NumberUtils.saveTwo(spendingBeanBaseEntity.getData().getShoppingCardAmount())));
                        tvRechargeThisMonthReturn.setText(String.format("会员卡退卡：¥%s", NumberUtils.saveTwo(spendingBeanBaseEntity.getData().getReturn_amount())));
                    }
                });
    }

    @OnClick({R.id.fl_rechargeThisMonth_arrow, R.id.ll_rechargeThisMonth_time, R.id.ll_back, R.id.title_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_rechargeThisMonth_arrow:
                showOrHideInfo();
                break;
            case R.id.ll_rechargeThisMonth_time:
                // The picker's result arrives through the callback registered in initPicker.
                mDatePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.title_right_img:
                // The filter icon is hidden for kind-specific launches, but the null check still
                // guards the popup.
                if (mFilterPopup != null) {
                    mFilterPopup.showAsDropDown(rlTitleRoot);
                }
                break;
            default:
        }
    }

    private void showOrHideInfo() {
        // A single arrow toggles the detail block. The down arrow means the block is hidden and
        // the up arrow means it is shown.
        if (clRechargeThisMonthInfo.getVisibility() == View.VISIBLE) {
            clRechargeThisMonthInfo.setVisibility(View.GONE);
            ivRechargeThisMonthArrow.setImageResource(R.drawable.ic_arrow_down);
        } else {
            clRechargeThisMonthInfo.setVisibility(View.VISIBLE);
            ivRechargeThisMonthArrow.setImageResource(R.drawable.ic_arrow_up);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must match the one in onPageEnd so the analytics can pair each
        // visit's start and end.
        MobclickAgent.onPageStart("本月充值界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume and closes the analytics page session opened there.
        MobclickAgent.onPageEnd("本月充值界面");
        MobclickAgent.onPause(this);
    }
}
