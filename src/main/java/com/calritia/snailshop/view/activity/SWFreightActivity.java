/*
 * Shows an order's goods and its courier tracking history. The order passed as the parcelable
 * "bean" extra supplies the delivery address and the product rows; without it the activity shows a
 * toast and finishes before any list is built. Tracking entries are requested from the server by
 * shop and order id and poured into a list that the freight adapter shares. A non-cancelable
 * loading dialog stays up for the duration of that request.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ExpInfoBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.SWProductBean;
import com.calritia.snailshop.bean.WindowOrderBean;
import com.calritia.snailshop.bean.WindowOrderExpBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SWFreightAdapter;
import com.calritia.snailshop.view.adapter.SWOrderDetailAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SWFreightActivity extends BaseNewActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_sw_freight_products)
    RecyclerView rvSwFreightProducts;
    @BindView(R.id.tv_sw_freight_address)
    TextView tvSwFreightAddress;
    @BindView(R.id.rv_sw_freight_detail)
    RecyclerView rvSwFreightDetail;

    /**
     * Read only during start-up for the address and product rows.
     */
    private WindowOrderBean mSWOrderDetailBean;

    private SWOrderDetailAdapter mProductAdapter;
    /**
     * Row list for the product adapter; the first SWProductBean argument sets the row type.
     */
    private List<SWProductBean> mProducts;

    /**
     * The same instance is held by mFreightAdapter; the response clears and refills it in place,
     * so replacing the list would leave the adapter showing the old one.
     */
    private List<ExpInfoBean.DataBean> mFreight;
    private SWFreightAdapter mFreightAdapter;

    private int mOrderId;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        getExpInfo();
    }

    private void initView() {
        // Non-cancelable, so the back key cannot dismiss it while the request is pending.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mSWOrderDetailBean = extras.getParcelable("bean");
            mOrderId = extras.getInt("order_id", 0);
        }
        if(mSWOrderDetailBean==null){
            ToastUtils.showSingleToast("暂无物流信息");
            finish();
            return;
        }
        tvTitle.setText("物流信息");
        // Zone and street are joined with no separator after the "[收货地址]" label.
        tvSwFreightAddress.setText("[收货地址]"+mSWOrderDetailBean.getOrder_address().getZone() + mSWOrderDetailBean.getOrder_address().getAddress());
        initRecycler();
    }

    private void initRecycler() {
        mProducts = new ArrayList<>();
        // Only activities of kind 5 become rows, with type 1, placed before all products; for
        // example, activity kinds 5 and 3 followed by a normal product and a gift give rows of
        // type 1, 0 and 2.
        if (mSWOrderDetailBean.getActivities() != null) {
            for (MarketingBean.ListBean item : mSWOrderDetailBean.getActivities()) {
                if(item.getKind() == 5){
                    mProducts.add(new SWProductBean(1, null, item));
                }
            }
        }
        if (mSWOrderDetailBean.getProducts() != null) {
            for (ProductBean item : mSWOrderDetailBean.getProducts()) {
                // Products with is_gift equal to 1 get row type 2, all others type 0, keeping the
                // server's order.
                mProducts.add(new SWProductBean(item.getIs_gift()==1?2:0, item, null));
            }
        }

        mProductAdapter = new SWOrderDetailAdapter(mProducts);
        rvSwFreightProducts.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvSwFreightProducts.setAdapter(mProductAdapter);
        // Nested scrolling is off so the list scrolls with its parent instead of on its own.
        rvSwFreightProducts.setNestedScrollingEnabled(false);


        mFreight = new ArrayList<>();
        mFreightAdapter = new SWFreightAdapter(mFreight);
        rvSwFreightDetail.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvSwFreightDetail.setAdapter(mFreightAdapter);
        rvSwFreightDetail.setNestedScrollingEnabled(false);
    }

    private void getExpInfo(){
        // showLoading runs on subscribe and doFinally dismisses the dialog after success, error or
        // disposal alike.
        NetApi.getInstance()
                .moduleOne()
                .searchExpInfo(NumberUtil.convertToInt(CustomApp.shopId),mOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<WindowOrderExpBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<WindowOrderExpBean> response) {
                        // An error response leaves the current tracking list unchanged.
                        super.onNextWithCatchError(response);
                        if(response.isError()){
                            return;
                        }
                        // The list is emptied before refilling, so a missing or empty exp_info
                        // shows an empty list instead of older entries.
                        mFreight.clear();
                        if(response.getData()!=null&&response.getData().getExp_info()!=null&& ArrayUtil.isNotNullAndEmpty(response.getData().getExp_info().getData())){
                            mFreight.addAll(response.getData().getExp_info().getData());
                        }
                        mFreightAdapter.notifyDataSetChanged();
                    }
                });
    }



    @Override
    public void showLoading() {
        // The dialog is not shown for a finishing activity, before it exists, or a second time
        // while already visible.
        if (!isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String toastMsg) {
        // toastMsg is ignored here; the dialog is dismissed without any check.
        mLoadingDialog.dismissLoading();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_swfreight;
    }
}
