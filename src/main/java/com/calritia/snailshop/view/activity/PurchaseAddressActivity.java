/*
 * Lets the user pick a shipping address from a list fetched from the server and hands the choice
 * back to the calling screen. init sets up the view, the list, the listeners and the data in that
 * order. getAddress fills the shared mAddress list that the adapter displays, and it runs again on
 * pull-to-refresh and after a RESULT_OK return from the add/edit screen. Tapping a row asks the
 * server to make that address the default. Once the server answers with data, the screen returns
 * the address as the "address" extra, with "is_change" set to true, under RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopAddressBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.PurchaseAddressAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAddressActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView                titleName;
    @BindView(R.id.rv_adress_manager)
    RecyclerView            rvAdressManager;
    @BindView(R.id.srl_adress_manager)
    SmartRefreshLayout      srlAdressManager;
    /**
     * Wraps mAddress itself, so the data is changed in place and the adapter is notified, rather
     * than the list being replaced.
     */
    private PurchaseAddressAdapter mAdapter;
    private List<ShopAddressBean>         mAddress;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Order matters: initRecycler must create mAdapter before initEvent attaches listeners to
        // it, and mAddress must exist before initData's request tries to fill it.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("选择地址");
    }

    private void initRecycler() {
        // This same instance goes to the adapter. getAddress clears and refills it and never
        // reassigns it, so the adapter keeps seeing current data.
        mAddress = new ArrayList<>();
        mAdapter = new PurchaseAddressAdapter(mAddress);
        rvAdressManager.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvAdressManager);
        // Shown while the list has no items, for example before the first response arrives or when
        // the server returns an empty list.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlAdressManager.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getAddress();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks on any other view id are ignored.
                switch (view.getId()) {
                    case R.id.cl_item_am:
                        clickItem(position);
                        break;
                    case R.id.tv_item_am_edit:
                        clickEditOrDel(position);
                        break;
                }
            }
        });
    }

    private void initData() {
        getAddress();
    }

    private void clickItem(int position) {
        setDefaultAddress(mAddress.get(position));
    }

    private void clickEditOrDel(int position) {
        toEditAddress(mAddress.get(position));
        // Closes the swiped row so it is not left open when this screen shows again after editing.
        mAdapter.closeSwipe(position);
    }
    //设置默认地址

    public void setDefaultAddress(final ShopAddressBean address) {
        // The request runs on the io scheduler, its result is handled on the main thread, and the
        // subscription is tied to this activity through RxLifecycleUtils.
        NetApi.getInstance().moduleOne()
                .setDefaultAddress(address.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseModel) {
                        super.onNextWithCatchError(baseModel);
                        // If the response is an error or has no data, no result is set and the
                        // screen stays open.
                        if (!baseModel.isError() && baseModel.getData() != null) {
                            Intent intent = new Intent();
                            // Passes the same bean the user tapped, not the server's response
                            // data.
                            intent.putExtra("address", address);
                            intent.putExtra("is_change", true);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }

    //获取地址

    public void getAddress() {
        NetApi.getInstance().getShopAddressList(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally stops both the refresh and load-more indicators whether the
                        // request completes, errors or is disposed, so a failed load does not
                        // leave the spinner running.
                        srlAdressManager.finishLoadMore();
                        srlAdressManager.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopAddressBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopAddressBean>> baseModel) {
                        super.onNextWithCatchError(baseModel);
                        if (!baseModel.isError() && baseModel.getData() != null) {
                            // Clear and then addAll only on a good response. On an error, the
                            // previously shown addresses stay.
                            mAddress.clear();
                            mAddress.addAll(baseModel.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_purchase_address;
    }

    @OnClick({R.id.title_left, R.id.tv_single_address_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.tv_single_address_add:
                toAddAddress();
                break;
        }
    }

    /**
     * Both toAddAddress and toEditAddress use this one request code, so onActivityResult reloads
     * the list after either.
     */
    private final int REQ_EDIT = 0;

    private void toAddAddress() {
        Intent intent = new Intent(this, AddAdressActivity.class);
        // Sends an empty bundle, while toEditAddress puts the chosen address under "address".
        intent.putExtras(new Bundle());
        startActivityForResult(intent, REQ_EDIT);
    }

    private void toEditAddress(ShopAddressBean address) {
        Intent intent = new Intent(this, AddAdressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("address", address);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_EDIT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; a cancelled return leaves the list as it is.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQ_EDIT:
                    getAddress();
                    break;
            }
        }
    }
}
