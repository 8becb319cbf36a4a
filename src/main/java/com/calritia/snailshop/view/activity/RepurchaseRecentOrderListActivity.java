/*
 * Shows a paged list of recent repurchase orders and hands the one the user picks back to the
 * caller as an activity result. The presenter is created and attached in getContentViewId. init
 * builds the list and listeners, then asks for page 1, and the presenter answers through
 * showLoading, loadingDismiss and showList. getData and showList share mCurrentPage and
 * isHaveMoreData: showList moves to the next page only when the pager reports more pages, and the
 * load-more listener reads the flag to stop asking. Tapping a row packs that order's member,
 * order, products and users into the result intent and closes the screen.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.RepurchaseRecentOrderBean;
import com.calritia.snailshop.contract.RepurchaseRecentOrderListContract;
import com.calritia.snailshop.presenter.RepurchaseRecentOrderListPresenterImpl;
import com.calritia.snailshop.view.adapter.RepurchaseRecentOrderListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RepurchaseRecentOrderListActivity extends BaseNewActivity implements RepurchaseRecentOrderListContract.RepurchaseRecentOrderListView {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;
    private RepurchaseRecentOrderListPresenterImpl mPresenter;
    private RepurchaseRecentOrderListAdapter mAdapter;
    private List<RepurchaseRecentOrderBean> mList;
    /**
     * Taken from the pager in showList; while it is false, load-more shows the no-more-data footer
     * and sends no request.
     */
    private boolean isHaveMoreData = true;
    /**
     * Page number for the next request; a refresh sets it to 1 and showList advances it, so once
     * page 1 reports more pages it holds 2.
     */
    private int mCurrentPage;

    @Override
    protected int getContentViewId() {
        // Attaching here gives the presenter this activity as its view, so its callbacks land in
        // the methods below.
        mPresenter = new RepurchaseRecentOrderListPresenterImpl();
        mPresenter.attachView(this);
        return R.layout.activity_repurchase_recnet_order_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initEvent();
        getData(true);
    }

    private void initView() {
        // mLoadingDialog is inherited and must exist before the presenter calls showLoading or
        // loadingDismiss.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        titleName.setText("最近消费回购商品会员");
        ivTitleBack.setImageResource(R.drawable.ic_dark_back);
        rvSimple.setLayoutManager(new LinearLayoutManager(this));
        rvSimple.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .marginResId(R.dimen.dp_20)
                .sizeResId(R.dimen.dp_2)
                .drawable(R.drawable.shape_dotted_line_cc).build());
        rvSimple.setLayoutFrozen(false);
        mList = new ArrayList<>();
        mAdapter = new RepurchaseRecentOrderListAdapter(mList);
        // The adapter is bound to the RecyclerView before setEmptyView, because inflating an empty
        // view from a layout id uses the bound RecyclerView as parent.
        mAdapter.bindToRecyclerView(rvSimple);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.openLoadAnimation();
    }
    private void initEvent() {
        srlSimple.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // showList has already moved mCurrentPage to the following page, so getData(false)
                // asks for the next unseen page.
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
        // The row position indexes mList directly, since the adapter was built over this same
        // list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> setChoose(position));
        mAdapter.setOnPetClickListener((userID, userType) -> setChoose(userID));
    }

    /**
     * With init true the request restarts at page 1, and showList then clears the old rows;
     * otherwise it uses whatever page showList set last.
     */
    private void getData(boolean init) {
        if (init){
            mCurrentPage = 1;
        }
        mPresenter.getRecentRepurchaseOrders(mCurrentPage);
    }

    /**
     * Returns the chosen order's member, order, products and users to the caller and closes.
     *
     * @param position index of the chosen order in the list
     */
    private void setChoose(int position) {
        Intent intent = new Intent();
        int member_id = mList.get(position).getMember_id();
        int order_id = mList.get(position).getOrder_id();
        intent.putExtra("member_id", member_id);
        intent.putExtra("order_id", order_id);
        // The products and users extras are added only when they are non-null, so the caller has
        // to handle either key being absent.
        if (mList.get(position).getProducts() != null) {
            // The list is copied into an ArrayList because putParcelableArrayListExtra accepts
            // only that type.
            intent.putParcelableArrayListExtra("products", new ArrayList<>(mList.get(position).getProducts()));
        }
        if (mList.get(position).getUser_list() != null) {
            intent.putParcelableArrayListExtra("users", new ArrayList<>(mList.get(position).getUser_list()));
        }

        // The result has to be set before finish so the caller receives it with RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String str) {
        // Both the refresh and load-more indicators are stopped whichever one started the request,
        // and str is not used.
        srlSimple.finishRefresh();
        srlSimple.finishLoadMore();
        mLoadingDialog.dismissLoadingSoon("");
    }


    @OnClick(R.id.iv_title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showList(List<RepurchaseRecentOrderBean> list, Pager pager) {
        // Example: page 1 arrives with more pages left, so the rows are cleared, mCurrentPage
        // becomes 2 and the new rows are appended. If page 2 then reports no more pages,
        // mCurrentPage stays at 2 and the flag blocks further load-more requests.
        if (list != null && pager != null) {
            isHaveMoreData = pager.isHaveMorePage();
            if (mCurrentPage==1){
                mList.clear();
            }
            if (isHaveMoreData){
                mCurrentPage++;
                srlSimple.resetNoMoreData();
            }
            mList.addAll(list);
        }else{
            // A null list or pager empties the displayed list.
            mList.clear();
        }
        mAdapter.notifyDataSetChanged();
    }
}
