/*
 * Shows a shop's payment settings as four toggles, loads the current values from the server when
 * opened and saves the toggled choices back. init wires the view, starts the load in getShopInfo
 * and then attaches toggle listeners. The four boolean fields mirror the toggles and are the only
 * state savePayways reads. Pay ways travel as a comma-separated list of codes, parsed by
 * initPayWays and rebuilt by savePayways, with the share discount sent separately as 1 or 0.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.WindowShopBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.google.gson.Gson;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 橱窗支付方式
 */
public class SWPayWayActivity extends BaseNewActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tb_sw_freight_weixin)
    ToggleButton tbSwFreightWeixin;
    @BindView(R.id.tb_sw_freight_cod)
    ToggleButton tbSwFreightCod;
    @BindView(R.id.tb_sw_freight_balance)
    ToggleButton tbSwFreightBalance;
    @BindView(R.id.tb_sw_freight_share_discount)
    ToggleButton tbSwFreightShareDiscount;
    @BindView(R.id.tv_sw_freight_submit)
    TextView tvSwFreightSubmit;
    /**
     * Set only by the toggle listeners in initEvent; savePayways reads them to build the save
     * request.
     */
    private boolean mHaveWeixin;
    private boolean mHaveCod;
    private boolean mHaveBalance;
    private boolean mShareDiscount;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_swpayway;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initEvent();
    }

    private void initView() {
        tvTitle.setText("橱窗支付方式");
        getShopInfo();
    }

    private void initEvent() {
        tbSwFreightWeixin.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean b) {
                mHaveWeixin = b;
            }
        });
        tbSwFreightCod.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean b) {
                mHaveCod = b;
            }
        });
        tbSwFreightBalance.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean b) {
                mHaveBalance = b;
            }
        });
        tbSwFreightShareDiscount.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean b) {
                mShareDiscount = b;
            }
        });
    }

    /**
     * Fetches the shop record for CustomApp.shopId on the IO thread and applies it on the main
     * thread; shopId must hold a decimal integer or Integer.parseInt throws before any request
     * starts.
     */
    private void getShopInfo() {
        NetApi.getInstance().getMallShop(Integer.parseInt(CustomApp.shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // Any nonzero code leaves every toggle in its layout state.
                        if (baseBean.getCode() == 0) {
                            Gson gson = new Gson();
                            // The data arrives untyped, so it is written back to JSON and read
                            // again to map it onto WindowShopBean.
                            WindowShopBean bean = gson.fromJson(gson.toJson(baseBean.getData()), WindowShopBean.class);
                            initPayWays(bean.getPay_ways());
                            // Only the value 1 turns this toggle on; any other value leaves it
                            // unchanged and never turns it off.
                            if (bean.getShare_discount() == 1) {
                                tbSwFreightShareDiscount.toggleOn();
                            }
                        }
                    }
                });
    }

    private void initPayWays(String payWays) {
        // String.split drops trailing empty pieces, so the saved form "14,16," yields ["14","16"];
        // an empty string yields one empty piece that matches no case.
        String[] ways = payWays.split(",");
        if (ways != null) {
            for (String way : ways) {
                // Unknown codes are ignored, and a repeated code just turns the same toggle on
                // again.
                switch (way) {
                    case "14":
                        //微信支付
                        tbSwFreightWeixin.toggleOn();
                        break;
                    case "15":
                        //余额支付
                        tbSwFreightBalance.toggleOn();
                        break;
                    case "16":
                        //货到付款
                        tbSwFreightCod.toggleOn();
                        break;
                }
            }
        }
    }


    @OnClick({R.id.ll_back, R.id.tv_sw_freight_submit})
    public void onViewClicked(View view) {
        // Both ids are wired to this method by SWPayWayActivity_ViewBinding; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_sw_freight_submit:
                savePayways();
                break;
        }
    }

    private void savePayways() {
        // Codes go in a fixed order with a trailing comma, whatever order the toggles were
        // flipped: WeChat and cash on delivery on gives "14,16,", and none on gives "".
        StringBuilder sb = new StringBuilder();
        if (mHaveWeixin) {
            sb.append("14").append(",");
        }
        if (mHaveBalance) {
            sb.append("15").append(",");
        }
        if (mHaveCod) {
            sb.append("16").append(",");
        }

        // Blocks repeat submits while the request runs; onComplete or onError re-enables it.
        tvSwFreightSubmit.setEnabled(false);
        // Sends the list built above plus the share discount as 1 or 0, on the IO thread with
        // results handled on the main thread.
        NetApi.getInstance().editMallShopPayWays(NumberUtils.stringToInt(CustomApp.shopId), sb.toString(), (mShareDiscount ? 1 : 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onComplete() {
                        tvSwFreightSubmit.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        tvSwFreightSubmit.setEnabled(true);
                        ToastUtils.showSingleLongToast("保存失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        // Success needs both code 0 and data whose toString is exactly "success";
                        // then the screen closes, otherwise the server message is shown and the
                        // screen stays open for another try.
                        if (baseBean.getCode() == 0 && "success".equals(baseBean.getData().toString())) {
                            ToastUtils.showSingleLongToast("保存成功");
                            finish();
                        } else {
                            ToastUtils.showSingleLongToast(baseBean.getMessage());
                        }
                    }
                });

    }
}
