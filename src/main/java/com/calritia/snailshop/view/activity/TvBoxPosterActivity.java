/*
 * Lets the user browse poster templates by category, search them by keyword and page through
 * results, opening a template screen on tap. Startup fetches categories, and the first category's
 * id drives the first poster fetch. mCurrentCategoryId, mKeywords and mCurrentPage together form
 * the query sent with every poster request. Category clicks, searches and pull-to-refresh reset
 * the page to 1 before fetching. showPoster either replaces or appends items and advances
 * mCurrentPage from the server's pager, which load-more then uses.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.bean.PosterCategoryBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TBPCategoryAdapter;
import com.calritia.snailshop.view.adapter.TBPPosterAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报
 */

public class TvBoxPosterActivity extends BaseNewActivity {

    @BindView(R.id.title_search)
    AppCompatEditText titleSearch;
    @BindView(R.id.rv_tbp_category)
    RecyclerView rvTbpCategory;
    @BindView(R.id.rv_tbp_poster)
    RecyclerView rvTbpPoster;
    @BindView(R.id.srl_tbp_poster)
    SmartRefreshLayout srlTbpPoster;

    // 场景列表
    private List<PosterCategoryBean> mCategorys;
    // 适配器
    private TBPCategoryAdapter mCAdapter;

    // 海报列表
    private List<PosterBean.ListBean> mPosters;
    // 适配器
    private TBPPosterAdapter mPosterAdapter;

    // 选中的场景
    private int mCurrentCategoryId;

    // 当前页
    private int mCurrentPage=1;

    // 关键字
    private String mKeywords;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_tv_box_poster;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView(){
        titleSearch.setHint("关键字搜索");
    }

    private void initRecycler() {
        mCategorys=new ArrayList<>();
        mCAdapter=new TBPCategoryAdapter(mCategorys);
        rvTbpCategory.setLayoutManager(new LinearLayoutManager(this));
        mCAdapter.bindToRecyclerView(rvTbpCategory);

        mPosters=new ArrayList<>();
        mPosterAdapter=new TBPPosterAdapter(mPosters);
        rvTbpPoster.setLayoutManager(new LinearLayoutManager(this));
        mPosterAdapter.bindToRecyclerView(rvTbpPoster);
        // This layout appears whenever mPosters is empty, including before the first load
        // finishes.
        mPosterAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        titleSearch.addTextChangedListener(new CustomTextWatcher(){
            @Override
            protected void searchInput(String key) {
                // Each keyword delivered here starts a new search from page 1 within the current
                // category.
                super.searchInput(key);
                // 搜索海报
                searchPoster(key);
            }
        });
        // 回车事件
        titleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The check covers both the keyboard's search action and a hardware Enter key. The
                // event can be null for IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    closeKeyboard(titleSearch);
                    searchPoster(titleSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // 下拉和上拉加载监听
        srlTbpPoster.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests mCurrentPage as advanced by the last successful showPoster.
                getPosterList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh keeps the keyword and category and only restarts paging.
                mCurrentPage=1;
                getPosterList();
            }
        });
        // 场景
        mCAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                categoryClick(position);
            }
        });
        // 海报
        mPosterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toTemplate(mPosters.get(position));

            }
        });
    }

    private void initData() {
        // 获取海报场景
        getPosterCategory();
    }

    // 海报模板
    private void toTemplate(PosterBean.ListBean posterBean) {
        Intent i=new Intent(this,TvBoxPosterTemplateActivity.class);
        // The template screen gets the poster id under "id". It is started without expecting a
        // result, so this list is not refreshed on return.
        i.putExtra("id",posterBean.getId());
        startActivity(i);
    }

    private void searchPoster(String key) {
        // Example: typing "sale" sets page 1 and keyword "sale" and keeps the selected category,
        // so the query becomes ("sale", category, 1).
        mCurrentPage=1;
        mKeywords=key;
        getPosterList();
    }

    /**
     * 点击场景 刷新列表
     */
    private void categoryClick(int position) {
        mCAdapter.setmSelectedPosition(position);
        // Notifying the whole list redraws both the newly selected category and the previously
        // selected one.
        mCAdapter.notifyDataSetChanged();
        mCurrentPage=1;
        // Switching category drops the keyword from the query, but the text in the search box is
        // left as typed.
        mKeywords="";
        mCurrentCategoryId=mCategorys.get(position).getId();
        // 获取列表
        getPosterList();
    }

    /**-----------------------------------------网络处理-----------------------------------------*/

    /**
     * 获取海报场景
     */
    private void getPosterCategory(){
        NetApi.getInstance()
                .moduleTwo()
                .getTvBoxPosterCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<PosterCategoryBean>>>(mContext){
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<PosterCategoryBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        if (listBaseEntity.isError()){
                            return;
                        }
                        if (listBaseEntity.getData()!=null){
                            // 显示场景
                            showCategory(listBaseEntity.getData());
                        }
                    }
                });
    }

    // 显示场景
    private void showCategory(List<PosterCategoryBean> list) {
        // An empty category list leaves the existing categories in place and requests no posters.
        if (list.size()==0){
            return;
        }
        mCategorys.clear();
        mCategorys.addAll(list);
        mCAdapter.notifyDataSetChanged();
        // The first category becomes the default filter.
        mCurrentCategoryId=mCategorys.get(0).getId();
        // 获取列表
        getPosterList();
    }

    /**
     * 获取海报列表
     */
    private void getPosterList(){
        NetApi.getInstance()
                .moduleTwo()
                .getTvBoxPosterList(mKeywords,mCurrentCategoryId,mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlTbpPoster.finishRefresh();
                        srlTbpPoster.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PosterBean>>(mContext){
                    @Override
                    public void onNextWithCatchError(BaseEntity<PosterBean> posterBeanBaseEntity) {
                        super.onNextWithCatchError(posterBeanBaseEntity);
                        if (posterBeanBaseEntity.isError()){
                            return;
                        }
                        // Null data leaves the poster list as it was.
                        if (posterBeanBaseEntity.getData()!=null){
                            // 显示海报
                            showPoster(posterBeanBaseEntity.getData().getList(),posterBeanBaseEntity.getData().getPager());
                        }
                    }
                });
    }

    /**
     * 显示海报
     */
    private void showPoster(List<PosterBean.ListBean> list, PosterBean.PagerBean pagerBean) {
        // Page 1 replaces the list and later pages append to it. Example: a refresh loads page 1
        // of 3 and sets mCurrentPage to 2; load-more appends pages 2 and 3, and at page 3 of 3
        // load-more is turned off.
        if (mCurrentPage==1){
            mPosters.clear();
        }
        if (list!=null){
            mPosters.addAll(list);
        }
        mPosterAdapter.notifyDataSetChanged();
        // A pageCount of 0 means no results. Either case disables load-more and returns without
        // advancing mCurrentPage.
        if (pagerBean.getPageCount()==0||pagerBean.getCurrentPage()>=pagerBean.getPageCount()){
            srlTbpPoster.finishLoadMoreWithNoMoreData();
            return;
        }else {
            // Re-enables load-more after an earlier query had run out of pages, for example after
            // switching category.
            srlTbpPoster.resetNoMoreData();
        }
        // The next page comes from the server's current page rather than from the local counter.
        mCurrentPage=pagerBean.getCurrentPage()+1;
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finishIsOpenHome();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            // The back key is consumed after finishIsOpenHome, so the default back handling is
            // skipped.
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
