/*
 * Builds a centered sign-in PopupWindow that loads the shop's sign-in status from NetApi as soon
 * as it is constructed. It shows the current and longest streaks and today's coin reward. Tapping
 * the coin text sends a sign-in request; on success it reloads the status, shows a toast, notifies
 * SignListener and dismisses. Tapping the banner opens TXWebActivity with CustomApp.mCoinsMallUrl.
 * The activity window is dimmed to half alpha while the popup is shown, and the dismiss listener
 * restores full alpha.
 */
package com.calritia.snailshop.view.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.SignBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.view.activity.TXWebActivity;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 签到pop
 */
public class SignPopup extends PopupWindow {
    @BindView(R.id.tv_popup_sign_title)
    TextView tvTitle;
    @BindView(R.id.tv_popup_sign_now_records)
    TextView tvNowRecords;
    @BindView(R.id.tv_popup_sign_max_records)
    TextView tvMaxRecords;
    @BindView(R.id.iv_popup_sign_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_popup_sign_today_coins)
    TextView tvTodayCoins;
    private View mView;
    private Context mContext;
    /**
     * Told after each successful status load whether today is already signed.
     */
    private Listener mListener;
    /**
     * Called only after a sign-in request returns code 0.
     */
    private SignListener mSingListener;

    public void setmListener(Listener mListener) {
        this.mListener = mListener;
    }

    public void setmSingListener(SignListener mSingListener) {
        this.mSingListener = mSingListener;
    }

    /**
     * 自定义PopupWindow
     */
    public SignPopup(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popup_sign, null);
        // Binding must come before initView, because the status callback writes into the bound
        // TextViews.
        ButterKnife.bind(this, mView);//绑定框架
        mContext = context;
        // 加载布局
        initPopup(context);
        // The request starts inside the constructor. A Listener set through setmListener
        // afterwards is told only if it is set before the response arrives.
        initView();
    }

    private void initView() {
        getShopSignDay();
    }

    private void initPopup(final Activity context) {
        // Width is half the screen on a SunMi T1, otherwise the screen width minus 40 dp. For
        // example, 1080 px at density 3 gives 1080 − 120 = 960 px.
        int width = SunMiUtils.isSunMiT1() ? ScreenUtils.getScreen_w(mContext) / 2 : (int) (ScreenUtils.getScreen_w(mContext) - ScreenUtils.getDensity(mContext) * 40);
        setContentView(mView);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        /** 设置popupWindow焦点 */
        setFocusable(true);
        // Focus, outside touch and the transparent background together let a tap outside close the
        // popup, and that close also runs the dismiss listener below.
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.AnimationPopup);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the 0.5 alpha that showPopupWindow applies, however the popup was
                // dismissed.
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
            }
        });
    }

    @OnClick({R.id.iv_popup_sign_banner, R.id.tv_popup_sign_today_coins})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_popup_sign_banner:
                toWeb();
                break;
            case R.id.tv_popup_sign_today_coins:
                ShopSign();
                break;
        }
    }

    /**
     * 跳转商城
     */
    private void toWeb() {
        String more_url = CustomApp.mCoinsMallUrl;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(mContext, TXWebActivity.class);
        // With no mall URL the activity is still started, but with an empty bundle that has no
        // WEB_URL or WEB_TYPE.
        if (!TextUtils.isEmpty(more_url)) {
            bundle.putString("WEB_URL", more_url);
            bundle.putInt("WEB_TYPE", 1);
        }
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        dismiss();
    }

    /**
     * 展示popupWindow
     */
    public void showPopupWindow(View view, Activity activity) {
        // Works as a toggle: calling it while the popup is showing dismisses it and skips the
        // dimming.
        if (!isShowing()) {
            showAtLocation(view, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
            return;
        }
        // Dimming is applied only after showing; the dismiss listener set in initPopup undoes it.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
    }

    /**
     * 获取签到详情
     */
    private void getShopSignDay() {
        NetApi.getInstance().getShopSignDay(NumberUtils.stringToInt(CustomApp.shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {

                    @Override
                    public void onNextWithCatchError(BaseBean object) {
                        super.onNextWithCatchError(object);
                        // Only code 0 updates the views; any other code leaves the previous text.
                        // getData is passed through a JSON round trip so Gson can map it onto
                        // SignBean.
                        if (object.getCode() == 0) {
                            Gson gson = new Gson();
                            SignBean bean = gson.fromJson(gson.toJson(object.getData()), SignBean.class);
                            SignPopup.this.tvNowRecords.setText(String.format("当前连续签到：%s天", bean.getNow_records()));
                            SignPopup.this.tvMaxRecords.setText(String.format("最大连续签到天数：%s天", bean.getMax_records()));
                            // 0 点击签到   1已签到
                            int is_check = bean.getIs_sign_today();
                            if (is_check == 0) {
                                SignPopup.this.tvTodayCoins.setText(String.format("今日签到获得%s“蜗牛币”", bean.getToday_coins()));
                            } else {
                                SignPopup.this.tvTodayCoins.setText(String.format("今日签到已获得%s“蜗牛币”", bean.getToday_coins()));
                            }
                            // Once today is signed, the coin text stops being clickable and is
                            // drawn selected, so ShopSign can't be started from it again.
                            SignPopup.this.tvTodayCoins.setClickable(is_check == 0);
                            SignPopup.this.tvTodayCoins.setSelected(is_check != 0);
                            if (SignPopup.this.mListener != null) {
                                SignPopup.this.mListener.isCheckIn(is_check != 0);
                            }
                        }
                    }
                });
    }

    /**
     * 店铺签到
     */
    private void ShopSign() {
        NetApi.getInstance().shopSign(Integer.parseInt(CustomApp.shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean object) {
                        super.onNextWithCatchError(object);
                        if (object.getCode() == 0) {
                            // The status reload still runs although the popup is dismissed below.
                            // When it returns, the Listener learns the new signed state.
                            SignPopup.this.getShopSignDay();
                            ToasUtils.toastShort(SignPopup.this.mContext, "签到成功！");
                            if (SignPopup.this.mSingListener != null) {
                                SignPopup.this.mSingListener.sign();
                            }
                            SignPopup.this.dismiss();
                        }
                    }
                });
    }

    /**
     * isCheckIn gets true when today's sign-in is done and false while it is still open.
     */
    public interface Listener {
        void isCheckIn(boolean isCheckIn);
    }

    /**
     * Fired once per successful sign-in, just before the popup is dismissed.
     */
    public interface SignListener {
        void sign();
    }
}
