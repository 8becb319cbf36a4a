/*
 * Shows a paged, searchable list of one brand's agents and lets a certified shop call one of them.
 * On first display, initView reads the brand id from the arguments, initRecycler wires the shared
 * list to the adapter, initEvent attaches the listeners, and the first page is requested. Every
 * load goes through getContact, which sends the brand id, keywords and mPage and passes only the
 * newest reply to showContact. Loads come from the first display, pull-to-refresh, load-more or a
 * change in the search box. showContact replaces the rows when mPage is 1, appends otherwise, and
 * moves mPage on from the server's pager.
 */
package com.calritia.snailshop.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.CertificationActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandContactBean;
import com.calritia.snailshop.bean.BrandContactListBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.BrandContactAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BrandContactFragment extends BaseFragment {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.ed_brand_contact_search)
    ClearEditText edBrandContactSearch;
    @BindView(R.id.rv_brand_contact_list)
    RecyclerView rvBrandContactList;
    @BindView(R.id.srl_brand_contact_refresh)
    SmartRefreshLayout srlBrandContactRefresh;


    /**
     * Page number sent with the next request. Refresh and search reset it to 1, and showContact
     * sets it to the page after the one the server reported.
     */
    private int mPage = 1;
    /**
     * Incremented for every request; only the reply of the latest request is shown.
     */
    private int mRequestSeq;
    /**
     * Backing list shared with mAdapter. It is changed in place and followed by
     * notifyDataSetChanged, so it must not be swapped for a new list object.
     */
    private List<BrandContactBean> mAgents;
    private BrandContactAdapter mAdapter;
    /**
     * Search text. It is null until the user types, and it is then sent with every later request,
     * including refresh and load-more.
     */
    private String mKeywords;
    /**
     * Agent whose number the confirm dialog dials. It is set when the dialog opens and read when
     * the positive button is tapped.
     */
    private BrandContactBean mChooseAgent;
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int mBrandId;

    /**
     * Stores the brand id under "brand_id", the key initView reads back.
     */
    public static BrandContactFragment newInstance(int brandId) {
        Bundle bundle = new Bundle();
        bundle.putInt("brand_id", brandId);
        BrandContactFragment fragment = new BrandContactFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("联系代理商");
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));

        Bundle arguments = getArguments();
        if (arguments != null) {
            mBrandId = arguments.getInt("brand_id", 0);
        }
    }

    private void initRecycler() {
        mAgents = new ArrayList<>();
        mAdapter = new BrandContactAdapter(mAgents);
        rvBrandContactList.setLayoutManager(new LinearLayoutManager(_mActivity));
        rvBrandContactList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity).
                sizeResId(R.dimen.view_height).
                colorResId(R.color.gray).
                margin(20).
                showLastDivider().
                build());
        mAdapter.bindToRecyclerView(rvBrandContactList);
        // While mAgents is empty the adapter shows this layout, so an empty first page still shows
        // something.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlBrandContactRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getContact();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties the list at once, so the empty view is visible until page 1
                // arrives.
                mPage = 1;
                mAgents.clear();
                mAdapter.notifyDataSetChanged();
                getContact();
            }
        });
        edBrandContactSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String s) {
                super.searchInput(s);
                // Unlike refresh, a new search keeps the old rows on screen until its reply
                // arrives; showContact clears them then because mPage is 1.
                mKeywords = s;
                mPage = 1;
                getContact();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_item_bc_call_phone:
                        // 仅认证店铺可以拨打电话
                        if (!CustomApp.isAuthentication) {
                            showAuthenticationDialog();
                            return;
                        }
                        // position indexes mAgents directly because the adapter was built on this
                        // same list.
                        showPhoneDialog(mAgents.get(position));
                        break;
                }
            }
        });
    }

    private void initData() {
        getContact();
    }

    private void showPhoneDialog(final BrandContactBean agent) {
        // Kept in a field so the positive-button callback dials the agent shown in this dialog.
        mChooseAgent = agent;
        new MaterialDialog.Builder(_mActivity)
                .title("温馨提示")
                .content("是否拨打代理商\"" + agent.getName() + "\"的电话：\n" + agent.getTelephone())
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        ActivityJump.callPhone(_mActivity, mChooseAgent.getTelephone());
                    }
                })
                .show();
    }

    private void getContact() {
        // Example: typing fast sends requests 1 and 2. If reply 1 arrives after reply 2, its seq
        // of 1 no longer equals mRequestSeq and the reply is dropped.
        final int seq = ++mRequestSeq;
        NetApi.getInstance().getBrandAgents(mBrandId, mKeywords, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The view field becomes null once the bindings are cleared, so it is
                        // checked before the spinners are stopped.
                        if (srlBrandContactRefresh != null) {
                            srlBrandContactRefresh.finishRefresh();
                            srlBrandContactRefresh.finishLoadMore();
                        }
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<BrandContactListBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<BrandContactListBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // An error, an empty body or a superseded reply leaves the list
                        // unchanged; doFinally still stops the indicators.
                        if (seq == mRequestSeq && !baseEntity.isError() && baseEntity.getData() != null) {
                            showContact(baseEntity.getData().getList(), baseEntity.getData().getPager());
                        }
                    }
                });
    }

    private void showContact(List<BrandContactBean> agents, Pager pager) {
        // Page 1 replaces the rows, so a refresh or a new search never appends to stale results.
        if (mPage == 1) {
            mAgents.clear();
        }
        if (agents != null && agents.size() > 0) {
            mAgents.addAll(agents);
        }
        mAdapter.notifyDataSetChanged();
        // Example: currentPage 2 of pageCount 5 sets mPage to 3 and re-enables load-more.
        // currentPage 5 of 5 leaves mPage as it is and marks that no more data exists.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlBrandContactRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mPage = pager.getCurrentPage() + 1;
            srlBrandContactRefresh.resetNoMoreData();
        }
    }

    /* 验证认证*/
    private void showAuthenticationDialog() {
        // Shown when a shop that is not certified taps call; the positive button opens
        // CertificationActivity.
        new MaterialDialog.Builder(mActivity)
                .title("温馨提示")
                .content("该功能仅认证店铺可用，是否立即认证？")
                .negativeText("取消")
                .positiveText("立即认证")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        ActivityJump.JumpWithActivityName(mActivity, CertificationActivity.class, "CertificationActivity");
                    }
                })
                .show();
    }

    @Override
    protected int setLayoutResourceId() {
        // The layout must contain every view id bound by the fields above.
        return R.layout.activity_brand_contact;
    }
}
