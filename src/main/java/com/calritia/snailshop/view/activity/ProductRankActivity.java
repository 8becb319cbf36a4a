/*
 * Lists the current shop's products ranked by sales for one month, starting from the month and
 * product passed in the "month" extra. The month is kept as a seconds timestamp in mSelectedMonth.
 * A year-month picker replaces it and refetches the ranking, which then refills the list shared
 * with the adapter. The incoming product is marked in the adapter, and tapping it does nothing.
 * Tapping any other row opens ProductAnalysisActivity for that product. initView must run first
 * because the picker and the list both read mMonthData.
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
import com.calritia.snailshop.bean.ProductAnalysisBean;
import com.calritia.snailshop.bean.ProductRankBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ProductRankAdapter;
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

public class ProductRankActivity extends BaseNewActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_subtitle)
    TextView titleSubtitle;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.rv_product_rank_list)
    RecyclerView rvProductRankList;
    @BindView(R.id.srl_product_rank_refresh)
    SmartRefreshLayout srlProductRankRefresh;

    private TimePickerView mDatePickerDialog;
    private ProductRankAdapter mAdapter;
    /**
     * Month and product this screen was opened from. It stays null without extras, which disables
     * the picker and the chosen-product mark.
     */
    private ProductAnalysisBean.MonthSalesBean mMonthData;
    private List<ProductRankBean> mProducts;
    /**
     * Unix time in seconds, not milliseconds. It is converted with ×1000 and ÷1000 where Calendar
     * and Date are used. It stays 0 if no month data arrived, and that 0 is still sent by the
     * first fetch.
     */
    private long mSelectedMonth;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initPicker();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("商品销量排行");
        titleSubtitle.setVisibility(View.VISIBLE);
        titleRightImg.setImageResource(R.drawable.date);
        titleRightImg.setVisibility(View.VISIBLE);
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMonthData = bundle.getParcelable("month");
        }
    }

    private void initPicker() {
        if (mMonthData == null) {
            return;
        }
        // The "yyyy-MM" month string becomes the first instant of that month in seconds, and the
        // subtitle shows it in a year/month format.
        mSelectedMonth = DataUtils.getStringToDate(mMonthData.getMonth(), "yyyy-MM");
        titleSubtitle.setText(DataUtils.stampToDate("yyyy/MM月", mSelectedMonth));
        Calendar calendar = Calendar.getInstance();
        // Calendar needs milliseconds, so the stored seconds are scaled up to preselect the month
        // in the picker.
        calendar.setTimeInMillis(mSelectedMonth * 1000);
        mDatePickerDialog = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Converts the picked date back to seconds before storing it, keeping the
                        // unit used by the request and the subtitle.
                        mSelectedMonth = date.getTime() / 1000;
                        titleSubtitle.setText(DataUtils.stampToDate("yyyy/MM月", mSelectedMonth));
                        getRankByDate();
                    }
                }).setType(new boolean[]{true, true, false, false, false, false})
                .setDate(calendar)
                .setContentTextSize(20).build();
    }

    /**
     * The adapter holds the same mProducts list that getRankByDate clears and refills, so
     * notifyDataSetChanged is enough to redraw it.
     */
    private void initRecycler() {
        mProducts = new ArrayList<>();
        mAdapter = new ProductRankAdapter(mProducts);
        if (mMonthData != null) {
            mAdapter.setChooseProductId(mMonthData.getProduct_id());
        }
        rvProductRankList.setLayoutManager(new LinearLayoutManager(this));
        rvProductRankList.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .color(getResources().getColor(R.color.dark_gray))
                .sizeResId(R.dimen.view_height)
                .margin(20, 20)
                .showLastDivider()
                .build());
        mAdapter.bindToRecyclerView(rvProductRankList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // Pull-to-refresh and load-more are both off. The list reloads only when a new month is
        // picked.
        srlProductRankRefresh.setEnableRefresh(false);
        srlProductRankRefresh.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps on the product this screen was opened from, since its analysis is
                // where the user came from.
                if (mMonthData != null && mProducts.get(position).getProduct_id() == mMonthData.getProduct_id()) {
                    return;
                }
                toAnalysis(mProducts.get(position));
            }
        });
    }

    private void initData() {
        getRankByDate();
    }

    private void toAnalysis(ProductRankBean productRankBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("product_id", productRankBean.getProduct_id());
        // is_server is true only for the value 1. Any other value gives false.
        bundle.putBoolean("is_server", productRankBean.getIs_server() == 1);
        intent.putExtras(bundle);
        intent.setClass(this, ProductAnalysisActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.title_left, R.id.title_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_img:
                // The picker exists only when month data arrived, so without it the date icon does
                // nothing.
                if (mDatePickerDialog != null) {
                    mDatePickerDialog.show();
                }
                break;
            default:
                break;
        }
    }


    private void getRankByDate() {
        // shopId must hold a decimal integer, or parseInt throws before any request is made. The
        // subscription is tied to this screen's lifecycle.
        NetApi.getInstance().getProductRank(Integer.parseInt(CustomApp.shopId), mSelectedMonth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ProductRankBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ProductRankBean>> entity) {
                        super.onNextWithCatchError(entity);
                        // A non-zero code leaves the previous list untouched.
                        if (entity.getCode() != 0) {
                            return;
                        }
                        // Clearing first means a null or empty result empties the list, which then
                        // shows the empty view set in initRecycler.
                        mProducts.clear();
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            mProducts.addAll(entity.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_rank;
    }
}
