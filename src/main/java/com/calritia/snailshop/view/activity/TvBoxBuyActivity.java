/*
 * Lets the user buy a TV-box service, either by paying for a plan chosen from a list or by
 * entering an activation code. On init it loads the shop's level and expiry into a header panel
 * and fills the service list from the server. Tapping an item's pay button stores the chosen
 * server id in mServiceId and opens a payment-method dialog. The selection requests an order, and
 * the returned PayInfo goes to PayUtil. Alipay reports back through an Rx Boolean, while WeChat
 * reports later through a WXPayResultEvent, which is only acted on while mWxPayPending is set. A
 * successful payment or activation sets RESULT_OK and finishes the page.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.PayInfo;
import com.calritia.snailshop.bean.TvBoxServiceBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.HighVersionBean;
import com.calritia.snailshop.dataBean.PlusBean;
import com.calritia.snailshop.databinding.ActivityTvBoxBuyBinding;
import com.calritia.snailshop.event.WXPayResultEvent;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.PayUtil;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.adapter.TvBoxServiceAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.GSYBaseListActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TvBoxBuyActivity extends GSYBaseListActivity<NullViewModel, ActivityTvBoxBuyBinding> {

    /**
     * The adapter is built on this same list instance, so it is cleared and refilled in place and
     * never reassigned.
     */
    private List<TvBoxServiceBean> mList;
    private TvBoxServiceAdapter mAdapter;

    /**
     * Id of the server picked at the last pay tap; 0 means nothing is picked and blocks the pay
     * dialog. gatPayInfo reads it once the dialog reports a choice.
     */
    private int mServiceId;
    /**
     * True from the launch of a WeChat payment until the first WXPayResultEvent handled after it,
     * so result events for payments not started here are ignored.
     */
    private boolean mWxPayPending;

    @Override
    protected void createViewModel() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_tv_box_buy;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initRecycler must run first, because initEvent and the data callbacks all use mAdapter.
        initRecycler();
        initEvent();
        initData();
    }

    @Override
    protected int statusBarColor() {
        return R.color.color_36E8D0;
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new TvBoxServiceAdapter(mList);
        mBinding.rvTvBoxBuyList.setNestedScrollingEnabled(false);
        mBinding.rvTvBoxBuyList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvTvBoxBuyList.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .sizeResId(R.dimen.view_height)
                .colorResId(R.color.white)
                .build());
        mAdapter.bindToRecyclerView(mBinding.rvTvBoxBuyList);
    }

    private void initEvent() {
        setVideoList(this, mBinding.rvTvBoxBuyList, "TvBoxServiceAdapter");
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_item_tbs_pay) {
                // 去支付
                TvBoxServiceBean.ListBean selectedServer = mList.get(position).getSelected_server();
                if (selectedServer == null) {
                    ToastUtils.showSingleToast("请选择服务");
                    return;
                }
                mServiceId = selectedServer.getId();
                showPayDialog();
            }
        });
        mBinding.titleLeft.setOnClickListener(this);
        mBinding.tvTvBoxBuyActivation.setOnClickListener(this);
    }

    private void initData() {
        getPlusInfo();
        getServiceList();
    }

    /**
     * 获取Plus信息
     */
    private void getPlusInfo() {
        // The header is only updated when the response is not an error and carries data; otherwise
        // the panel stays as the layout left it.
        NetApi.getInstance().moduleOne().getHighVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<PlusBean>>(this) {

                    @Override
                    public void onNextWithCatchError(BaseEntity<PlusBean> dataBaseEntity) {
                        super.onNextWithCatchError(dataBaseEntity);
                        if (!dataBaseEntity.isError() && dataBaseEntity.getData() != null) {
                            setPlus(dataBaseEntity.getData().getPoster_plus());
                        }
                    }
                });
    }

    private void setPlus(HighVersionBean highVersionBean) {
        // A response without poster_plus hides the whole header panel.
        if (highVersionBean == null) {
            mBinding.rvTvBoxBuyPlus.setVisibility(View.GONE);
            return;
        }
        //店招
        mBinding.rvTvBoxBuyPlus.setVisibility(View.VISIBLE);
        mBinding.tvTvBoxBuyName.setText(CustomApp.shopName);
        //到期类型
        highVersionBean.getOver_time();//结束
        highVersionBean.getSys_timed();//开始
        // Levels 0, 1 and 2 map to three labels; any other value leaves the text view's previous
        // content.
        if (highVersionBean.getLevel() == 0) {
            mBinding.tvTvBoxBuyLevel.setText("基础版");
        } else if (highVersionBean.getLevel() == 1) {
            mBinding.tvTvBoxBuyLevel.setText("VIP");
        } else if (highVersionBean.getLevel() == 2) {
            mBinding.tvTvBoxBuyLevel.setText("SVIP");
        }
        //到期日
        mBinding.tvTvBoxBuyDate.setText(String.format("%s到期", DataUtils.stampToDate("yyyy/MM/dd", highVersionBean.getOver_time())));
    }

    /**
     * 获取服务列表
     */
    private void getServiceList() {
        NetApi.getInstance().moduleTwo().getTvBoxServiceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<TvBoxServiceBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<TvBoxServiceBean>> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // On an error response the list keeps whatever it showed before.
                        if (baseEntity.isError()) return;
                        syncServiceList(baseEntity.getData());
                    }
                });
    }

    /**
     * A null data list leaves the list empty, and notifyDataSetChanged redraws it either way.
     */
    private void syncServiceList(List<TvBoxServiceBean> dataList) {
        mList.clear();
        if (dataList != null) {
            mList.addAll(dataList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left) {
            finish();
        } else if (v.getId() == R.id.tv_tv_box_buy_activation) {
            activationService();
        }
    }

    /**
     * 激活服务
     */
    private void activationService() {
        String code = mBinding.edTvBoxBuyCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showSingleToast("请输入激活码");
            return;
        }
        // The button stays disabled while the request is in flight, which prevents a second
        // submission. Both onError and onNextWithCatchError enable it again.
        mBinding.tvTvBoxBuyActivation.setEnabled(false);
        showLoadingView();
        NetApi.getInstance().moduleTwo().activationService(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mBinding.tvTvBoxBuyActivation.setEnabled(true);
                        showContentView();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        showContentView();
                        mBinding.tvTvBoxBuyActivation.setEnabled(true);
                        // An error response keeps the page open with the entered code so the user
                        // can retry; only success closes it.
                        if (baseEntity.isError()) return;
                        ToastUtils.showSingleToast("激活成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    private void showPayDialog() {
        // Guards against opening the dialog before an item's pay button has stored a server id.
        if (mServiceId == 0) {
            ToastUtils.showSingleToast("请先选择服务");
            return;
        }
        new MaterialDialog.Builder(this)
                .items("支付宝","微信")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Position 0 maps to "alipay" and any other position maps to "wechat"; for
                        // example, tapping the second entry (position 1) sends "wechat".
                        gatPayInfo(position == 0 ? "alipay" : "wechat");
                    }
                })
                .show();
    }

    /**
     * 获取支付
     */
    private void gatPayInfo(String payType) {
        // The loading view stays up until the pay flow ends; each failure path below hides it.
        showLoadingView();
        // The fixed numeric arguments are sent as they stand, together with the chosen pay type
        // and mServiceId.
        NetApi.getInstance().moduleOne().buildOrder(5, payType, 1, mServiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<PayInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showContentView();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<PayInfo> payInfoBaseEntity) {
                        super.onNextWithCatchError(payInfoBaseEntity);
                        // An error response or missing pay data hides the loading view without
                        // starting any payment.
                        if (!payInfoBaseEntity.isError() && payInfoBaseEntity.getData() != null) {
                            startPay(payType, payInfoBaseEntity.getData());
                        } else {
                            showContentView();
                        }
                    }
                });
    }

    /**
     * 支付
     */
    private void startPay(String payType, PayInfo payInfo) {
        if ("alipay".equals(payType)) {
            PayUtil.payFromAlipay(this, payInfo)
                    .subscribe(new BaseSubscriber<Boolean>(this) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showContentView();
                        }

                        @Override
                        public void onNextWithCatchError(Boolean trade) {
                            super.onNextWithCatchError(trade);
                            // A false result leaves the page open. The loading view is hidden in
                            // both cases.
                            if (trade) {
                                paySuccess();
                            }
                            showContentView();
                        }
                    });
        } else {
            // The flag is set before launching so that WXPayResult accepts the result. The loading
            // view stays visible until that event arrives.
            mWxPayPending = true;
            PayUtil.payFromWx(this, payInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXPayResult(WXPayResultEvent wxPayResultEvent) {
        // Only results for a WeChat payment started from this page are handled here.
        if (!mWxPayPending) {
            return;
        }
        mWxPayPending = false;
        showContentView();
        // Code 0 counts as success; any other code shows a failure toast and keeps the page open.
        if (wxPayResultEvent.code == 0) {
            paySuccess();
        } else {
            ToastUtils.showSingleToast("支付失败");
        }
    }

    /**
     * Shared end of both payment paths: it reports RESULT_OK to the caller and closes the page.
     */
    private void paySuccess() {
        ToastUtils.showSingleToast("支付成功");
        setResult(RESULT_OK);
        finish();
    }
}
