/*
 * Shows a purchase order preview passed in through the intent: address, price breakdown and
 * product list. The user can pick a new address, enter a buyer remark and choose a payment method,
 * and the order is then created on the server and paid. Paying runs as a chain: buildOrder creates
 * the order and stores it in mBuildOrderBean, then payFromFunds or payFromOther requests payment,
 * and payFromOther hands the returned PayInfo to startPay. Alipay results arrive through an Rx
 * subscriber, while WeChat results arrive later as an EventBus WXPayResultEvent guarded by
 * mWxPayPending, and both end in paySuccess or payError.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.PayInfo;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.PurchaseBuildOrderBean;
import com.calritia.snailshop.bean.PurchaseOrderBean;
import com.calritia.snailshop.bean.ShopAddressBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.WXPayResultEvent;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.PayUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.PurchaseOrderProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseOrderConfirmActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.tv_header_sw_order_detail_address)
    TextView tvHeaderSwOrderDetailAddress;
    @BindView(R.id.tv_header_sw_order_detail_name)
    TextView tvHeaderSwOrderDetailName;
    @BindView(R.id.tv_header_sw_order_detail_phone)
    TextView tvHeaderSwOrderDetailPhone;
    @BindView(R.id.rv_poc_list)
    RecyclerView rvPocList;

    @BindView(R.id.tv_poc_price)
    TextView tvPocPrice;
    @BindView(R.id.tv_poc_number)
    TextView tvPocNumber;
    @BindView(R.id.tv_poc_freight)
    TextView tvPocFreight;
    @BindView(R.id.tv_poc_weight)
    TextView tvPocWeight;
    @BindView(R.id.tv_poc_mark)
    TextView tvPocMark;

    @BindView(R.id.tv_poc_total)
    TextView tvPocTotal;
    @BindView(R.id.tv_poc_pay)
    TextView tvPocPay;

    /**
     * Request code for the address picker; onActivityResult reloads the order only when this code
     * comes back with RESULT_OK.
     */
    private final int REQ_ADDRESS=0;

    /**
     * Order preview being shown, read from the "order" extra and replaced by getPurchaseInitOrder
     * after an address change; while it is null, initOrder, showPayDialog, buildOrder and
     * getPurchaseInitOrder all return early.
     */
    private PurchaseOrderBean mOrderBean;
    /**
     * Order created by the server in buildOrder; until a build succeeds it stays null, and
     * payError, paySuccess and finishIsModify then skip the result screen and RESULT_OK.
     */
    private PurchaseBuildOrderBean mBuildOrderBean;
    /**
     * Set just before the WeChat payment is launched and cleared by the first WXPayResultEvent
     * handled, so a repeated event for the same payment is ignored.
     */
    private boolean mWxPayPending;
    private PurchaseOrderProductAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; initOrder clears and refills this same instance, so the
     * adapter keeps seeing the list handed to it in initRecycler.
     */
    private List<ProductBean> mProducts;

    /**
     * Order type sent to both the preview and the build request; taken from the "type" extra,
     * defaulting to 1.
     */
    private int mOrderType=1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_purchase_order_confirm;
    }

    @Override
    protected void init(Bundle myBundle) {
        super.init(myBundle);
        // initRecycler must run before initData, because initOrder fills mProducts and notifies
        // mAdapter, which would still be null otherwise.
        initView();
        initRecycler();
        initData();
    }

    private void initView() {
        // Pairs with the unregister in onDestroy; without it WXPayResult would never receive
        // WeChat results.
        EventBus.getDefault().register(this);

        titleName.setText("确认订单");

        // Created before any request can start, so every payment step can show and dismiss it.
        mLoadingDialog=new LoadingDialog(this);
    }

    private void initRecycler() {
        mProducts=new ArrayList<>();
        mAdapter=new PurchaseOrderProductAdapter(mProducts);
        rvPocList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvPocList);
    }

    private void initData() {
        mOrderBean=getIntent().getParcelableExtra("order");
        mOrderType=getIntent().getIntExtra("type",1);


        initOrder();
    }

    private void initOrder() {
        if(mOrderBean==null)return;

        setAddress(mOrderBean.getAddress());
        tvPocPrice.setText(String.format("¥%s", NumberUtils.saveTwo(mOrderBean.getProduct_price())));
        tvPocWeight.setText(String.format("%sKG", NumberUtils.saveTwo(mOrderBean.getTotal_weight())));
        tvPocFreight.setText(String.format("+ ¥%s", NumberUtils.saveTwo(mOrderBean.getFreight_price())));
        tvPocNumber.setText(String.format("共%s件商品 合计：", mOrderBean.getTotal_num()));
        // Html.fromHtml lets only the amount inside the total label be colored.
        tvPocTotal.setText(Html.fromHtml(String.format("合计：<font color=\"#1377FF\">¥%s</font>", NumberUtils.saveTwo(mOrderBean.getActual_price()))));

        // Cleared first so a reload after an address change replaces the products instead of
        // appending; a null product list leaves the list empty.
        mProducts.clear();
        if(mOrderBean.getProducts()!=null)
            mProducts.addAll(mOrderBean.getProducts());
        mAdapter.notifyDataSetChanged();
    }

    private void setAddress(ShopAddressBean address) {
        // A null address leaves whatever the header already showed.
        if(address==null)return;

        tvHeaderSwOrderDetailName.setText(DefaultUtil.getString(address.getName()));
        tvHeaderSwOrderDetailPhone.setText(DefaultUtil.getString(address.getPhone()));
        // Province, city, district and street are joined with no separator, each part passed
        // through DefaultUtil.getString.
        tvHeaderSwOrderDetailAddress.setText(DefaultUtil.getString(address.getProvince())+DefaultUtil.getString(address.getCity())+DefaultUtil.getString(address.getDistrict())+DefaultUtil.getString(address.getAddress()));
    }

    /**
     * Single handler for the four views wired by the binding class; title_left takes the same exit
     * path as the hardware back key.
     */
    @OnClick({R.id.title_left, R.id.cl_header_sw_order_detail,R.id.tv_poc_mark,R.id.tv_poc_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_header_sw_order_detail:
                toChooseAddress();
                break;
            case R.id.title_left:
                finishIsModify();
                break;
            case R.id.tv_poc_mark:
                showMarkDialog();
                break;
            case R.id.tv_poc_pay:
                showPayDialog();
                break;
        }
    }

    private void toChooseAddress() {
        Intent intent=new Intent(this, PurchaseAddressActivity.class);
        // The picked address is not read from the returned intent; onActivityResult refetches the
        // whole preview instead.
        startActivityForResult(intent,REQ_ADDRESS);
    }

    private void showMarkDialog(){
        new MaterialDialog.Builder(this)
                .title("买家留言")
                .input("请输入留言（选填）", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // An empty input stores an empty remark; buildOrder reads the remark
                        // straight from tvPocMark's text.
                        String remarks= TextUtils.isEmpty(input)?"":input.toString();
                        tvPocMark.setText(remarks);
                    }
                }).show();
    }

    private void showPayDialog() {
        if(mOrderBean==null)return;

        new MaterialDialog.Builder(this)
                .items("资金账户","支付宝","微信")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        buildOrder(position);
                    }
                }).show();
    }


    /**
     * Each selection creates a new server order for the brand, type and remark, then dispatches on
     * position; the loading dialog shown here stays up until a later step fails or the payment
     * ends.
     */
    private void buildOrder(final int position){
        if(mOrderBean==null)return;

        mLoadingDialog.showLoading("请稍等～");

        NetApi.getInstance().moduleOne()
                .buildPurchaseOrder(mOrderBean.getBrand_id(),mOrderType,tvPocMark.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity<PurchaseBuildOrderBean>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PurchaseBuildOrderBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<PurchaseBuildOrderBean> result) {
                        super.onNextWithCatchError(result);
                        // A failed build only closes the loading dialog; no result screen is
                        // opened.
                        if(result.isError() || result.getData()==null){
                            mLoadingDialog.dismissLoadingSoon("");
                            return;
                        }

                        // Stored before paying so paySuccess, payError and finishIsModify can use
                        // the order id and price.
                        mBuildOrderBean=result.getData();

                        if(position==0){
                            payFromFunds(result.getData().getOrder_id());
                        }else if(position==1){
                            payFromOther(result.getData().getOrder_id(),"alipay");
                        }else if(position==2){
                            payFromOther(result.getData().getOrder_id(),"wechat");
                        }
                    }
                });
    }

    /**
     * Pays the built order from the account funds; a response carrying an error or no data counts
     * as failure and opens the failed result screen.
     */
    private void payFromFunds(int orderId){
        NetApi.getInstance().moduleOne()
                .payPurchaseFromFunds(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity result) {
                        super.onNextWithCatchError(result);
                        if(result.isError() || result.getData()==null){
                            mLoadingDialog.dismissLoadingSoon("");
                            payError();
                            return;
                        }

                        paySuccess();
                        mLoadingDialog.dismissLoadingSoon("");
                    }
                });
    }

    /**
     * Requests payment parameters for the chosen channel; type is carried through to startPay to
     * pick between Alipay and WeChat.
     */
    private void payFromOther(int orderId,final String type){
        NetApi.getInstance().moduleOne()
                .payPurchaseFromOther(orderId,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity<PayInfo>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PayInfo>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<PayInfo> result) {
                        super.onNextWithCatchError(result);
                        // Failure here closes the loading dialog without opening a result screen.
                        if(result.isError() || result.getData()==null){
                            mLoadingDialog.dismissLoadingSoon("");
                            return;
                        }

                        startPay(type,result.getData());
                    }
                });
    }

    /**
     * Any type other than "alipay" is handled as WeChat.
     */
    private void startPay(String type,PayInfo info){
        if("alipay".equals(type)){
            // The Alipay outcome arrives as a Boolean through this subscriber, and the loading
            // dialog stays open until then.
            PayUtil.payFromAlipay(this,info).subscribe(new BaseSubscriber<Boolean>(mContext) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mLoadingDialog.dismissLoadingSoon("");
                }

                @Override
                public void onNextWithCatchError(Boolean result) {
                    super.onNextWithCatchError(result);
                    if(result){
                        paySuccess();
                    }else{
                        showMsg("支付失败");
                        payError();
                    }
                    mLoadingDialog.dismissLoadingSoon("");
                }
            });

        }else{
            // Set before launching so the following WXPayResultEvent is accepted; the loading
            // dialog stays open until that event arrives.
            mWxPayPending=true;
            PayUtil.payFromWx(this,info);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXPayResult(WXPayResultEvent resultEvent) {
        // Only results for a WeChat payment started from this page are handled here.
        if(!mWxPayPending)return;
        mWxPayPending=false;
        // Code 0 counts as success; every other code is handled as failure.
        if(resultEvent.code==0){
            paySuccess();
        }else{
            showMsg("支付失败");
            payError();
        }
        mLoadingDialog.dismissLoadingSoon("");
    }

    /**
     * Opens the result screen marked as failed with the built order's id and price; does nothing
     * if no order was built.
     */
    private void  payError() {
        if(mBuildOrderBean!=null)
            PurchaseOrderResultActivity.start(this,mBuildOrderBean.getOrder_id(),mBuildOrderBean.getPrice(),false);
    }

    private void paySuccess() {
        showMsg("支付成功");
        if(mBuildOrderBean!=null)
            PurchaseOrderResultActivity.start(this,mBuildOrderBean.getOrder_id(),mBuildOrderBean.getPrice(),true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK && requestCode==REQ_ADDRESS){
            getPurchaseInitOrder();
        }
    }

    /**
     * Refetches the preview for the same brand and type after the address screen returns OK, then
     * redraws through initOrder.
     */
    public void getPurchaseInitOrder(){
        if(mOrderBean==null)return;

        NetApi.getInstance().moduleOne()
                .getPurchaseInitOrder(mOrderBean.getBrand_id(),mOrderType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity<PurchaseOrderBean>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PurchaseOrderBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PurchaseOrderBean> result) {
                        super.onNextWithCatchError(result);
                        // An error or empty response leaves the current preview untouched.
                        if(result.isError() || result.getData()==null)return;

                        mOrderBean=result.getData();
                        initOrder();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so it follows the same path as the title back button.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finishIsModify();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void finishIsModify(){
        // RESULT_OK tells the caller an order was created here, whether or not payment succeeded.
        if(mBuildOrderBean!=null)
            setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
