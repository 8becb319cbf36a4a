/*
 * Shows a selling-point screen: a paged brand list with pull-to-refresh, topped by a header with
 * shortcut images and a four-column grid of goods categories. On lazy init it creates a presenter,
 * registers on EventBus, binds the header, wires listeners, then requests categories, the first
 * brand page and a web link. The presenter answers through onGetGoodsCategoriesResult,
 * onGetBrandsResult and stopRefreshOrLoadMore. The brand callback appends to mBrands and moves
 * mCurrentPage forward, and load-more reuses that page. Taps in the header and the lists, and two
 * EventBus events, open other activities.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calritia.snailshop.LayoutManager.WrapContentStaggeredGridLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BasicDomainBean;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.SellingPointBaseBean;
import com.calritia.snailshop.bean.SellingPointGoodsCategoryBean;
import com.calritia.snailshop.contract.SellingPointContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.presenter.SellingPointPresenterImpl;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.view.activity.BrandCollectionActivity;
import com.calritia.snailshop.view.activity.BrandDetailActivity;
import com.calritia.snailshop.view.activity.BrandMaterialCategoryActivity;
import com.calritia.snailshop.view.activity.SellingPointDetailsActivity;
import com.calritia.snailshop.view.activity.TXWebActivity;
import com.calritia.snailshop.view.adapter.SellingPointBrandListAdapter;
import com.calritia.snailshop.view.adapter.SellingPointGoodsListAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卖点界面
 *
 */

public class SellPointFragment extends BaseFragment implements SellingPointContract.SellingPointView, View.OnClickListener {

    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.srl_selling_point_refresh)
    SmartRefreshLayout srlSellingPointRefresh;
    @BindView(R.id.rv_selling_point_list)
    RecyclerView rvSellingPointList;
    /**
     * Views of the inflated list header; created in initRecycler, so initEvent can only run after
     * it.
     */
    private Header mHeader;
    private SellingPointPresenterImpl mPresenter;
    private SellingPointBrandListAdapter mBrandListAdapter;
    private SellingPointGoodsListAdapter mGoodsCategoryAdapter;
    /**
     * This list and mBrands are the adapters' own backing lists: they are changed in place and
     * then the adapter is notified, so neither may be replaced with a new list.
     */
    private List<SellingPointGoodsCategoryBean> mGoodsCategory;
    private List<BrandBean.ListBean> mBrands;
    private List<SellingPointBaseBean> baseBeanList;
    /**
     * Next brand page to request: reset to 1 on refresh, and set to the returned page plus one
     * when more pages remain.
     */
    private int mCurrentPage = 1;
    private int mPageLimit = 10;
    /**
     * Stays false until a brand result reports more pages, so a load-more before that only ends
     * with "no more data".
     */
    private boolean isHaveMoreData; // 判断是否还有更多
    /**
     * Filled asynchronously by getUrl; while it is still null, toWeb does nothing.
     */
    private String mUrl;

    public static SellPointFragment newInstance() {
        Bundle bundle = new Bundle();
        SellPointFragment fragment = new SellPointFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_sell_point;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mPresenter = new SellingPointPresenterImpl(_mActivity, this);
        mPresenter.attachView(this);
        // The check matters because registering the same object twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: initRecycler creates mHeader and both adapters that initEvent attaches
        // listeners to, and the data requested by initData is delivered into those adapters.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleLeft.setVisibility(View.GONE);
        titleName.setText(R.string.title_selling_point_activity);
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
    }

    private void initRecycler() {
        mBrands = new ArrayList<>();
        mGoodsCategory = new ArrayList<>();
        //内嵌 RecyclerView 的 Header 打包
        View header = LayoutInflater.from(_mActivity).inflate(R.layout.header_selling_point, null);
        // Header binds its fields from this inflated view, not from the fragment's root, which is
        // why these views are not among the fragment's own bound fields.
        mHeader = new Header(header);
        //品牌列表
        rvSellingPointList.setLayoutManager(new LinearLayoutManager(_mActivity));
        mBrandListAdapter = new SellingPointBrandListAdapter(mBrands);
        mBrandListAdapter.bindToRecyclerView(rvSellingPointList);
        // The header occupies adapter position 0, so every brand row sits one position later in
        // the adapter than in mBrands.
        mBrandListAdapter.addHeaderView(header);
        mBrandListAdapter.openLoadAnimation();
        //类别列表
        mHeader.rvHeaderSellingPointGoodsContent.setLayoutManager(new WrapContentStaggeredGridLayoutManager(4, GridLayoutManager.VERTICAL));
        mGoodsCategoryAdapter = new SellingPointGoodsListAdapter(mGoodsCategory);
        mGoodsCategoryAdapter.bindToRecyclerView(mHeader.rvHeaderSellingPointGoodsContent);
        mGoodsCategoryAdapter.openLoadAnimation();
    }

    private void initEvent() {
        //View
        mHeader.ivSellingPointMerchants.setOnClickListener(this);
        mHeader.ivSellingPointLibrary.setOnClickListener(this);
        mHeader.ivSellingPointHistoryCol.setOnClickListener(this);
        mHeader.tvHeaderSellingPointGoodsMore.setOnClickListener(this);
        mHeader.tvHeaderSellingPointBrandsMore.setOnClickListener(this);
        //下拉刷新/上拉加载
        srlSellingPointRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only asks for mCurrentPage when the last result reported further pages;
                // otherwise the layout is told there is no more data, which also ends its loading
                // state.
                if (isHaveMoreData) {
                    srlSellingPointRefresh.resetNoMoreData();
                    mPresenter.getBrands(0, null, mCurrentPage, mPageLimit);
                } else {
                    srlSellingPointRefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied and the adapter notified before the page-1 request, so the
                // fresh first page is not appended after the old rows.
                mPresenter.getGoodsCategories(null);
                mCurrentPage = 1;
                mBrands.clear();
                mBrandListAdapter.notifyDataSetChanged();
                mPresenter.getBrands(0, null, mCurrentPage, mPageLimit);
            }
        });
        //Adapter 列表点击跳转
        mGoodsCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Category rows map one to one onto mGoodsCategory, since this adapter has no
                // header; the name serves both as the label and as the value sent to the
                // statistics call.
                AnalysisModule.getInstance().statisticsOfNumber("卖点", mGoodsCategory.get(position).getName(), "点击", mGoodsCategory.get(position).getName());
                BrandMaterialCategoryActivity.start(_mActivity, Integer.valueOf(mGoodsCategory.get(position).getId()), mGoodsCategory.get(position).getName());
            }
        });
        mBrandListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnalysisModule.getInstance().statisticsOfNumber("卖点", mBrands.get(position).getName(), "点击", mBrands.get(position).getName());
                BrandDetailActivity.start(_mActivity, mBrands.get(position).getId(), 0);
            }
        });
    }

    private void initData() {
        mPresenter.getGoodsCategories(null);
        mPresenter.getBrands(0, null, mCurrentPage, mPageLimit);
        // The link comes straight from NetApi rather than through the presenter, so its result
        // never reaches the presenter callbacks.
        getUrl();
    }

    private void getUrl() {
        // The request runs on an io thread and the result is delivered on the main thread, where
        // toWeb also reads mUrl.
        NetApi.getInstance().getBasicDomain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<BasicDomainBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<BasicDomainBean> basicDomainBeanBaseEntity) {
                        super.onNextWithCatchError(basicDomainBeanBaseEntity);
                        // When the response has no data, mUrl keeps its previous value, which is
                        // null on first load.
                        if (basicDomainBeanBaseEntity.getData() != null) {
                            mUrl = basicDomainBeanBaseEntity.getData().getYqrz();
                        }
                    }
                });
    }

    /**
     * Reached through the debouncing listener set up in SellPointFragment_ViewBinding, not through
     * onClick. It opens the app home through ActivityJump and then finishes the host activity.
     */
    @OnClick(R.id.title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                ActivityJump.isOpenAppHome(_mActivity);
                _mActivity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches the header taps registered in initEvent, matched by view id.
        switch (view.getId()) {
            case R.id.iv_selling_point_merchants:
                //商户入驻
                toWeb();
                break;
            case R.id.iv_selling_point_library:
                //卖点素材库点击
                SellingPointDetailsActivity.start(_mActivity, null, 1);
                break;
            case R.id.iv_selling_point_history_col:
                //历史收藏
                ActivityJump.toActivity(_mActivity, BrandCollectionActivity.class);
                break;
            case R.id.tv_header_selling_point_brands_more:
                //全部品牌
                SellingPointDetailsActivity.start(_mActivity, null, 1);
                break;
            default:
                break;
        }
    }

    private void toWeb() {
        // Until getUrl has produced a link, whether because the request is still pending or
        // because it returned no data, the tap is ignored.
        if (mUrl == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The link and a fixed title go to the web activity as extras under these two keys.
        bundle.putString("WEB_URL", mUrl);
        bundle.putString("WEB_TITLE", "品牌商入驻");
        Intent intent = new Intent(_mActivity, TXWebActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Both EventBus handlers run on the main thread and only while this fragment is registered,
     * from onLazyInitView until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jump2Categroy(EventTags.GoodCategoryJump2CategroyEvent event) {
        SellingPointDetailsActivity.start(_mActivity, Integer.valueOf(event.getCategoryId()), event.getYtpe());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jump2BrandDetails(EventTags.SellingPointJump2BrandDetailsEvent event) {
        BrandDetailActivity.start(_mActivity, event.getBrandId(), 0);
    }

    @Override
    public void onGetGoodsCategoriesResult(List<SellingPointGoodsCategoryBean> result) {
        // A null or empty result leaves the current grid as it is, so a refresh that returns
        // nothing keeps the old categories on screen.
        if (result != null && result.size() > 0) {
            mGoodsCategory.clear();
            mGoodsCategory.addAll(result);
            mGoodsCategoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetBrandsResult(BrandBean result) {
        // result itself must be non-null. A null or empty list changes nothing, and isHaveMoreData
        // and mCurrentPage keep their previous values.
        if (result.getList() != null && result.getList().size() != 0) {
            // Adds 1 for the header row: with 10 brands already shown, the next page's rows are
            // inserted starting at adapter position 11.
            int pos = mBrands.size() + 1;
            mBrands.addAll(result.getList());
            // Example: page 2 of page_count 3 sets mCurrentPage to 3 and allows another load. Page
            // 3 of 3 clears isHaveMoreData, so the next pull reports no more data.
            if (result.getPager().getPage() >= (result.getPager().getPage_count())) {
                isHaveMoreData = false;
            } else {
                isHaveMoreData = true;
                srlSellingPointRefresh.resetNoMoreData();
                mCurrentPage = result.getPager().getPage() + 1;
            }
            mBrandListAdapter.notifyItemRangeInserted(pos, result.getList().size());
        }
    }

    @Override
    public void showToast(String message) {
        showMsg(message);
    }

    @Override
    public void stopRefreshOrLoadMore() {
        // Both are finished whichever action was running, because the presenter gives no sign of
        // which one it was.
        srlSellingPointRefresh.finishRefresh();
        srlSellingPointRefresh.finishLoadMore();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onLazyInitView so that events stop reaching this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holder for the views inside the list header; its fields are filled and cleared by
     * SellPointFragment$Header_ViewBinding.
     */
    static class Header {
        @BindView(R.id.iv_selling_point_merchants)
        ImageView ivSellingPointMerchants;
        @BindView(R.id.iv_selling_point_library)
        ImageView ivSellingPointLibrary;
        @BindView(R.id.iv_selling_point_history_col)
        ImageView ivSellingPointHistoryCol;
        @BindView(R.id.tv_header_selling_point_goods_title)
        TextView tvHeaderSellingPointGoodsTitle;
        @BindView(R.id.tv_header_selling_point_goods_more)
        TextView tvHeaderSellingPointGoodsMore;
        @BindView(R.id.rv_header_selling_point_goods_content)
        RecyclerView rvHeaderSellingPointGoodsContent;
        @BindView(R.id.tv_header_selling_point_brands_title)
        TextView tvHeaderSellingPointBrandsTitle;
        @BindView(R.id.tv_header_selling_point_brands_more)
        TextView tvHeaderSellingPointBrandsMore;

        Header(View view) {
            // Throws if any of the eight ids is missing from the given view.
            ButterKnife.bind(this, view);
        }
    }
}
