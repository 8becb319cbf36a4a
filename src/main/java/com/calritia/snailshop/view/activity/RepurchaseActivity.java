/*
 * Shows a searchable, filterable, paged list of repurchase reminders and opens screens to create,
 * view or edit them. init builds a presenter, attaches this activity as its view, wires the
 * widgets and requests page one; the presenter answers through showLoading, showList and
 * loadingDismiss. These all restart at page one: search input, the status filter, pull-to-refresh,
 * and an OK result from the create or details screen. Load-more instead requests mCurrentPage. kw,
 * isExpired, mCurrentPage and isHaveMoreData are the shared query state, and mList is the same
 * list the adapter displays.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.RepurchaseBean;
import com.calritia.snailshop.contract.RepurchaseContract;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.presenter.RepurchasePresenterImpl;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.adapter.RepurchaseListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 复购提醒页面
 */
public class RepurchaseActivity extends BaseNewActivity implements RepurchaseContract.RepurchaseView {

    @BindView(R.id.rvSimple)
    RecyclerView rv;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srl;
    @BindView(R.id.title_search)
    AppCompatEditText titleSearch;
    @BindView(R.id.btn_rp_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_rp_status)
    TextView tvRpStatus;
    private RepurchaseListAdapter mAdapter;
    private RepurchasePresenterImpl mPresenter;
    /**
     * The adapter is built over this exact list, so clearing or adding here changes what is shown
     * once notifyDataSetChanged runs, and a click position indexes straight into it.
     */
    private List<RepurchaseBean> mList;    // 数据源
    /**
     * Search keyword; it stays null until the search box first reports input and is sent unchanged
     * with every request.
     */
    private String kw;
    private final int REQ_ADD = 0; //新增、创建复购提醒请求码
    private final int REQ_PREVIEW = 1;  //预览、编辑复购提醒请求码
    /**
     * Next page to request; reset to 1 on refresh and advanced in showList only when the response
     * reports more pages.
     */
    private int mCurrentPage = 1;
    /**
     * Status code sent to the presenter: 0 for all, 2 for pending, 1 for already reminded, as set
     * by the filter dialog.
     */
    private int isExpired = 2;  //默认加载待提醒的数据


    /**
     * Taken from the last pager; when false, load-more closes the footer instead of sending
     * another request.
     */
    private boolean isHaveMoreData = true;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_repurchase;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The presenter must be attached before getData sends the first request, and initView must
        // create the adapter before initEvent registers its item click listener.
        mPresenter = new RepurchasePresenterImpl();
        mPresenter.attachView(this);
        initView();
        initEvent();
        getData(true);
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        // Not cancelable, so back cannot hide it while a request runs; loadingDismiss closes it.
        mLoadingDialog.setCancelable(false);

        rv.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new RepurchaseListAdapter(mList);
        mAdapter.bindToRecyclerView(rv);
        // The empty view appears whenever mList has no items, including after showList clears it
        // for a null response.
        mAdapter.setEmptyView(R.layout.empty_view_repurchase);
        mAdapter.openLoadAnimation();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        //搜索文本框文字变化监听
        titleSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String inputText) {
                // Each reported input replaces the keyword and restarts at page one, so rows for
                // the old keyword are replaced rather than appended to.
                kw = inputText;
                getData(true);
            }
        });
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no more pages the footer is put in its no-more-data state without a
                // request; showList resets that state when a later response has more pages.
                if(isHaveMoreData){
                    getData(false);
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            //预览复购提醒
            Intent intent = new Intent(this, RepurchaseDetailsActivity.class);
            Bundle bd = new Bundle();
            // i is the adapter position, which matches the mList index because the adapter shows
            // mList directly.
            int id = mList.get(i).getId();
            bd.putInt("id", id);
            intent.putExtras(bd);
            startActivityForResult(intent, REQ_PREVIEW);
        });
    }

    //请求数据
    private void getData(boolean isRefresh) {
        // A refresh rewinds to page one; a load-more keeps mCurrentPage, which showList already
        // advanced past the last loaded page.
        if (isRefresh) mCurrentPage = 1;
        mPresenter.getRepurchaseReminder(kw, isExpired, mCurrentPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns leave the list as is; either request code reloads from page one so a
        // new or edited reminder shows up.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQ_ADD:
            case REQ_PREVIEW:   //新增或预览、编辑复购提醒后刷新页面
                getData(true);
                break;
        }
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String msg) {
        // Both the refresh and the load-more indicator are stopped because either gesture may have
        // started the request.
        srl.finishRefresh();
        srl.finishLoadMore();
        mLoadingDialog.dismissLoadingSoon("");
    }

    @Override
    public void showList(List<RepurchaseBean> repurchaseBeans, Pager pager) {
        // Example: page one with more pages after it: mCurrentPage is 1, so mList is cleared, then
        // it becomes 2 and the rows are appended; the next load-more asks for page 2. On the last
        // page mCurrentPage is left unchanged. A null list or pager clears everything, even during
        // load-more.
        if (repurchaseBeans != null && pager != null) {
            isHaveMoreData = pager.isHaveMorePage();
            if (mCurrentPage == 1) {
                mList.clear();
            }
            if (isHaveMoreData) {
                mCurrentPage++;
                srl.resetNoMoreData();
            }
            mList.addAll(repurchaseBeans);
        } else mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.btn_rp_confirm, R.id.ll_rp_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                //产品列表
                ActivityJump.toActivity(this, RepurchaseProductListActivity.class);
                break;
            case R.id.btn_rp_confirm:
                //新增(创建)复购提醒
                startActivityForResult(new Intent(this, RepurchaseCreateActivity.class), REQ_ADD);
                break;
            case R.id.ll_rp_filter:
                //筛选复购提醒状态
                new MaterialDialog.Builder(mContext)
                        .items("全部", "待提醒", "已提醒")
                        .itemsColorRes(R.color.color_33)
                        .itemsCallback((dialog, view1, position, text) -> {
                            tvRpStatus.setText(text);
                            // Maps the dialog position to the status code: position 0 (all) stays
                            // 0, position 1 (pending) becomes 2, position 2 (reminded) becomes 1.
                            switch (position) {
                                case 0:
                                    isExpired = position;
                                    break;
                                case 1:
                                    isExpired = 2;
                                    break;
                                case 2:
                                    isExpired = 1;
                                    break;
                            }
                            getData(true);
                        }).show();
                break;
        }
    }
}
