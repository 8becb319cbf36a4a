/*
 * Shows a paged list of received payments from getSqbOrderList and lets the user bind one of them
 * to the amount passed in by the caller. init reads the scanCodeAmount extra, builds the list and
 * a two-tab filter popup, then loads page 1. Filter picks, pull-to-refresh and load-more all go
 * through getData, and showData merges each result into mList. Tapping a row stores its position
 * and opens a confirm dialog. entryCallBack then compares that row's amount with the passed amount
 * and, on a match, returns the row's client_sn to the starting activity and closes.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.SqbOrderBean;
import com.calritia.snailshop.bean.SqbOrderListBean;
import com.calritia.snailshop.bean.TabFilterBean;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.PayOnlyListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.FilterPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PayOnlyListActivity extends BaseNewActivity implements RemindDialog.RemindDialogCallBack {
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_badge)
    BGABadgeTextView titleRightBadge;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;
    private PayOnlyListAdapter mAdapter;
    private List<SqbOrderBean> mList;
    /**
     * True only while the last pager answer reported another page; load-more checks it before
     * sending a request.
     */
    private boolean isHaveMoreData = false;
    /**
     * Page the next getData request asks for; a refresh resets it to 1, and showData advances it
     * only when more pages remain.
     */
    private int mCurrentPage = 1;
    /**
     * mStatus and mOutId are sent unchanged with every request; no code here changes them.
     */
    private int mStatus = 1;
    /**
     * Receipt-type filter sent with each request. A pick in the second popup tab sets it to the
     * picked index minus one, so -1 means the first entry.
     */
    private int mOutKind = -1;
    private int mOutId = 0;
    private FilterPopup mFilterPopup;
    /**
     * Payment-way filter sent with each request; it stays 0 until a first-tab pick sets it to -1,
     * 1 or 2.
     */
    private int mPayWay;
    /**
     * Amount from the scanCodeAmount extra (0 when absent) that a chosen row must equal to be
     * bound.
     */
    private double mPrice;
    /**
     * Row tapped last; entryCallBack reads it after the dialog confirms, because the dialog
     * callback only receives the tag.
     */
    private int mCurrentPosition;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_only_list;
    }

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        // Both extras default to 0 when the caller did not set them.
        mPrice = getIntent().getDoubleExtra("scanCodeAmount", 0);
        payFor = getIntent().getIntExtra("payFor", 0);
        // Views and the adapter must exist before initEvent attaches listeners to them and before
        // the first getData result reaches showData.
        initView();
        initEvent();
        getData(true);
    }

    private void initView() {
        titleName.setText("已收款");
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImg.setImageResource(R.drawable.shaixuan);
        rvSimple.setLayoutManager(new LinearLayoutManager(this));
        // mList is handed to the adapter and later changed in place, so showData only needs
        // notifyDataSetChanged to redraw.
        mList = new ArrayList<>();
        mAdapter = new PayOnlyListAdapter(mList);
        mAdapter.bindToRecyclerView(rvSimple);
        mAdapter.openLoadAnimation();
        // The adapter shows this layout whenever mList is empty, including after showData clears
        // it.
        mAdapter.setEmptyView(R.layout.empty_view);

        // onItemClick switches on tab position and entry index, and these line up with the order
        // of the tabs and filter lists built below.
        mFilterPopup = new FilterPopup(this);
        TabFilterBean.TabBean tabBean = new TabFilterBean.TabBean();
        tabBean.setName("支付方式");
        tabBean.setType(1);
        tabBean.setSingleFilters(Arrays.asList("全部", "微信", "支付宝"));

        TabFilterBean.TabBean typeTabBean = new TabFilterBean.TabBean();
        typeTabBean.setName("收款类型");
        typeTabBean.setType(1);
        typeTabBean.setSingleFilters(Arrays.asList("全部", "快捷", "充值", "收银", "小程序收款", "小程序拼团", "寄养押金"));

        TabFilterBean tabFilterBean = new TabFilterBean();
        tabFilterBean.setTabs(Arrays.asList(tabBean, typeTabBean));
        mFilterPopup.setData(tabFilterBean)
                .setOnItemClickListener(new FilterPopup.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index, String filterName, int tabPosition) {
                        // Tab 0 sets mPayWay: index 0 becomes -1, and indexes 1 and 2 pass
                        // through. Tab 1 sets mOutKind to the index minus one, so index 3 gives 2.
                        // Any other value leaves both filters as they were.
                        switch (tabPosition) {
                            case 0:
                                switch (index) {
                                    case 0:
                                        mPayWay = -1;
                                        break;
                                    case 1:
                                    case 2:
                                        mPayWay = index;
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case 1:
                                switch (index) {
                                    case 0:
                                        mOutKind = -1;
                                        break;
                                    case 1:
                                        mOutKind = 0;
                                        break;
                                    case 2:
                                        mOutKind = 1;
                                        break;
                                    case 3:
                                        mOutKind = 2;
                                        break;
                                    case 4:
                                        mOutKind = 3;
                                        break;
                                    case 5:
                                        mOutKind = 4;
                                        break;
                                    case 6:
                                        mOutKind = 5;
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                        // Every pick reloads from page 1 with both current filters, even a pick
                        // that changed neither.
                        getData(true);
                    }

                    @Override
                    public void onDismiss() {

                    }

                    // Time ranges from the popup are not used; getData always sends 0 for both
                    // times.
                    @Override
                    public void onConfirm(long startTime, long endTime) {

                    }
                });
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentPosition = position;
                // The tag given here is the one entryCallBack must match before it acts.
                new RemindDialog(PayOnlyListActivity.this, "绑定订单")
                        .setTitle("温馨提示")
                        .setMid("是否绑定当前订单?")
                        .setCancelColor(R.color.blackText)
                        .setEntryColor(R.color.white_background)
                        .setTv_entry_dialog_text("确认绑定")
                        .setTv_cancel_dialog_text("取消")
                        .setCallBack(PayOnlyListActivity.this)
                        .showDialog();
            }
        });
        srlSimple.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When no more pages exist, the footer switches to its no-more-data state and no
                // request is sent; showData's resetNoMoreData turns it back once a later load
                // reports more pages.
                if (isHaveMoreData) {
                    getData(false);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(true);
            }
        });
    }

    /**
     * Requests one page of 15 orders filtered by mStatus, mOutKind, mOutId and mPayWay; the other
     * filters and both times are sent as 0. isFresh resets to page 1, so showData replaces the
     * rows instead of appending them.
     */
    private void getData(boolean isFresh) {
        if (isFresh) {
            mCurrentPage = 1;
        }
        NetApi.getInstance().moduleOne().getSqbOrderList(mStatus, mOutKind, 15, mCurrentPage, mOutId, mPayWay, 0, 0, 0L, 0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after success, error or disposal, so the indicator of whichever
                        // gesture started the request is stopped. Stopping the idle one as well
                        // lets both gestures share one path.
                        srlSimple.finishLoadMore();
                        srlSimple.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<SqbOrderListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SqbOrderListBean> sqbOrderListBeanBaseEntity) {
                        super.onNextWithCatchError(sqbOrderListBeanBaseEntity);
                        // A failed response only shows its message and leaves the list as it was.
                        // A successful one with null data changes nothing.
                        if (sqbOrderListBeanBaseEntity.isSuccess()) {
                            if (sqbOrderListBeanBaseEntity.data != null) {
                                showData(sqbOrderListBeanBaseEntity.data.getList(), sqbOrderListBeanBaseEntity.data.getPager());
                            }
                        } else {
                            showMsg(sqbOrderListBeanBaseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Null list or pager empties the list and keeps isHaveMoreData as it was. On page 1, earlier
     * rows are cleared first; later pages are appended. For example, a first load that reports
     * more pages moves mCurrentPage to 2, so the next load-more asks for page 2 and appends it.
     */
    private void showData(List<SqbOrderBean> list, Pager pager) {
        if (list == null || pager == null) {
            mList.clear();
        } else {
            isHaveMoreData = pager.isHaveMorePage();
            if (mCurrentPage == 1 && !mList.isEmpty()) {
                mList.clear();
            }
            if (isHaveMoreData) {
                mCurrentPage++;
                // Clears the no-more-data state set by an earlier finishLoadMoreWithNoMoreData, so
                // load-more works again.
                srlSimple.resetNoMoreData();
            }
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left, R.id.title_right_img, R.id.ll_pay_only_list_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_img:
                // Opens the filter popup directly under the title bar.
                mFilterPopup.showAsDropDown(rlTitle);
                break;
            case R.id.ll_pay_only_list_help:
                ActivityJump.toActivity(this, PayOnlyListHelpActivity.class);
                break;
            default:
                break;
        }
    }

    private int payFor;
    /**
     * 确认绑定
     */
    @Override
    public void entryCallBack(String tag) {
        // Only the bind dialog created in initEvent carries this tag.
        if ("绑定订单".equals(tag)) {
            if (mList.isEmpty()) return;
            double priceFormat = 0;
            // total_amount is divided by 100 before the comparison, so "1250" becomes 12.5. An
            // empty amount counts as 0.
            if (!TextUtils.isEmpty(mList.get(mCurrentPosition).getTotal_amount())) {
                priceFormat = Double.parseDouble(mList.get(mCurrentPosition).getTotal_amount()) / 100;
            }
            // Binds only when the row amount exactly equals the scanCodeAmount extra, for example
            // 12.5 and 12.5.
            if (mPrice == priceFormat) {
                showMsg("绑定成功，重新生成订单");
                // Returns success 1, and the row's client_sn as trade_no, to the starting
                // activity.
                Intent intent = new Intent();
                intent.putExtra("success", 1);
                intent.putExtra("trade_no", mList.get(mCurrentPosition).getClient_sn());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                showMsg("收款金额与订单金额不一致，请重新下单");
            }
        }
    }

    @Override
    public void cancelCallBack(String tag) {

    }
}
