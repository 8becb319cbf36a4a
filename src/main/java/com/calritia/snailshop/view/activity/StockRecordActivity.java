/*
 * Loads and shows stock in/out records as a paged list with summary totals, either for one product
 * (nonzero "productId" extra) or across products with a search bar, optionally narrowed by a JSON
 * filter in the "url" extra. init runs setup in a fixed order so the parsed extras exist before
 * the date range, adapter and listeners read them, then loads page 1. Every filter change (date
 * range, type popup, search text, scanned code) sets mCurrentPage to 1 and calls getStockNum for
 * the totals and getStockLog for the list. Load-more calls only getStockLog, using the page that
 * showStockLog advanced.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ScanCodeActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.StockLogBean;
import com.calritia.snailshop.bean.StockNumBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.ActivityStockRecord2Binding;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.view.adapter.StockRecordAdapter;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.link.base.AppActivity;
import com.snail.link.base.NullViewModel;
import com.snail.shop.bean.ReportStockRecordParams;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;
import com.snail.shop.common.custom.pop.StockRecordFilterPop;
import com.snail.shop.common.util.UserHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockRecordActivity extends AppActivity<NullViewModel, ActivityStockRecord2Binding> {
    private int mProductId; //商品id
    private boolean mIsSingle; //是否是单品 true 表示单品
    /**
     * Parsed from the "url" extra; stays null when absent or when parsing throws. When set, its
     * start and end times seed the range and its types list goes into every request.
     */
    private ReportStockRecordParams mParams;
    private List<StockLogBean.ListBean> mStockRecords;
    private StockRecordAdapter mAdapter;
    /**
     * Page to request next; reset to 1 on each filter change and advanced only by showStockLog
     * when the server reports more pages.
     */
    private int mCurrentPage = 1;
    private RangeTimePickerDialog mDataPicker;
    /**
     * Range bounds in seconds; a start of 0 is shown as "全部 时间" instead of dates.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * -1 means no specific type, in which case the title label decides the isIn direction sent to
     * the server.
     */
    private int mType = -1; //全部类型
    private StockRecordFilterPop mTypePopup;
    private String mKeywords;


    @Override
    protected void init(Bundle savedInstanceState) {
        // initView must run first because it sets mParams, which initDataPicker reads;
        // initRecycler must precede initEvent, which attaches a click listener to mAdapter.
        initView();
        initDataPicker();
        initRecycler();
        initPopup();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.includeTitle.titleName.setText("出入库记录");
        mBinding.includeTitle.titleRight.setText("全部类型");
        mBinding.includeTitle.titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        mBinding.edStockRecordSearch.setHint("搜索商品名称/条码/供应商");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mProductId = bundle.getInt("productId", 0);
            String url = bundle.getString("url");
            if (!TextUtils.isEmpty(url)) {
                try {
                    Gson gson = GsonFactory.getSingletonGson();
                    gson.serializeNulls();
                    mParams = gson.fromJson(url, ReportStockRecordParams.class);
                    // A filter that carries its own types list hides the type button so the popup
                    // cannot change the query.
                    if(ArrayUtil.isNotNullAndEmpty(mParams.getTypes())){
                        mBinding.includeTitle.titleRight.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A missing or 0 productId means the multi-product view, which shows the search bar; it
        // also picks item type 2 in showStockLog.
        mIsSingle = mProductId != 0;
        if (!mIsSingle) {
            mBinding.llStockRecordSearch.setVisibility(View.VISIBLE);
        }

    }

    private void initDataPicker() {
        if (mParams != null) {
            mStartTime = mParams.getStartTime();
            mEndTime = mParams.getEndTime();
        } else {
            // The start Date's milliseconds are divided by 1000 into seconds, while the end stamp
            // is stored unconverted.
            mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
            mEndTime = DataUtils.getNowDayEndStamp();
        }
        // A start of 0 can come from mParams carrying no start time and is shown as an open range.
        if (mStartTime == 0) {
            mBinding.tvStockRecordStartTime.setText("全部");
            mBinding.tvStockRecordEndTime.setText("时间");
        } else {
            mBinding.tvStockRecordStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mStartTime));
            mBinding.tvStockRecordEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mEndTime));
        }
        mDataPicker = RangeTimePickerDialog.newInstance();
        // The picker returns milliseconds; each bound is divided by 1000, passed through the
        // DataUtils day helpers and converted back to seconds. If start ends up after end, a
        // message is shown and the stored range and labels are left unchanged.
        mDataPicker.addCallback((startMillis, endMillis) -> {
            long startTime = DataUtils.getCustomizeDayMorning(0, startMillis / 1000).getTime() / 1000;
            long endTime = DataUtils.getCustomizeDayNight(0, endMillis / 1000).getTime() / 1000;
            if (startTime > endTime) {
                showMessage("开始时间不能大于结束时间");
                return;
            }
            mStartTime = startTime;
            mEndTime = endTime;
            mBinding.tvStockRecordStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mStartTime));
            mBinding.tvStockRecordEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mEndTime));
            // Page 1 makes showStockLog replace the list instead of appending to it.
            mCurrentPage = 1;
            getStockNum();
            getStockLog();
        });
    }

    private void initRecycler() {
        mStockRecords = new ArrayList<>();
        mAdapter = new StockRecordAdapter(mStockRecords);
        mBinding.rvStockRecordList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvStockRecordList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(getResources().getColor(R.color.dark_gray))
                        .sizeResId(R.dimen.view_height)
                        .marginResId(R.dimen.margin_Twenty, R.dimen.margin_Twenty)
                        .showLastDivider()
                        .build());
        mAdapter.bindToRecyclerView(mBinding.rvStockRecordList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initPopup() {
        mTypePopup = new StockRecordFilterPop(this);
        // The popup returns the chosen label; a null choice is ignored. The label is written to
        // the title before mapping it to a numeric type, because getStockNum and getStockLog read
        // the title when mType is -1.
        mTypePopup.addCallback(type -> {
            if (type == null) return;
            mBinding.includeTitle.titleRight.setText(type);
            mType = mTypePopup.getType(type);
            mCurrentPage = 1;
            getStockNum();
            getStockLog();
        });
    }

    private void initEvent() {
        mBinding.setOnClick(this);
        mBinding.includeTitle.titleLeft.setOnClickListener(this);
        mBinding.includeTitle.titleRight.setOnClickListener(this);
        // Pull-to-refresh restarts the list at page 1 but does not refetch the totals; load-more
        // relies on mCurrentPage already pointing at the next page.
        mBinding.srlStockRecordRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getStockLog();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getStockLog();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> toStockDetail(position));

        // Each searchInput call stores the keywords and restarts both queries at page 1.
        mBinding.edStockRecordSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String keywords) {
                mKeywords = keywords;
                mCurrentPage = 1;
                getStockNum();
                getStockLog();
            }
        });
    }

    private void initData() {
        switchInOrOut();
    }

    /**
     * Resets to all types and loads the totals and page 1 of the list.
     */
    private void switchInOrOut() {
        mType = -1;
        mCurrentPage = 1;
        getStockNum();
        getStockLog();
    }

    /**
     * Opens a screen chosen by the record's type code: 0, 1 and 4 to 7 open StockDetailActivity by
     * stock id; 2 opens the member order; 3 opens the inventory result; 8 and 9 open a Flutter
     * expense page unless the spending was deleted; 10 and 11 only show a message.
     */
    private void toStockDetail(int position) {
        StockLogBean.ListBean listBean = mStockRecords.get(position);
        if (listBean == null) return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (listBean.getType()) {
            case 0:
            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
                intent.setClass(StockRecordActivity.this, StockDetailActivity.class);
                bundle.putInt("stock_id", listBean.getId());
                intent.putExtras(bundle);
                break;
            case 2:
                // Returns early because start() opens the screen itself, skipping the
                // startActivity call below.
                MemberOrderNewActivity.start(this, false, listBean.getOrder_id() + "");
                return;
            case 3://盘点：跳转总账单页面
                intent.setClass(StockRecordActivity.this, InventoryCompleteActivity.class);
                intent.putExtra("activityKind", 2);
                intent.putExtra("inventoryName", "——");
                intent.putExtra("inventoryMark", "——");
                intent.putExtra("inventoryId", listBean.getOrder_id());
                intent.putExtra("userId", "——");
                break;
            case 8:
            case 9:
                // A spending_deleted flag of 1 shows a message instead of opening the expense
                // detail.
                if (listBean.getSpending_deleted() == 1) {
                    showMessage("支出已被删除，库存已退回");
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", String.valueOf(listBean.getOut_id()));
                    ActivityJump.toFlutterActivity("expend_detail", params, -1);
                }
                return;
            case 10:
            case 11:
                showMessage("支出已被删除，库存已退回");
                return;
        }
        startActivity(intent);
    }

    private void getStockNum() {
        // isIn stays -1 (both directions) unless mType is -1 and the title reads "全部出库", giving 1,
        // or "全部入库", giving 0.
        int isIn = -1;
        if (mType == -1) {
            if ("全部出库".contentEquals(mBinding.includeTitle.titleRight.getText())) {
                isIn = 1;
            }
            if ("全部入库".contentEquals(mBinding.includeTitle.titleRight.getText())) {
                isIn = 0;
            }
        }
        // The totals request always asks for page 1 and passes mParams' types, or null when there
        // is no filter.
        NetApi.getInstance().getProductStockSum(UserHelper.INSTANCE.getShopId(), mProductId, mType, mKeywords, mStartTime, mEndTime, 0, isIn, 1, mParams == null ? null : mParams.getTypes())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<StockNumBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<StockNumBean> response) {
                        super.onNextWithCatchError(response);
                        // A nonzero response code leaves the previous totals on screen.
                        if (response.getCode() != 0) return;
                        // Each of the four figures goes through NumberUtil.trim0 before being
                        // formatted into the summary line.
                        mBinding.tvStockRecordTip.setText(String.format("入库数量：%s，入库总成本：%s，出库数量：%s，出库总成本：%s",
                                NumberUtil.trim0(response.getData().getIn()),
                                NumberUtil.trim0(response.getData().getIn_price()),
                                NumberUtil.trim0(response.getData().getOut()),
                                NumberUtil.trim0(response.getData().getOut_price())));
                        mBinding.tvStockRecordTotalStock.setText(NumberUtil.trim0(response.getData().getCurrent()));
                        mBinding.tvStockRecordTotalUnshipped.setText(NumberUtil.trim0(response.getData().getUndelivered_quantity()));
                    }
                });
    }

    private void getStockLog() {
        int isIn = -1;
        if (mType == -1) {
            if ("全部出库".contentEquals(mBinding.includeTitle.titleRight.getText())) {
                isIn = 1;
            }
            if ("全部入库".contentEquals(mBinding.includeTitle.titleRight.getText())) {
                isIn = 0;
            }
        }
        // Sends the same arguments as getStockNum except that the page is mCurrentPage.
        NetApi.getInstance().getProductStockLog(UserHelper.INSTANCE.getShopId(), mProductId, mType, mKeywords, mStartTime, mEndTime, 0, isIn, mCurrentPage, mParams == null ? null : mParams.getTypes())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<StockLogBean>>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mBinding.srlStockRecordRefresh.finishLoadMore();
                        mBinding.srlStockRecordRefresh.finishRefresh();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<StockLogBean> response) {
                        super.onNextWithCatchError(response);
                        if (response.getCode() != 0) return;
                        showStockLog(response.getData().getList(), response.getData().getPager());
                    }
                });

    }


    /**
     * Page 1 clears the list first. For example, a page-1 response with current page 1 of 3
     * replaces the list and sets mCurrentPage to 2, while current page 3 of 3 appends and marks no
     * more data.
     */
    private void showStockLog(List<StockLogBean.ListBean> data, StockLogBean.PagerBean pager) {
        if (mCurrentPage == 1) {
            mStockRecords.clear();
            mAdapter.notifyDataSetChanged();
        }
        // An empty page returns before the no-more-data state is updated; on page 1 the list is
        // left empty so the empty view shows.
        if (ArrayUtil.isNullOrEmpty(data)) return;
        for (StockLogBean.ListBean bean : data) {
            // Item type 1 is used for the single-product view and 2 for the multi-product view.
            bean.setItemType(mIsSingle ? 1 : 2);
            mStockRecords.add(bean);
        }

        if (pager.getCurrentPage() >= pager.getPageCount()) {
            mBinding.srlStockRecordRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mBinding.srlStockRecordRefresh.resetNoMoreData();
            // The next page is derived from the server's current page, not from the local counter.
            mCurrentPage = pager.getCurrentPage() + 1;
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.includeTitle.titleLeft) {
            finish();
        } else if (v == mBinding.includeTitle.titleRight) {
            mTypePopup.showPopwindow(mBinding.vFilterLine);
        } else if (v == mBinding.llStockRecordScan) {
            Intent intent = new Intent(this, ScanCodeActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            // Request code 1501 is matched in onActivityResult to read the scanned code.
            startActivityForResult(intent, 1501);
        } else if (v == mBinding.clStockRecordDate) {
            mDataPicker.show(getSupportFragmentManager(), "stock");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored.
        if (data == null) return;
        if (requestCode == 1501) {
            String code = data.getStringExtra("code");
            if (!TextUtils.isEmpty(code)) {
                // A non-empty scanned code fills the search box, becomes the keywords, and reloads
                // both queries from page 1.
                mBinding.edStockRecordSearch.setText(code);
                mKeywords = code;
                mCurrentPage = 1;
                getStockNum();
                getStockLog();
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_stock_record2;
    }

    @Override
    protected void createViewModel() {

    }
}
