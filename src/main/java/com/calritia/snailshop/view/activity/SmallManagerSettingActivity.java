/*
 * Screen for one of two window-shop switches, chosen by the "type" intent extra. Type 0 controls
 * whether orders may be placed in the window shop and also exposes a minimum order amount; type 1
 * controls whether window orders earn commission. init attaches listeners, then initData picks the
 * title and visible rows from mType and fetches the current shop state from NetApi, plus the
 * minimum amount for type 0. Each toggle change or amount edit sends one save request. mType
 * decides which server field a toggle writes, and mIsOpen mirrors the toggle's last known state.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.WindowShopBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.WeChatFunction;
import com.calritia.snailshop.utils.DebugTips;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SmallManagerSettingActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_sms_tip)
    TextView tvSmsTip;
    @BindView(R.id.tb_sms_open)
    ToggleButton tbSmsOpen;
    @BindView(R.id.ll_sms_open)
    LinearLayout llSmsOpen;
    @BindView(R.id.ll_min_order_amount)
    LinearLayout llMinOrderAmount;
    @BindView(R.id.tv_min_order_amount)
    TextView tvMinOrderAmount;

    /**
     * Values of the "type" extra; every switch on mType compares against these two.
     */
    private final int TYPE_ORDER = 0;
    private final int TYPE_COMMISSION = 1;
    private int mType;
    /**
     * Last toggle state, set both by user toggles and by setToggle after the shop loads.
     */
    private boolean mIsOpen;

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        initEvent();
        initData();
    }

    private void initEvent() {
        tbSmsOpen.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Each user toggle saves to the server at once; with a type other than 0 or 1,
                // only mIsOpen changes.
                mIsOpen = on;
                switch (mType) {
                    case TYPE_ORDER:
                        saveShopInfo("status", mIsOpen ? 1 : 0);
                        break;
                    case TYPE_COMMISSION:
                        saveShopInfo("is_open_commission", mIsOpen ? 1 : 0);
                        break;
                }

            }
        });
        llMinOrderAmount.setOnClickListener(view -> {
            // The dialog is prefilled with the current amount and uses the row's hint. The added
            // 8192 is Android's TYPE_NUMBER_FLAG_DECIMAL, so a decimal point can be typed.
            new MaterialDialog.Builder(this).title(R.string.min_order_amount)
                    .inputType(InputType.TYPE_CLASS_NUMBER | 8192)
                    .input(tvMinOrderAmount.getHint().toString(),
                            tvMinOrderAmount.getText().toString(),
                            (dialog, input) -> {
                                // Empty input leaves both the shown and the stored amount
                                // unchanged.
                                if (TextUtils.isEmpty(input))
                                    return;
                                try {
                                    // The text is formatted by NumberUtils.saveTwo, shown, then
                                    // parsed back to a double for the request. If either step
                                    // throws, an error toast appears and no request is sent.
                                    String minOrderPrice = NumberUtils.saveTwo(input.toString().trim());
                                    tvMinOrderAmount.setText(minOrderPrice);
                                    setMinOrderPrice(NumberUtils.string2Double(minOrderPrice)); //设置起送金额
                                } catch (Exception e) {
                                    showMsg("输入有误");
                                    DebugTips.e("input", e.getMessage());
                                }
                            }
                    ).show();
        });
    }


    private void initData() {
        // A missing extra falls back to the order screen. An unknown value matches neither case,
        // so the views keep their layout defaults and no minimum amount is fetched.
        mType = getIntent().getIntExtra("type", TYPE_ORDER);
        switch (mType) {
            case TYPE_ORDER:
                titleName.setText("橱窗商城下单");
                tvSmsTip.setText("可否在橱窗商城下单");
                // The order screen hides the toggle row and shows the minimum-amount row; the
                // commission screen does the reverse.
                llSmsOpen.setVisibility(View.GONE);
                llMinOrderAmount.setVisibility(View.VISIBLE);
                //获取起送金额
                getMinOrderPrice();
                break;
            case TYPE_COMMISSION:
                titleName.setText("橱窗订单提成");
                tvSmsTip.setText("橱窗订单是否提成");
                llSmsOpen.setVisibility(View.VISIBLE);
                llMinOrderAmount.setVisibility(View.GONE);
                break;
        }
        // Loaded for both types; initShop then reads the field that matches mType.
        getShopInfo();
    }


    private void getShopInfo() {
        // CustomApp.shopId must hold a decimal integer, or parseInt throws before any request is
        // made.
        NetApi.getInstance().getMallShop(Integer.parseInt(CustomApp.shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // Code 0 marks success; any other code leaves the toggle as it is.
                        if (baseBean.getCode() == 0) {
                            Gson gson = new Gson();
                            // The data arrives untyped, so it is written back to JSON and parsed
                            // as a WindowShopBean.
                            WindowShopBean windowShopBean = gson.fromJson(gson.toJson(baseBean.getData()), WindowShopBean.class);
                            initShop(windowShopBean);
                        }
                    }
                });
    }

    private void initShop(WindowShopBean windowShopBean) {
        switch (mType) {
            case TYPE_ORDER:
                // A value of 1 means on; any other value, including 0, means off.
                setToggle(windowShopBean.getStatus() == 1);
                break;
            case TYPE_COMMISSION:
                setToggle(windowShopBean.getIs_open_commission() == 1);
                break;
        }
    }

    /**
     * Used for server-driven state, so that mIsOpen stays in step with what the toggle shows.
     */
    private void setToggle(boolean isOpen) {
        mIsOpen = isOpen;
        if (isOpen) {
            tbSmsOpen.setToggleOn();
        } else {
            tbSmsOpen.setToggleOff();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_small_manager_setting;
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finishIsOpenHome();
    }


    private void saveShopInfo(String key, int value) {
        // The body holds only the changed field, for example {"status": 1} when orders are
        // switched on from the order screen.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(key, value);
        NetApi.getInstance()
                .editMallShop(jsonObject)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // Only code 0 shows the success toast.
                        if (baseBean.getCode() == 0) {
                            showMsg("修改成功");

                        }
                    }
                });

    }

    /**
     * 获取起送金额
     */
    private void getMinOrderPrice() {
        NetApi.getInstance()
                .moduleOne()
                .getWxFunctionSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<WeChatFunction>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<WeChatFunction>> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // An error result or a null list leaves the amount text as it was.
                        if (baseEntity.isError() || baseEntity.getData() == null)
                            return;
                        //筛选起送金额
                        for (WeChatFunction weChatFunction : baseEntity.getData()) {
                            // Takes the first entry whose function is StartingAmount; if none
                            // matches, the text keeps its current value.
                            if (TextUtils.equals(weChatFunction.getFunction(), "StartingAmount")) {
                                tvMinOrderAmount.setText(NumberUtils.saveTwo(weChatFunction.getPrice()));
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * 设置起送金额
     */
    private void setMinOrderPrice(double minOrderPrice) {
        // The request carries the StartingAmount function with the new price, sent with the
        // "price" argument to setWxFunctionSetting.
        WeChatFunction weChatFunction = new WeChatFunction();
        weChatFunction.setFunction("StartingAmount");
        weChatFunction.setPrice(minOrderPrice);
        NetApi.getInstance()
                .moduleOne()
                .setWxFunctionSetting("price", weChatFunction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // Only a successful result shows a toast; the amount text was already
                        // updated before the request.
                        if (baseEntity.isSuccess()) {
                            showMsg("设置成功");
                        }
                    }
                });
    }
}
