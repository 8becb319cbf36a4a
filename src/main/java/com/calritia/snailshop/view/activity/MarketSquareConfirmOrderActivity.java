/*
 * Shows a checkout screen for the cart kind passed in the intent: it renders the delivery address,
 * the total and the per-store items, and lets the user edit per-store notes, change the address
 * and pay. mOrderBean is the shared state, and initData, getInitOrder and editStoreMark each
 * replace it and then call refreshOrder to redraw from it. Paying runs as a chain: showPayDialog
 * picks the method, buildOrder creates the orders and keeps their ids in mOrderIds, payFromOther
 * fetches the payment data, and startPay hands it to the payment helper. Alipay reports back
 * through an observable, while WeChat reports through an EventBus event that is accepted only
 * while mWxPayPending is set. Either outcome opens the result screen and closes this one.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketSquareCartBean;
import com.calritia.snailshop.bean.MarketSquareOrderBuildBean;
import com.calritia.snailshop.bean.PayInfo;
import com.calritia.snailshop.bean.ShopAddressBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.WXPayResultEvent;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.PayUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MarketSquareConfirmOrderAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketSquareConfirmOrderActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView                        titleName;
    @BindView(R.id.tv_msco_address)
    TextView                        tvMscoAddress;
    @BindView(R.id.tv_msco_name)
    TextView                        tvMscoName;
    @BindView(R.id.tv_msco_phone)
    TextView                        tvMscoPhone;
    @BindView(R.id.rv_msco_product)
    RecyclerView                    rvMscoProduct;
    @BindView(R.id.tv_msco_price)
    TextView                        tvMscoPrice;
    @BindView(R.id.ll_msco_buy)
    LinearLayout                    llMscoBuy;
    /**
     * Cart kind read from the "kind" extra (default 0) and sent with every order request: the
     * initial load, the mark edit and the order build.
     */
    private       int                              mKind;
    private       MarketSquareConfirmOrderAdapter  mAdapter;
    /**
     * Backing list handed to the adapter; refreshOrder clears and refills this same instance
     * rather than replacing it, so the adapter keeps seeing its contents.
     */
    private       List<MarketSquareCartBean.StoreInfoBean> mCarts;
    /**
     * Request code for the address picker, matched again in onActivityResult.
     */
    private final int                              REQ_ADDRESS = 0;
    private MarketSquareCartBean mOrderBean;
    /**
     * Ids returned by the build call; the pay call and the result screen both need them.
     */
    private List<Integer> mOrderIds;
    /**
     * Set just before the WeChat payment is launched and cleared by the first result event, so
     * results that arrive at other times are ignored.
     */
    private boolean mWxPayPending;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_square_confirm_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order of these steps matters: initEvent needs mAdapter from initRecycler, and
        // initData may call refreshOrder, which needs both mAdapter and mCarts.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy; without the unregister, EventBus would
        // keep the destroyed activity and still deliver WeChat results to it.
        EventBus.getDefault().register(this);
        titleName.setText("确认订单");
        // This dialog is shown while an order is built and paid, and each failure path dismisses
        // it.
        mLoadingDialog=new LoadingDialog(this);
    }

    private void initRecycler() {
        mCarts = new ArrayList<>();
        mAdapter = new MarketSquareConfirmOrderAdapter(mCarts);
        rvMscoProduct.setNestedScrollingEnabled(false);
        rvMscoProduct.setLayoutManager(new LinearLayoutManager(this));
        // A transparent divider of the margin_Twenty size leaves a gap between store blocks
        // without drawing a line.
        rvMscoProduct.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.margin_Twenty).color(Color.TRANSPARENT).build());
        // bindToRecyclerView comes before setEmptyView, because BaseQuickAdapter inflates an
        // empty-view layout id against the RecyclerView it is bound to.
        mAdapter.bindToRecyclerView(rvMscoProduct);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the mark text opens the note editor for that store, and a tap on the
                // arrow opens that store's page; position indexes mCarts directly.
                if (view.getId() == R.id.tv_msco_mark){
                    showMarkInputDialog(mCarts.get(position));
                }else if (view.getId() == R.id.fl_msco_arrow){
                    toStore(mCarts.get(position).getStore_id());
                }

            }
        });
    }

    private void initData() {
        // If a prepared order comes in the "data" extra, it is drawn at once; otherwise the order
        // is fetched from the server for this kind.
        mKind = getIntent().getIntExtra("kind", 0);
        mOrderBean = getIntent().getParcelableExtra("data");
        if (mOrderBean==null) {
            getInitOrder();
        } else {
            refreshOrder();
        }
    }

    /**
     * 去店铺
     */
    private void toStore(int id){
        Intent intent = new Intent(this, MarketStoreHomeActivity.class);
        intent.putExtra("store_id", id);
        startActivity(intent);
    }

    private void showMarkInputDialog(MarketSquareCartBean.StoreInfoBean storeInfoBean){
        new MaterialDialog.Builder(this)
                .title("订单留言")
                .input("请输入订单留言", DefaultUtil.getString(storeInfoBean.getMark(), ""), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)){
                            return;
                        }
                        editStoreMark(storeInfoBean, input.toString());
                    }
                })
                .show();
    }

    /**
     * 编辑留言
     */
    private void editStoreMark(MarketSquareCartBean.StoreInfoBean storeInfoBean,String mark){
        // The server answers with the whole updated order, which replaces mOrderBean and is
        // redrawn. An error or null data leaves the screen as it was.
        NetApi.getInstance().moduleOne().editMarketSquareOrderMark(mKind,storeInfoBean.getStore_id(),mark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketSquareCartBean>>(){
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketSquareCartBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isError()||baseEntity.getData()==null) {
                            return;
                        }
                        mOrderBean = baseEntity.getData();
                        refreshOrder();
                    }
                });
    }

    public void getInitOrder() {
        // Also called after a new address is picked, so the address, the totals and the store list
        // are all reloaded together.
        NetApi.getInstance().moduleOne().getInitMarketSquareOrder(mKind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketSquareCartBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketSquareCartBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isError()||baseEntity.getData()==null){
                            return;
                        }
                        mOrderBean = baseEntity.getData();
                        refreshOrder();
                    }
                });
    }

    private void refreshOrder() {
        // A null address returns early in setAddress, so the labels keep whatever they showed
        // before.
        setAddress(mOrderBean.getAddress());
        // Fills in the actual price and then the total discount, each passed through
        // NumberUtils.saveTwo.
        tvMscoPrice.setText(String.format("合¥%s(优惠%s)", NumberUtils.saveTwo(mOrderBean.getActual_price()), NumberUtils.saveTwo(mOrderBean.getTotal_discount_price())));
        mCarts.clear();
        // This unbraced if guards only the addAll below, so a null store list leaves mCarts empty
        // and the adapter shows its empty view.
        if (mOrderBean.getStore_info()!=null)

        mCarts.addAll(mOrderBean.getStore_info());
        mAdapter.notifyDataSetChanged();
    }

    private void setAddress(ShopAddressBean addressBean) {
        if (addressBean == null)
            return;
        tvMscoName.setText(DefaultUtil.getString(addressBean.getName()));
        tvMscoPhone.setText(DefaultUtil.getString(addressBean.getPhone()));
        // The four parts are joined with no separator; for example, province P, city C, district D
        // and address "12 Road" display as "PCD12 Road".
        tvMscoAddress.setText(DefaultUtil.getString(addressBean.getProvince())+DefaultUtil.getString(addressBean.getCity())+DefaultUtil.getString(addressBean.getDistrict())+DefaultUtil.getString(addressBean.getAddress()));

    }

    @OnClick({R.id.title_left,R.id.cl_msco_address,R.id.ll_msco_buy})
    public void onViewClicked(View view) {
        // These are the three ids that the view binding wires to this method.
        switch (view.getId()) {
            case R.id.cl_msco_address:
                toChooseAddress();
                break;
            case R.id.title_left:
                finishWithTranstion();
                break;
            case R.id.ll_msco_buy:
                showPayDialog();
                break;
        }
    }

    /**
     * 去选择地址
     */
    private void toChooseAddress() {
        Intent intent = new Intent(this, PurchaseAddressActivity.class);
        startActivityForResult(intent, REQ_ADDRESS);
    }

    /**
     * 选择支付
     */
    private void showPayDialog() {
        // Until an order has been loaded or passed in, tapping buy does nothing.
        if (mOrderBean == null) {
            return;
        }

        new MaterialDialog.Builder(this)
                .items("支付宝", "微信")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The list position picks the method: 0 is Alipay and 1 is WeChat.
                        // buildOrder relies on this order, so the item order must not change.
                        buildOrder(position);
                    }
                })
                .show();
    }

    /**
     * 创建订单
     */
    private void buildOrder(int position) {
        if (mOrderBean == null) {
            return;
        }

        // The loading dialog stays up through the build and pay calls; only the error branches and
        // the final pay result dismiss it.
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne().buildMarketSquareOrder(mKind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketSquareOrderBuildBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketSquareOrderBuildBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isError() || baseEntity.getData() == null) {
                            mLoadingDialog.dismissLoadingSoon("");
                            return;
                        }

                        // The ids are saved before paying, because payFromOther sends them and
                        // paySuccess/payError pass them to the result screen.
                        mOrderIds = baseEntity.getData().getOrder_ids();
                        if (position == 0) {
                            // The build response's secret key is passed on unchanged to the pay
                            // request.
                            payFromOther("alipay", baseEntity.getData().getSecret_key());
                        } else if (position == 1) {
                            payFromOther("wechat", baseEntity.getData().getSecret_key());
                        }
                    }
                });

    }

    /**
     * 去支付
     */
    private void payFromOther(final String pay_way, final String secretKey) {
        NetApi.getInstance().moduleOne().payMarketSquareOrder(mOrderIds, pay_way, 1, secretKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PayInfo>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<PayInfo> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isError() || baseEntity.getData() == null) {
                            mLoadingDialog.dismissLoadingSoon("");
                            return;
                        }

                        // pay_way is the same string that buildOrder chose, and startPay branches
                        // on it again.
                        startPay(pay_way, baseEntity.getData());

                    }
                });
    }

    private void startPay(String payway, PayInfo info) {
        if ("alipay".equals(payway)) {
            PayUtil.payFromAlipay(this, info).subscribe(new BaseSubscriber<Boolean>(mContext) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mLoadingDialog.dismissLoadingSoon("");
                }

                @Override
                public void onNextWithCatchError(Boolean aBoolean) {
                    super.onNextWithCatchError(aBoolean);
                    // true means the Alipay payment succeeded; false shows a failure and still
                    // goes on to the result screen through payError.
                    if (aBoolean) {
                        paySuccess();
                    } else {
                        showMsg("支付失败");
                        payError();
                    }
                    mLoadingDialog.dismissLoadingSoon("");
                }
            });
        } else {
            // The flag has to be set before launching, because WXPayResult drops any event that
            // arrives while it is false.
            mWxPayPending = true;
            PayUtil.payFromWx(this, info);
        }
    }

    /**
     * Delivered on the main thread, so the UI calls and activity starts below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXPayResult(WXPayResultEvent event) {
        // Only results for a WeChat payment started from this page are handled here.
        if (!mWxPayPending) {
            return;
        }
        // Cleared before the result is handled, so a repeated event for the same payment is
        // ignored.
        mWxPayPending = false;
        // Code 0 counts as success; any other code is handled as a failure.
        if (event.code == 0) {
            paySuccess();
        } else {
            showMsg("支付失败");
            payError();
        }
        mLoadingDialog.dismissLoadingSoon("");
    }

    private void payError() {
        // mOrderBean is non-null here, since buildOrder returns early without it. With no order
        // ids, the page stays open.
        if (mOrderIds != null) {
            MarketOrderResultActivity.start(this, mOrderIds, mOrderBean.getActual_price(), false);
            finish();
        }
    }

    private void paySuccess() {
        showMsg("支付成功");
        if (mOrderIds != null) {
            // Passes the order ids, the actual price and a success flag to the result screen, then
            // closes checkout so Back does not return to a paid order.
            MarketOrderResultActivity.start(this, mOrderIds, mOrderBean.getActual_price(), true);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other request code, leaves the current order as it is.
        if (resultCode == RESULT_OK&&requestCode==REQ_ADDRESS) {
            getInitOrder();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and goes through the same transition exit as the title back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithTranstion();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithTranstion() {
        // The keyboard is closed first, so one left open by the note dialog does not stay up while
        // the activity exits with its transition.
        KeyBoardUtils.closeKeyboard(this);
        finishAfterTransition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
