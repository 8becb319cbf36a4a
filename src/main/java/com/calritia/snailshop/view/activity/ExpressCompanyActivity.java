/*
 * Shows a searchable, paged list of express companies and returns the one the user picks. init
 * builds the list and its listeners, then loads page one with an empty keyword. Typing,
 * pull-to-refresh and load-more all call getExpressCompany, which reads the shared mCurrentPage to
 * choose the page to fetch. A successful response fills mAllList and advances mCurrentPage.
 * Searching and refreshing reset the page to 1 and clear the list first, while load-more keeps
 * both. Tapping a row puts the company's id, code and name into the result intent with RESULT_OK
 * and finishes.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ExpressCompanyBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.view.adapter.ExpressCompanyAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ExpressCompanyActivity extends BaseNewActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_express_company_all)
    RecyclerView rvExpressCompanyAll;
    @BindView(R.id.ed_express_company_search)
    EditText edExpressCompanySearch;
    @BindView(R.id.srl_express_company_all)
    SmartRefreshLayout srlExpressCompanyAll;

    /**
     * Next page to request, counting from 1. It advances only after a successful response that is
     * not the last page, so a failed load-more asks for the same page again.
     */
    private int mCurrentPage = 1;

    /**
     * Backing list shared with mAllAdapter. It is changed in place and the adapter is then
     * notified, so it must not be replaced with a new list object.
     */
    private List<ExpressCompanyBean.ListBean> mAllList;
    private ExpressCompanyAdapter mAllAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_express_company;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();

        // The first load uses an empty keyword, the same text the search box holds before any
        // typing.
        getExpressCompany("");
    }

    private void initView() {
        tvTitle.setText("快递公司");
        // Load-more then fires on its own when the list is scrolled to the end, instead of needing
        // a pull-up gesture.
        srlExpressCompanyAll.setEnableAutoLoadMore(true);
    }

    private void initRecycler() {
        mAllList = new ArrayList<>();
        mAllAdapter = new ExpressCompanyAdapter(mAllList);
        rvExpressCompanyAll.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvExpressCompanyAll.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.dark_gray)
                        .sizeResId(R.dimen.view_height)
                        .marginResId(R.dimen.margin_Twenty, R.dimen.margin_Twenty)
                        .showLastDivider()
                        .build()
        );
        rvExpressCompanyAll.setAdapter(mAllAdapter);
    }

    private void initEvent() {
        mAllAdapter.setOnItemClickListener(getListener());


        edExpressCompanySearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String content) {
                super.searchInput(content);
                // A new keyword starts over at page 1 and empties the list before the request goes
                // out. Results for the new keyword therefore do not append to those of the old
                // one.
                mCurrentPage = 1;
                mAllList.clear();
                getExpressCompany(content);
            }
        });

        srlExpressCompanyAll.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                mAllList.clear();
                // Refresh keeps whatever keyword is currently in the search box.
                getExpressCompany(edExpressCompanySearch.getText().toString());
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps mCurrentPage as the last successful response left it, which is
                // already the next page, and reuses the current search text.
                getExpressCompany(edExpressCompanySearch.getText().toString());
            }
        });
    }

    private BaseQuickAdapter.OnItemClickListener getListener() {
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter by position and is cast to the bean type that
                // the adapter was built with.
                ExpressCompanyBean.ListBean bean = (ExpressCompanyBean.ListBean) adapter.getItem(position);
                Intent intent = new Intent();
                // These three extra keys are what the caller that started this activity for a
                // result reads back.
                intent.putExtra("express_company_id", bean.getExpress_company_id());
                intent.putExtra("express_company_code", bean.getCode());
                intent.putExtra("express_company", bean.getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        };
    }

    private void getExpressCompany(String keyword) {
        // Requests 15 companies per page for the given keyword and page. The call runs on the io
        // scheduler, and results are handled on the main thread, where views may be changed.
        NetApi.getInstance()
                .getExpressCompanies(keyword, 15, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onComplete() {
                        // Both finish calls run because one request serves both refresh and
                        // load-more, and only one of them is active at a time.
                        srlExpressCompanyAll.finishRefresh();
                        srlExpressCompanyAll.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        srlExpressCompanyAll.finishRefresh(false);
                        srlExpressCompanyAll.finishLoadMore(false);
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean bean) {
                        // A non-zero code or missing data leaves the list unchanged. onComplete
                        // still runs afterwards and ends the refresh or load indicator.
                        if (bean.getCode() != 0) {
                            return;
                        }

                        if (bean.getData() == null) return;

                        Gson gson = new Gson();
                        // The data arrives as an untyped object, so it is serialized back to JSON
                        // and parsed as ExpressCompanyBean to get typed fields.
                        ExpressCompanyBean companyBean = gson.fromJson(gson.toJson(bean.getData()), ExpressCompanyBean.class);

                        // Page one replaces the list contents, and later pages append to it.
                        if (mCurrentPage == 1) {
                            mAllList.clear();
                        }

                        if (companyBean.getList() != null && companyBean.getList().size() > 0) {
                            mAllList.addAll(companyBean.getList());
                        }

                        mAllAdapter.notifyDataSetChanged();

                        // Example: currentPage 2 with pageCount 3 sets mCurrentPage to 3 and turns
                        // load-more back on. currentPage 3 with pageCount 3 marks no more data, so
                        // load-more stops.
                        if (companyBean.getPager().getCurrentPage() == companyBean.getPager().getPageCount()) {
                            srlExpressCompanyAll.finishLoadMoreWithNoMoreData();
                        } else {
                            mCurrentPage = companyBean.getPager().getCurrentPage() + 1;
                            srlExpressCompanyAll.resetNoMoreData();
                        }


                    }
                });

    }


    /**
     * The binding passes no view, so this handler takes no argument. Back closes the screen
     * without setting a result, so the caller receives RESULT_CANCELED.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
