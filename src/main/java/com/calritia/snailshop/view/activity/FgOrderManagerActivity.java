/*
 * Shows a paged, filterable list of orders and opens an order's detail screen, either from a
 * tapped row or from a scanned code. Filters (keyword, date range, status, group pin id and the
 * isSelf flag) live in fields, and every filter change goes through refreshOrders, which resets to
 * page 1, clears the list and calls getOrders. Responses reach showOrders on the main thread, and
 * a request counter drops replies to superseded queries. A second request fills the group popup,
 * and an EventBus event triggers the same refresh from outside the screen.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FgManagerOrderListBean;
import com.calritia.snailshop.bean.FgNameBean;
import com.calritia.snailshop.customview.SingleFilterPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.FgOrderManagerAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FgOrderManagerActivity extends BaseNewActivity {


    @BindView(R.id.ed_fg_order_manager_search)
    EditText edFgOrderManagerSearch;
    @BindView(R.id.tv_fg_order_manager_begin_time)
    TextView tvFgOrderManagerBeginTime;
    @BindView(R.id.tv_fg_order_manager_end_time)
    TextView tvFgOrderManagerEndTime;
    @BindView(R.id.tv_fg_order_manager_status)
    TextView tvFgOrderManagerStatus;
    @BindView(R.id.tv_fg_order_manager_act)
    TextView tvFgOrderManagerAct;
    @BindView(R.id.cl_fg_order_manager_filter)
    ConstraintLayout clFgOrderManagerFilter;
    @BindView(R.id.rv_fg_order_manager_orders)
    RecyclerView rvFgOrderManagerOrders;
    @BindView(R.id.srl_fg_order_manager_refresh)
    SmartRefreshLayout srlFgOrderManagerRefresh;
    /**
     * Read once from the "isSelf" extra, defaulting to false. Both requests send it as 0 when true
     * and as 1 otherwise.
     */
    private boolean mIsSelf;
    private SingleFilterPopup mStatusPopup, mActPopup;
    private RangeTimePickerDialog mTimePicker;
    private long mBeginTime, mEndTime;//秒
    /**
     * Stays 0 until a group is picked. It is then set from mFgNames at the picked popup position,
     * and picking index 0 sets it back to 0.
     */
    private int mPinId;
    private String mKeywords;
    /**
     * Matched in onActivityResult so that only the scanner's result is handled.
     */
    private final int REQUEST_QR_CODE = 1;
    /**
     * Index 0 is always a placeholder with pin id 0. Each popup position therefore indexes this
     * list directly, both before and after the server's groups are added.
     */
    private List<FgNameBean> mFgNames;
    private List<FgManagerOrderListBean.ListBean> mOrders;
    private FgOrderManagerAdapter mAdapter;
    /**
     * The next page to request. It only advances when a response's pager reports more pages, so a
     * failed load-more retries the same page.
     */
    private int mPage = 1;
    /**
     * Server status code sent with each order request. The default of 100 is the same value
     * changeStatus sends for popup position 0.
     */
    private int mStatus = 100;
    /**
     * Bumped on every refresh. getOrders captures it so that a reply to an older query can be
     * recognised and ignored.
     */
    private int mOrderRequestId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fg_order_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order of these calls matters: initRecycler creates mAdapter before initEvent
        // attaches its click listener, and initPicker sets the default dates before initDate sends
        // the first request.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initPicker();
        initEvent();
        initDate();
    }

    private void initView() {
        mIsSelf = getIntent().getBooleanExtra("isSelf", false);
        // Registered here and unregistered in onDestroy, so the FgOrderRefresh subscriber only
        // runs while the activity exists.
        EventBus.getDefault().register(this);
    }

    private void initRecycler() {
        mOrders = new ArrayList<>();
        mAdapter = new FgOrderManagerAdapter(mOrders);
        rvFgOrderManagerOrders.setLayoutManager(new LinearLayoutManager(this));
        rvFgOrderManagerOrders.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#F2F2F2"))
                .sizeResId(R.dimen.margin_Ten)
                .build());
        mAdapter.bindToRecyclerView(rvFgOrderManagerOrders);
        // The adapter shows this layout whenever mOrders is empty, including during the moment
        // after refreshOrders clears the list.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initPicker() {
        mTimePicker = RangeTimePickerDialog.newInstance();
        mTimePicker.addCallback((startTime, endTime) -> {
            // The picker's values are divided by 1000 before the day-start and day-end helpers are
            // called, and their Date results are turned into seconds. A one-day pick therefore
            // spans that whole day.
            long begin = DataUtils.getCustomizeDayMorning(0, startTime / 1000).getTime() / 1000;
            long end = DataUtils.getCustomizeDayNight(0, endTime / 1000).getTime() / 1000;
            // A reversed range is rejected with a message, and the previous range stays in force
            // without a refresh.
            if (begin > end) {
                showMsg("开始时间不能大于结束时间");
                return;
            }
            mBeginTime = begin;
            mEndTime = end;
            tvFgOrderManagerBeginTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mBeginTime));
            tvFgOrderManagerEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mEndTime));
            refreshOrders();
        });
        // The default range is built from DataUtils.getTimesMonthmorning and DataUtils.getEndTime,
        // in seconds. It is shown in both labels before the first request.
        mBeginTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
        mEndTime = DataUtils.getEndTime().getTime() / 1000;
        tvFgOrderManagerBeginTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mBeginTime));
        tvFgOrderManagerEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mEndTime));

        mStatusPopup = new SingleFilterPopup(this);
        // The eight labels line up by position with the codes assigned in changeStatus. Adding or
        // reordering an entry means changing both places.
        mStatusPopup.setData(Arrays.asList("全部", "拼团失败", "已取消", "支付失败", "拼团中", "待发货", "配送中", "已完成"));
        mStatusPopup.setOnItemClickListener(new SingleFilterPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String name) {
                changeStatus(position, name);
            }

            @Override
            public void onDismiss() {

            }
        });

        mFgNames = new ArrayList<>();
        // Seeded with only the placeholder, so the popup works before getGroupList returns.
        mFgNames.add(new FgNameBean(0, "全部"));
        mActPopup = new SingleFilterPopup(this);
        mActPopup.setData(Collections.singletonList("全部")).setOnItemClickListener(new SingleFilterPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String name) {
                // The chosen name is wrapped in parentheses and passed to
                // DefaultUtil.getMaxLengthText with a limit of 6 before it is shown.
                tvFgOrderManagerAct.setText(DefaultUtil.getMaxLengthText(String.format("(%s)", name), 6));
                mPinId = mFgNames.get(position).getPin_id();
                refreshOrders();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void initEvent() {
        // Load-more only runs on an explicit pull-up, and not while the list is shorter than the
        // screen.
        srlFgOrderManagerRefresh.setEnableAutoLoadMore(false);
        srlFgOrderManagerRefresh.setEnableLoadMoreWhenContentNotFull(false);
        srlFgOrderManagerRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A load-more keeps mPage and the current request id, so it appends the next page
                // under the same filters.
                getOrders();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshOrders();
            }
        });
        edFgOrderManagerSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String searchInfo) {
                super.searchInput(searchInfo);
                // Each search text delivered by CustomTextWatcher replaces the keyword filter and
                // restarts from page 1.
                mKeywords = searchInfo;
                refreshOrders();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toOrderDetail(position);
            }
        });
    }

    private void initDate() {
        getOrders();
        getGroupList();
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.group_fg_order_manager_dete, R.id.group_fg_order_manager_status, R.id.group_fg_order_manager_act})
    public void onViewClicked(View view) {
        // The keyboard is closed before any of the five targets acts, so it does not cover a popup
        // or the picker.
        KeyBoardUtils.closeKeybord(edFgOrderManagerSearch, this);
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                scanCode();
                break;
            case R.id.group_fg_order_manager_dete:
                mTimePicker.show(getSupportFragmentManager(), "time");
                break;
            case R.id.group_fg_order_manager_status:
                mStatusPopup.showAsDropDown(clFgOrderManagerFilter);
                break;
            case R.id.group_fg_order_manager_act:
                mActPopup.showAsDropDown(clFgOrderManagerFilter);
                break;
        }
    }

    /**
     * Runs on the main thread when another screen posts FgOrderRefresh, and reloads from page 1
     * with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrders(EventTags.FgOrderRefresh event) {
        refreshOrders();
    }

    /**
     * 改变状态
     */
    private void changeStatus(int position, String name) {
        // Maps the popup position to the server's status code. For example, position 4 sends 0 and
        // position 1 sends -4. A position outside 0..7 leaves mStatus unchanged but still
        // refreshes.
        switch (position) {
            case 0:
                mStatus = 100;
                break;
            case 1:
                mStatus = -4;
                break;
            case 2:
                mStatus = -2;
                break;
            case 3:
                mStatus = -1;
                break;
            case 4:
                mStatus = 0;
                break;
            case 5:
                mStatus = 1;
                break;
            case 6:
                mStatus = 2;
                break;
            case 7:
                mStatus = 3;
                break;
        }
        refreshOrders();
        tvFgOrderManagerStatus.setText(String.format("(%s)", name));
    }

    /**
     * 重新刷新订单
     */
    private void refreshOrders() {
        // The page is reset and the request id bumped before fetching. An in-flight reply, for
        // example one for id 3 when the id is now 4, then fails the check in getOrders and cannot
        // mix old rows into the new list.
        mPage = 1;
        mOrderRequestId++;
        mOrders.clear();
        // The list is cleared at once so stale rows vanish while the new request is pending.
        mAdapter.notifyDataSetChanged();
        getOrders();
    }

    /**
     * 获取订单
     */
    private void getOrders() {
        // Captured in the closure so that the reply can later be compared with the latest refresh
        // id.
        final int requestId = mOrderRequestId;
        NetApi.getInstance().getFgManagerOrderList(mPinId, mStatus, mBeginTime, mEndTime, mKeywords, mIsSelf ? 0 : 1, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlFgOrderManagerRefresh.finishLoadMore();
                        srlFgOrderManagerRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(FgOrderManagerActivity.this))
                .subscribe(new BaseSubscriber<BaseEntity<FgManagerOrderListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<FgManagerOrderListBean> bean) {
                        super.onNextWithCatchError(bean);
                        // A reply is applied only if no refresh started after it was sent, and
                        // only if it is not an error and has data.
                        if (requestId == mOrderRequestId && !bean.isError() && bean.getData() != null) {
                            showOrders(bean.getData().getList(), bean.getData().getPager());
                        }
                    }
                });
    }

    /**
     * 展示订单列表
     */
    private void showOrders(List<FgManagerOrderListBean.ListBean> list, FgManagerOrderListBean.PagerBean pager) {
        // A first-page reply replaces the list, and any later page is appended.
        if (mPage == 1) {
            mOrders.clear();
        }
        if (list != null) {
            mOrders.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        // The next page is derived from the pager. For example, current page 2 of 5 sets mPage to
        // 3 and re-enables load-more, while page 5 of 5 marks the end so that no further pull
        // requests more.
        if (pager != null && pager.getCurrentPage() < pager.getPageCount()) {
            mPage = pager.getCurrentPage() + 1;
            srlFgOrderManagerRefresh.resetNoMoreData();
        } else {
            srlFgOrderManagerRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 拉取小组
     */
    private void getGroupList() {
        NetApi.getInstance().getFgNameList(mIsSelf ? 0 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<FgNameBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<FgNameBean>> bean) {
                        super.onNextWithCatchError(bean);
                        if (!bean.isError() && bean.getData() != null) {
                            initFgData(bean.getData());
                        }
                    }
                });
    }

    /**
     * 拉取小组成功展示数据
     */
    private void initFgData(List<FgNameBean> names) {
        // A null list leaves the popup with its current entries.
        if (names == null) {
            return;
        }
        // The list is rebuilt with the placeholder first, so popup position p still maps to
        // mFgNames.get(p).
        mFgNames.clear();
        mFgNames.add(new FgNameBean(0, "全部"));
        if (names != null) {
            mFgNames.addAll(names);
        }
        List<String> data = new ArrayList<>();
        for (FgNameBean name : mFgNames) {
            data.add(name.getTitle());
        }
        // The popup labels are the group titles, in the same order as mFgNames.
        mActPopup.setData(data);
    }

    /**
     * 去订单详情
     */
    private void toOrderDetail(int position) {
        Intent intent = new Intent(this, FgOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        // Sends both the whole order as a Parcelable and its id under "order_id" to the detail
        // screen.
        bundle.putParcelable("order", mOrders.get(position));
        bundle.putInt("order_id", mOrders.get(position).getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 二维码
     */
    private void scanCode() {
        // Asks for the camera permission, with SnailPermissionInterceptor given a title and a
        // reason text, and only opens the scanner from the grant callback.
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .interceptor(new SnailPermissionInterceptor("相机权限", "用于扫码确认商品信息，会员信息，识别二维码"))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The scanner opens only when every requested permission was granted.
                        // Otherwise a message is shown.
                        if (all) {
                            toScan();
                        } else {
                            showMsg("需要打开相机的权限");
                        }
                    }

                });
    }

    /**
     * 扫码
     */
    private void toScan() {
        Intent intent = new Intent(this, ScanQRCodeActivity.class);
        intent.putExtra("hideInput", true);
        startActivityForResult(intent, REQUEST_QR_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or any other non-OK result is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_QR_CODE:
                // The scanned text is passed on as a code rather than as an order id.
                toOrderDetail(data.getStringExtra("code"));
                break;
        }
    }

    /**
     * 去订单详情
     */
    private void toOrderDetail(String id) {
        // Null or empty scan text opens nothing.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent(this, FgOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen gets the scanned value under "code" instead of the "order" and
        // "order_id" extras used for a tapped row.
        bundle.putString("code", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
