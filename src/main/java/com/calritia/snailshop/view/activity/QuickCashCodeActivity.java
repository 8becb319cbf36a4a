/*
 * Shows a payment QR code for an amount passed in the intent extras and waits for the order to
 * reach a final state. init reads the extras, shows the amount and asks for fee text. getPayCode
 * then requests a pre-pay order, and its qr_code is drawn into ivCc. showCashCode stores the
 * returned client_sn and starts getSqbOrderDetails, which queries again while the order is pending
 * or the request times out, and otherwise finishes with the status as RESULT_OK. The refresh link
 * starts a 30-second lockout and revokes the current client_sn; a successful revoke stops polling
 * and requests a new code.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.SqbOrderBean;
import com.calritia.snailshop.bean.SqbPrePayRespBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.BitmapUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.QRCodeEncoder;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.snail.shop.common.util.SnailPermissionInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QuickCashCodeActivity extends BaseNewActivity {
    /**
     * Compared in onActivityResult, where a RESULT_OK reply carrying this code requests a fresh
     * pay code.
     */
    private final int REPAY_REQUEST_CODE = 1001;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_cc_count)
    TextView tvCcCount;
    @BindView(R.id.tv_cc_hb)
    TextView tvCcHb;
    @BindView(R.id.iv_cc)
    ImageView ivCc;
    @BindView(R.id.tv_cc_refresh)
    TextView tvCcRefresh;
    @BindView(R.id.btn_cc_save)
    Button btnCcSave;
    @BindView(R.id.cv_cc)
    CardView cvCC;

    /**
     * Sent as a string to the pre-pay request and, through NumberUtils.saveInt, to the fee query;
     * it is an empty string when the extra is missing.
     */
    private String hb_fq_num;
    /**
     * 显示价格
     */
    private String quick_cash_price;
    /**
     * Free-text remark forwarded unchanged to the pre-pay request; it is empty when not supplied.
     */
    private String mark;
    /**
     * Pay-way code sent with the pre-pay request; it defaults to "1" when the extra is absent.
     */
    private String quick_cash_pay_way;
    /**
     * Defaults to -1 when the extra is missing and is passed unchanged to the pre-pay request.
     */
    private int cash_kind;
    private int mStatus;
    /**
     * 此次交易唯一标号
     */
    private String client_sn;
    /**
     * 轮询查询订单状态,直到获取到最终状态
     */
    private Disposable sqbDetailsDeisposable;

    /**
     * 显示30秒
     */
    private Disposable timerDisosable;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_quick_cash_code;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: initData must fill the fields before initView formats the price and
        // getPayCode parses it.
        super.init(savedInstanceState);
        initData();
        initView();
        getPayCode();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // With no extras every field keeps its Java default, so quick_cash_price stays null and
        // Double.parseDouble in getPayCode throws.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            hb_fq_num = bundle.getString("hb_fq_num", "");
            // Unlike the other extras this one has no default, so it must be present and numeric
            // for getPayCode's parse.
            quick_cash_price = bundle.getString("quick_cash_price");
            mark = bundle.getString("mark", "");
            cash_kind = bundle.getInt("cash_kind", -1);
            quick_cash_pay_way = bundle.getString("quick_cash_pay_way", "1");
        }
    }

    /**
     * Shows the currency tag plus the price formatted by NumberUtils.saveTwo, then starts the fee
     * query that fills tvCcHb later. The fee request and getPayCode run side by side, and neither
     * waits for the other.
     */
    private void initView() {
        titleName.setText(R.string.cash_code_title);
        // 1. 显示价格
        tvCcCount.setText(getString(R.string.rmb_tag) + NumberUtils.saveTwo(quick_cash_price));
        // 2. 关于花呗信息
        getSqbFeeInfo(NumberUtils.stringToDouble(quick_cash_price), NumberUtils.saveInt(hb_fq_num));
    }

    /**
     * 显示收款码
     */
    private void showCashCode(SqbPrePayRespBean sqbPrePayRespBean) {
        // The QR bitmap is 320 pixels. Any exception from encoding or from starting the poll is
        // shown as a toast, and the screen stays open. client_sn is assigned inside the call's
        // argument, so refresh and polling use the code now on screen.
        try {
            Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(sqbPrePayRespBean.getQr_code(), 320);
            ivCc.setImageBitmap(bitmap);
            // 3. 轮询查询订单状态
            getSqbOrderDetails(client_sn = sqbPrePayRespBean.getClient_sn());
        } catch (Exception e) {
            showMsg("收款码生成失败");
        }
    }

    /**
     * 下载收款码
     * 保存图片需要用户同意授予的权限
     */
    private void saveCode() {
        // The cvCC card is captured as a bitmap before the observable is built, then saved on the
        // io scheduler under a millisecond-timestamp file name. The loading dialog shows on
        // subscribe and is dismissed on completion or error. A result of 1 means saved, and any
        // other value reports failure.
        BitmapUtils.saveBitmapToGallary(this, ScreenUtils.shotGroupView(cvCC), String.format("%s.jpg", System.currentTimeMillis()), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> loadingDismiss(""))
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<Integer>() {
                    @Override
                    public void onNextWithCatchError(Integer integer) {
                        super.onNextWithCatchError(integer);
                        if (integer == 1) {
                            showMsg("已保存到" + BitmapUtils.GALLARY_PATH);
                        } else {
                            showMsg("保存失败");
                        }
                    }
                });
    }


    /**
     * 获取收钱吧收钱码
     */
    private void getPayCode() {
        // The price string is turned into cents: "12.5" gives 1250.0, which NumberUtils.saveInt
        // converts before sending. The literal "2" passes to sqbPrePay unchanged.
        double quickCashAmount = Double.parseDouble(quick_cash_price);
        quickCashAmount = quickCashAmount * 100;
        NetApi.getInstance().moduleOne()
                .sqbPrePay(NumberUtils.saveInt(quickCashAmount), quick_cash_pay_way, "2", hb_fq_num,
                        cash_kind, mark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    loadingDismiss("");
                })
                .subscribe(new BaseSubscriber<BaseEntity<SqbPrePayRespBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SqbPrePayRespBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A failed response closes the screen. A successful one without data ends
                        // loading but shows no code and starts no polling.
                        if (baseEntity.isSuccess()) {
                            if (baseEntity.getData() != null) {
                                showCashCode(baseEntity.getData());
                            }
                        } else {
                            finish();
                        }
                    }
                });
    }

    /**
     * 循环查询订单结果,得到最终状态后返回结果
     */
    private void getSqbOrderDetails(String table_sn) {
        // client_sn may be missing from the pre-pay response, and then no polling starts. The
        // request sends the client_sn field, so the argument only guards the empty case.
        if (TextUtils.isEmpty(table_sn))//可能不存在
            return;
        NetApi.getInstance().moduleOne()
                .getSqbOrderDetails(client_sn, 1, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<SqbOrderBean>>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Each re-poll creates a new subscriber, so this field holds the latest
                        // poll, which sqbRevoke disposes.
                        sqbDetailsDeisposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A socket timeout restarts the query at once with the same client_sn. Any
                        // other error goes to BaseSubscriber's handling and ends polling.
                        if (e instanceof SocketTimeoutException) {
                            getSqbOrderDetails(client_sn);
                        } else {
                            super.onError(e);
                        }

                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<SqbOrderBean> sqbOrderBeanBaseEntity) {
                        super.onNextWithCatchError(sqbOrderBeanBaseEntity);
                        // While is_pending is 1, the next query is sent as soon as this reply
                        // arrives, with no delay. Any other value ends polling by returning
                        // sqb_status under the "status" extra with RESULT_OK. An unsuccessful
                        // response stops polling without finishing the screen.
                        if (sqbOrderBeanBaseEntity.isSuccess()) {
                            // 1. 如果是待付款的话
                            if (sqbOrderBeanBaseEntity.getData().getIs_pending() == 1) {
                                getSqbOrderDetails(client_sn);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("status", sqbOrderBeanBaseEntity.getData().getSqb_status());
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 取消
     */
    private void sqbRevoke(String clientNo) {
        // Nothing is revoked before a code has been issued.
        if (TextUtils.isEmpty(clientNo)) {
            return;
        }
        NetApi.getInstance().moduleOne()
                .sqbRevoke(clientNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // Polling of the old order stops only after the revoke succeeds, and then
                        // a new pre-pay request replaces the code and client_sn. If the revoke
                        // fails, the old code stays and its polling continues.
                        if (baseEntity.isSuccess()) {
                            if (sqbDetailsDeisposable != null) {
                                sqbDetailsDeisposable.dispose();
                            }
                            getPayCode();
                        }
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.tv_cc_refresh, R.id.btn_cc_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // Finishes without calling setResult, so the caller gets the default cancelled
                // result.
                finish();
                break;
            case R.id.tv_cc_refresh:
                // The countdown starts before the revoke is sent, so the link stays disabled for
                // 30 seconds even if the revoke fails or there is no client_sn yet.
                refreshClickTimeStop();
                sqbRevoke(client_sn);
                break;
            case R.id.btn_cc_save:
                // Saving needs both storage permissions. SnailPermissionInterceptor receives the
                // label and reason strings, and a partial grant shows a failure message instead of
                // saving.
                XXPermissions.with(this)
                        .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                        .interceptor(new SnailPermissionInterceptor("存储权限", "用于保存图片"))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // 同意授予权限
                                    saveCode();
                                } else {
                                    // 权限不足，保存失败
                                    showMsg("权限不足，保存失败");
                                }
                            }
                        });
                break;
        }
    }

    /**
     * 刷新倒计时
     */
    private void refreshClickTimeStop() {
        // interval emits 0, 1, 2 and so on, once per second, starting one second after
        // subscribing. The first text is "30秒后重试", and tick 30 (about 31 seconds after the click)
        // hits zero.
        Observable.interval(1, TimeUnit.SECONDS)// 从0开始发射数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The disposable is stored so onNext can stop the timer itself, and the
                        // link is disabled as soon as the countdown subscribes.
                        timerDisosable = disposable;
                        tvCcRefresh.setClickable(false);
                    }
                }).subscribe(new BaseSubscriber<Long>() {
            @Override
            public void onNextWithCatchError(Long aLong) {
                super.onNextWithCatchError(aLong);
                // 30 - aLong is computed before the string is appended, because + and - group left
                // to right. Tick 0 therefore shows 30, and at zero the timer is disposed, the
                // refresh text restored and the link made clickable again.
                tvCcRefresh.setText(30 - aLong + "秒后重试");
                if (30 - aLong == 0) {
                    timerDisosable.dispose();
                    tvCcRefresh.setText(R.string.cash_code_refresh);
                    tvCcRefresh.setClickable(true);
                }
            }
        });
    }

    /**
     * 重新支付接口返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply for REPAY_REQUEST_CODE requests a new pay code; every other
        // result is ignored.
        if (requestCode == REPAY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            getPayCode();
        }
    }

    /**
     * 获取服务费
     */
    public void getSqbFeeInfo(double price, int qs) {
        // The fee text comes from moduleTwo, unlike the other requests here. On success with
        // non-null data it is shown in parentheses, so data "x" becomes "(x)". Otherwise tvCcHb
        // keeps its layout text.
        NetApi.getInstance().moduleTwo()
                .getSqbFee(price, qs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<String>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<String> gprsCardBeanBaseEntity) {
                        super.onNextWithCatchError(gprsCardBeanBaseEntity);
                        if (gprsCardBeanBaseEntity.isSuccess()) {
                            if (gprsCardBeanBaseEntity.data != null) {
                                tvCcHb.setText(String.format("(%s)", gprsCardBeanBaseEntity.data));
                            }
                        }
                    }
                });
    }
}
