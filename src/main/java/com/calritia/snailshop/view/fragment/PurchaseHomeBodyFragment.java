/*
 * Shows one purchase entry in a vertical list, loaded once when the fragment first becomes
 * visible. onLazyInitView builds the list and adapter around mPurchaseList, then asks NetApi for
 * purchase data using the shop id and the province and city held on CustomApp. The response is
 * handled on the main thread: it clears the shared list, refills it with at most the first
 * returned entry and tells the adapter to redraw.
 */
package com.calritia.snailshop.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.PurchaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.view.adapter.PurchaseHomeBodyAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHomeBodyFragment extends BaseFragment {

    @BindView(R.id.rv_phb_list)
    RecyclerView rvPhbList;
    @BindView(R.id.srl_phb_refresh)
    SmartRefreshLayout srlPhbRefresh;

    /**
     * The same list object is handed to the adapter in initRecycler and is later cleared and
     * refilled in place, followed by notifyDataSetChanged, so it must not be replaced with a new
     * list.
     */
    private List<PurchaseBean> mPurchaseList;
    private PurchaseHomeBodyAdapter mAdapter;

    public static PurchaseHomeBodyFragment newInstance() {
        Bundle args = new Bundle();
        PurchaseHomeBodyFragment fragment = new PurchaseHomeBodyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_purchase_home_body;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // initRecycler must run before initData, because the response callback uses both
        // mPurchaseList and mAdapter.
        initRecycler();
        initData();
    }

    private void initRecycler() {
        rvPhbList.setLayoutManager(new LinearLayoutManager(_mActivity));

        mPurchaseList = new ArrayList<>();
        mAdapter = new PurchaseHomeBodyAdapter(mPurchaseList);
        mAdapter.bindToRecyclerView(rvPhbList);
    }

    private void initData() {
        getPurchaseList();
    }

    private void getPurchaseList() {
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // the list and adapter are only touched from the UI thread.
        NetApi.getInstance().getPurchaseData(CustomApp.shopId, CustomApp.locationProvince, CustomApp.locationCity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<PurchaseBean>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<PurchaseBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // An error response returns early and leaves whatever the list already
                        // shows.
                        if (listBaseEntity.isError()) {
                            return;
                        }
                        if (!mPurchaseList.isEmpty()) {
                            mPurchaseList.clear();
                        }
                        // Only the first element is kept: a response with three entries leaves the
                        // list holding one, while null or empty data leaves it empty after the
                        // clear above.
                        if (listBaseEntity.getData() != null && listBaseEntity.getData().size() > 0) {
                            mPurchaseList.add(listBaseEntity.getData().get(0));
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}
