/*
 * Shows the shop account's balance figures and a paged record list, in one of two modes chosen by
 * the "activity_kind" intent extra: order funds (CAPITAL_ACCOUNT, the default) or withdrawal
 * records (WITHDRAWALS_RECORD). init sets the mode first, because the list setup, the filter popup
 * and the first requests all branch on mActivityKind. The activity asks the presenter for data,
 * and the presenter answers through the view callbacks showCapitalAccount, showOrderFundsList,
 * showWithdrawalsList and showBankCard. Filter state (mForm, mStatus, mStartTime, mEndTime) is
 * shared by the filter popup, the date picker, pull-to-refresh and load-more. A refresh clears the
 * list and requests from id 0, while load-more passes the last shown item's id.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.BaseRecycleAdapter;
import com.calritia.snailshop.adapter.TradeRecordAdapter;
import com.calritia.snailshop.adapter.WithdrawalsRecordAdapter;
import com.calritia.snailshop.contract.CapitalAccountContract;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.BankCardBean;
import com.calritia.snailshop.dataBean.CapitalAccountBean;
import com.calritia.snailshop.dataBean.CapitalFilterBean;
import com.calritia.snailshop.dataBean.OrderFundsBean;
import com.calritia.snailshop.dataBean.WithdrawalsRecordBean;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.presenter.CapitalAccountPresenterImpl;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.CapitalFilterPopup;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 功能：查看账户余额详细信息
 */
public class CapitalAccountActivity extends BaseNewActivity implements CapitalAccountContract.CapitalAccountView,
        RemindDialog.RemindDialogCallBack {

    /**
     * Values of the "activity_kind" extra; setActivityKind uses 17 when the extra is absent.
     */
    public static final int CAPITAL_ACCOUNT = 17;
    public static final int WITHDRAWALS_RECORD = 18;
    // 活动类型
    private int mActivityKind;
    // 查询分类
    private int mForm = 0;
    // 查询起止时间
    private long mStartTime = 0, mEndTime = 0;

    /**
     * Set by the Dagger component in initInject and attached there; init and onResume call it
     * without a null check, and onDestroy detaches it.
     */
    @Inject
    CapitalAccountPresenterImpl mPresenter;

    @BindView(R.id.tv_capitalAccount_money)
    TextView tvMoney;
    @BindView(R.id.tv_capitalAccount_withdrawals)
    TextView tvWithdrawals;
    @BindView(R.id.tv_capitalAccount_balance)
    TextView tvBalance;
    @BindView(R.id.tv_capitalAccount_type)
    TextView tvType;
    @BindView(R.id.view_capital_account)
    View mLine;
    @BindView(R.id.ll_capitalAccount_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_capitalAccount_back)
    LinearLayout llBack;
    @BindView(R.id.ll_capitalAccount_balance)
    LinearLayout llBalance;
    @BindView(R.id.tv_capitalAccount_title)
    TextView tvTitle;
    @BindView(R.id.recycler_tradeDetail)
    LRecyclerView mRecycler;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    /**
     * mAdapter and mList are created only in CAPITAL_ACCOUNT mode, and the withdrawal list and
     * adapter only in the other mode, so each stays null in the mode that does not use it.
     */
    private TradeRecordAdapter mAdapter;
    private List<OrderFundsBean> mList;
    private CapitalFilterPopup mPopup;
    /**
     * isLoadMore is true only while a load-more request is being sent and is reset right after, so
     * the refresh and initial requests normally pass false.
     */
    private boolean isLoadMore;
    // 设置筛选条件日期选择器
    private RangeTimePickerDialog mDatePicker;
    // 提现账户可提现金额
    private double mWithdrawalsAmount;
    // 绑定银行卡状态
    private int mBankCardStatus;
    // 提现列表适配器
    private WithdrawalsRecordAdapter mWithdrawalsAdapter;
    // 提现列表
    private List<WithdrawalsRecordBean> mWithdrawalsList;
    // 设置筛选条件的状态值
    private String mStatus;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_capital_account;
    }

    @Override
    protected void initInject() {
        super.initInject();
        // Injects mPresenter through ActivityModule and attaches this activity as its view, so
        // later presenter results can reach the show* callbacks.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        if (mPresenter != null)
            mPresenter.attachView(this);

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setRelativeLayout(rlContainer);
        // Must run before initRecycler and initPopup, since both pick their adapter or filter data
        // from mActivityKind.
        setActivityKind();
        initRecycler();
        initPopup();
        initDatePicker();
        // The summary request is also repeated in onResume, so the figures reload whenever the
        // user returns here, for example from WithdrawalsActivity.
        mPresenter.getTradeDetail();
        // Only capital mode asks for bank cards; in withdrawal mode mBankCardStatus stays 0, but
        // goToWithdrawals returns early in that mode anyway.
        if (mActivityKind == CAPITAL_ACCOUNT) {
            mPresenter.getOrderFundsList(mForm, mStatus, mStartTime, mEndTime,
                    0, isLoadMore);
            mPresenter.queryBankCards();
        } else
            mPresenter.getShopWithdrawalsList(mStatus, mStartTime, mEndTime, 0, isLoadMore);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getTradeDetail();
    }

    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        mDatePicker = RangeTimePickerDialog.newInstance();
        mDatePicker.addCallback((start, end) -> {
            // The picker gives milliseconds, and they are divided by 1000 before going to
            // DataUtils. The start is normalised with getCustomizeDayMorning and the end with
            // getCustomizeDayNight, and the resulting Date millis are divided by 1000 again, so
            // both fields hold whole-second stamps.
            long startTime = DataUtils.getCustomizeDayMorning(0, start / 1000).getTime() / 1000;
            long endTime = DataUtils.getCustomizeDayNight(0, end / 1000).getTime() / 1000;

            // A reversed range only shows a message; the previous times and the current list are
            // kept.
            if (startTime > endTime){
                showMsg("开始时间不能大于结束时间");
                return;
            }

            // The new range is stored only after it passes the check, and the list then reloads
            // from the first page with the current mForm and mStatus.
            this.mStartTime = startTime;
            this.mEndTime = endTime;
            refreshData();
        });
    }

    /**
     * 判断启动方式，显示不同内容
     */
    private void setActivityKind() {
        mActivityKind = getIntent().getIntExtra("activity_kind", 17);
        if (mActivityKind == WITHDRAWALS_RECORD) {
            tvTitle.setText("提现记录");
            tvWithdrawals.setText("总提现金额");
            tvType.setText("提现列表");
            // Withdrawal mode hides the balance-tip row and starts with an empty status filter;
            // capital mode starts with "1,2,3,4", which filterData restores when status choice 0
            // is picked.
            llBalance.setVisibility(View.GONE);
            mStatus = "";
        } else
            mStatus = "1,2,3,4";
    }


    /**
     * 设置筛选条件
     */
    private void initPopup() {
        // The presenter fills the filter groups for the current mode; the popup reports the
        // selected child index of each group as a map keyed by group position.
        ArrayList<CapitalFilterBean> list = new ArrayList<>();
        if (mActivityKind == CAPITAL_ACCOUNT) {
            mPresenter.setFilterData(list);
        } else
            mPresenter.setWithdrawalsFilterData(list);

        mPopup = new CapitalFilterPopup(this);
        mPopup.setTypeList(list);
        mPopup.setOnCapitalItemClickListener(new CapitalFilterPopup.OnCapitalItemClickListener() {
            @Override
            public void onCapitalItemClick(int groupPosition, int childPosition, HashMap<Integer, Integer> map,
                                           String conditionStr) {
                filterData(map);
            }
        });
    }

    /**
     * 设置筛选条件
     */
    private void filterData(HashMap<Integer, Integer> map) {
        // Map keys differ by mode: in capital mode 0 is the type, 1 the time and 2 the status; in
        // withdrawal mode 0 is the time and 1 the status.
        int filter;
        if (mActivityKind == CAPITAL_ACCOUNT) {
            filter = map.get(1);
            // Type indexes 0 to 2 pass through unchanged, and 3 to 8 shift to form codes 6 to 11,
            // so index 4 gives mForm 7. Any other index leaves mForm as it was.
            switch (map.get(0)) {
                case 0:
                    mForm = 0;
                    break;
                case 1:
                    mForm = 1;
                    break;
                case 2:
                    mForm = 2;
                    break;
                case 3:
                    mForm = 6;
                    break;
                case 4:
                    mForm = 7;
                    break;
                case 5:
                    mForm = 8;
                    break;
                case 6:
                    mForm = 9;
                    break;
                case 7:
                    mForm = 10;
                    break;
                case 8:
                    mForm = 11;
                    break;
            }
            // Status index 0 means the full "1,2,3,4" set; any other index is sent as its own
            // number, so 2 gives "2".
            if (map.get(2) == 0)
                mStatus = "1,2,3,4";
            else
                mStatus = "" + String.valueOf(map.get(2));
        } else {
            filter = map.get(0);
            int status = map.get(1);
            // In withdrawal mode status index 3 becomes "-1" and any other index is sent as is, so
            // 0 gives "0".
            mStatus = status == 3 ? "-1" : "" + status;
        }


        // Time choice 4 opens the range picker instead of refreshing, and the picker callback then
        // does the refresh. mForm and mStatus are already updated at this point.
        if (filter == 4) {
            showDataPicker();
            return;
        }

        setChoseTime(filter);
        refreshData();

    }

    /**
     * 选择日期
     */
    private void showDataPicker() {
        mDatePicker.show(getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Both times are cleared first, so choice 0 or any unlisted value leaves 0 for both. Choice 1
     * uses the current day's start and end stamps, and choice 2 the getBeforDay stamps. Choice 3
     * runs from the first day of this month to the end of today: the month start is formatted as
     * yyyy年MM月dd日 and turned back into a start stamp. Every stamp is a string parsed to int by
     * NumberUtils.stringToInt.
     */
    private void setChoseTime(int filter) {
        mStartTime = 0;
        mEndTime = 0;
        switch (filter) {
            case 1:
                mStartTime = NumberUtils.stringToInt(DataUtils.getStartOfNowDayStamp());
                mEndTime = NumberUtils.stringToInt(DataUtils.getEndOfNowDayStamp());
                break;
            case 2:
                mStartTime = NumberUtils.stringToInt(DataUtils.getBeforDayStartStamp());
                mEndTime = NumberUtils.stringToInt(DataUtils.getBeforDayEndStamp());
                break;
            case 3:
                mStartTime = NumberUtils.stringToInt(DataUtils.getStartDayStamp(
                        DataUtils.getFirstdayofThisMonth("yyyy年MM月dd日")));
                mEndTime = NumberUtils.stringToInt(DataUtils.getEndOfNowDayStamp());
                break;
        }
    }

    /**
     * 初始化recycler
     */
    private void initRecycler() {
        mRecycler.setLayoutManager(new WrapContentLinearLayoutManager(this));
        LRecyclerViewAdapter adapter;
        // A capital-mode click opens PayDetailActivity with the row's trade_no and the whole bean
        // as the "order" parcelable. It reads the row from mList by position rather than from the
        // data argument.
        if (mActivityKind == CAPITAL_ACCOUNT) {
            mList = new ArrayList<>();
            mAdapter = new TradeRecordAdapter(this, mList);
            adapter = new LRecyclerViewAdapter(mAdapter);
            mRecycler.setAdapter(adapter);
            mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    Intent intent = new Intent();
                    intent.setClass(CapitalAccountActivity.this, PayDetailActivity.class);
                    intent.putExtra("trade_no", mList.get(position).getTrade_no());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("order", mList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else {
            mWithdrawalsList = new ArrayList<>();
            mWithdrawalsAdapter = new WithdrawalsRecordAdapter(this, mWithdrawalsList);
            adapter = new LRecyclerViewAdapter(mWithdrawalsAdapter);
            mRecycler.setAdapter(adapter);
            mWithdrawalsAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    // A withdrawal click casts the clicked data to WithdrawalsRecordBean and
                    // passes only its id as "withdrawal_id" to WithdrawalsDetailActivity.
                    WithdrawalsRecordBean bean = (WithdrawalsRecordBean) data;
                    Intent intent = new Intent(CapitalAccountActivity.this, WithdrawalsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("withdrawal_id", bean.getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        mRecycler.setHasFixedSize(true);
        //设置刷新样式
        mRecycler.setRefreshProgressStyle(23);
        //设置头部加载颜色
        mRecycler.setHeaderViewColor(R.color.Orange, R.color.dark_gray, R.color.white_background);
        mRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the first page after a 200 ms delay and then ends
                // the refresh indicator with refreshComplete(15).
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                        mRecycler.refreshComplete(15);
                    }
                }, 200);
            }
        });

        mRecycler.setLoadingMoreProgressStyle(23);
        //设置底部加载颜色
        mRecycler.setFooterViewColor(R.color.Orange, R.color.dark_gray, R.color.white_background);
        //设置底部加载文字提示
        mRecycler.setFooterViewHint("加载中", "加载完毕", "网络错误");
        mRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more runs after 100 ms and uses the id of the last row as the paging
                // cursor. With an empty list no request is sent, but refreshComplete still runs so
                // the footer stops loading.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mActivityKind == CAPITAL_ACCOUNT) {
                            if (mList != null && mList.size() != 0) {
                                isLoadMore = true;
                                int lastId = mList.get(mList.size() - 1).getId();
                                mPresenter.getOrderFundsList(mForm, mStatus, mStartTime, mEndTime,
                                        lastId, isLoadMore);
                            }
                        } else {
                            if (mWithdrawalsList != null && mWithdrawalsList.size() != 0) {
                                isLoadMore = true;
                                int lastId = mWithdrawalsList.get(mWithdrawalsList.size() - 1).getId();
                                mPresenter.getShopWithdrawalsList(mStatus, mStartTime, mEndTime, lastId,
                                        isLoadMore);
                            }
                        }
                        mRecycler.refreshComplete(15);
                        // Reset after the presenter call so that later refreshes and filter
                        // changes send isLoadMore as false.
                        isLoadMore = false;

                    }
                }, 100);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
    }

    /**
     * The money figure and the withdrawal label both lead to goToWithdrawals; the filter row opens
     * the popup anchored to mLine.
     */
    @OnClick({R.id.tv_capitalAccount_withdrawals, R.id.tv_capitalAccount_money,
            R.id.ll_capitalAccount_filter, R.id.ll_capitalAccount_balance,
            R.id.ll_capitalAccount_back
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_capitalAccount_back:
                finishIsOpenHome();
                break;
            case R.id.ll_capitalAccount_filter:       // 设置查询条件
                mPopup.showPopupWindow(mLine, this);
                break;
            case R.id.tv_capitalAccount_withdrawals:      // 提现
            case R.id.tv_capitalAccount_money:
                goToWithdrawals();
                break;
            case R.id.ll_capitalAccount_balance:
                showBalanceTip();
                break;
        }
    }

    /**
     * 账户余额提示
     */
    private void showBalanceTip() {
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title("温馨提示")
                .content("账户余额收入分为收银、手机橱窗、拼团奖励、自建拼团、余额充值、集市商城，可用于" +
                        "支付蜗牛商城、特卖、采购商城、集市商城\n到账规则：收银、手机橱窗、余额充值当日到" +
                        "账余额里，次日可提现，拼团奖励、自建拼团即时到账余额，发货之后可提现，集市商" +
                        "城需买家确认收货后可提现")
                .positiveText("确定")
                .show();
    }

    /**
     * 提现
     */
    private void goToWithdrawals() {
        // Withdrawal-record mode has no withdraw action, so taps on the money or withdrawal text
        // do nothing there.
        if (mActivityKind == WITHDRAWALS_RECORD)
            return;

        // Only status 1 counts as a bound card. Status stays 0 until showBankCard delivers a
        // value, so a tap before the bank-card result arrives shows the bind prompt.
        if (mBankCardStatus != 1) {
            new RemindDialog(this, "绑定银行卡")
                    .setTitle("温馨提示")
                    .setMid("当前账户未绑定银行卡，是否前去绑定?")
                    .setCancelColor(R.color.blackText)
                    .setEntryColor(R.color.white_background)
                    .setTv_entry_dialog_text("立即前往")
                    .setTv_cancel_dialog_text("暂不绑定")
                    .setCallBack(this)
                    .showDialog();
        } else {
            // Passes the current withdrawable balance computed in showCapitalAccount, or 0 if no
            // summary has arrived yet.
            Intent intent = new Intent(this, WithdrawalsActivity.class);
            intent.putExtra("amount", mWithdrawalsAmount);
            startActivity(intent);
        }
    }

    /**
     * 显示用户账户信息
     */
    @Override
    public void showCapitalAccount(CapitalAccountBean bean) {
        // Each raw amount is divided by 100 and rounded to two places, so 12345 becomes 123.45.
        // Only the current amount is kept as the withdrawable sum.
        double current = NumberUtils.roundTwo(bean.getCurrent_funds() / 100.0);
        double waiting = NumberUtils.roundTwo(bean.getWaiting_funds() / 100.0);
        double applying = NumberUtils.roundTwo(bean.getApplying_funds() / 100.0);
        double applied = NumberUtils.roundTwo(bean.getApplied_funds() / 100.0);
        mWithdrawalsAmount = current;

        // Capital mode shows the current amount, while withdrawal mode shows applying plus applied
        // as the total withdrawn. The balance line always shows current plus waiting; for example,
        // 123.45 and 5.00 give 128.45.
        if (mActivityKind == CAPITAL_ACCOUNT)
            tvMoney.setText(NumberUtils.saveTwo(current));
        else
            tvMoney.setText(NumberUtils.saveTwo(applying + applied));
        tvBalance.setText(NumberUtils.saveTwo(current + waiting));
    }

    /**
     * 显示账户提现记录
     */
    @Override
    public void showWithdrawalsList(List<WithdrawalsRecordBean> list) {
        // Appends the page; a fresh query replaces the list only because refreshData clears it
        // before requesting.
        mWithdrawalsList.addAll(list);
        mWithdrawalsAdapter.notifyDataSetChanged();
    }

    /**
     * 显示账户交易明细/订单资金列表
     */
    @Override
    public void showOrderFundsList(List<OrderFundsBean> list) {
        // Appends the page to mList; the rows, and the positions the click handler reads, come
        // from this list.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 显示绑定银行卡的状态
     */
    @Override
    public void showBankCard(BankCardBean.DataBean data) {
        // A null result keeps the previous status, which is 0 unless set earlier.
        if (data != null)
            mBankCardStatus = data.getStatus();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Clears the visible rows before the request so the first page replaces the old list
        // rather than adding to it, then requests from id 0 with the current filter fields.
        if (mActivityKind == CAPITAL_ACCOUNT) {
            if (mList != null) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }
            mPresenter.getOrderFundsList(mForm, mStatus, mStartTime, mEndTime, 0, isLoadMore);
        } else {
            if (mWithdrawalsList != null) {
                mWithdrawalsList.clear();
                mWithdrawalsAdapter.notifyDataSetChanged();
            }
            mPresenter.getShopWithdrawalsList(mStatus, mStartTime, mEndTime, 0, isLoadMore);
        }
    }


    @Override
    public void entryCallBack(String text) {
        // The entry text matches the button label passed to the RemindDialog in goToWithdrawals,
        // and that match is what opens BankCardManageActivity; other texts do nothing.
        switch (text) {
            case "绑定银行卡":
                Intent intent = new Intent();
                intent.setClass(this, BankCardManageActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void cancelCallBack(String text) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same finishIsOpenHome path as the on-screen back row and
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
