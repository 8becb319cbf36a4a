/*
 * Presenter for the app settings screen: it builds the list of setting rows from the account role,
 * a device check and shop permission checks, and it runs network and cache work whose results go
 * back to the attached AppSettingView. attachView must run first, because it creates the loading
 * dialog that the demo sign-in flow uses. Most requests run on the io scheduler, deliver on the
 * main thread and are bound to the view's lifecycle. The demo sign-in chain (startExperience, then
 * getDefaultShop) is not bound, and it ends by opening another activity and finishing the current
 * one. Leaving a shop ends in confirmSignOut, and several methods cast mContext to Activity, so
 * the presenter expects to be attached from an Activity.
 */
package com.calritia.snailshop.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.AddShopActivity;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.AppSettingBean;
import com.calritia.snailshop.bean.ShopVasInfo;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.UserShopEntity;
import com.calritia.snailshop.contract.AppSettingContract;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.LoginInfoBean;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataCleanManager;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.Lifecycleable;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.AppHomeActivity;
import com.calritia.snailshop.view.activity.SignInActivity;
import com.calritia.snailshop.view.base.SimplePresenter;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.google.gson.Gson;
import com.snail.shop.api.BaseResponse;
import com.tencent.smtt.sdk.QbSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AppSettingPresenterImpl extends SimplePresenter<AppSettingContract.AppSettingView> {
    /**
     * Built in attachView from the presenter's context; startExperience and getDefaultShop show it
     * while signing in and dismiss it on each failure path.
     */
    protected LoadingDialog mLoadingDialog;

    @Override
    public void attachView(AppSettingContract.AppSettingView view) {
        super.attachView(view);

        // Built after the base attach, so it uses the context the base class holds at that point.
        mLoadingDialog = new LoadingDialog(mContext);
    }

    /**
     * Compares against the literal, so a null CustomApp.type gives false instead of throwing.
     */
    public boolean isMainUser() {
        return "1".equals(CustomApp.type);
    }

    /**
     * Rows are added in display order, and newDeliverItem entries are placed between groups of
     * normal rows. The result is pushed to the view in one call at the end, so calling this again
     * replaces the whole list.
     */
    public void initSetting() {
        List<AppSettingBean> items = new ArrayList<>();
        String userPhone = "";
        // Masks the middle digits: "13812345678" gives "138" + "****" + "5678" = "138****5678".
        // Numbers shorter than 11 characters leave the masked text empty, and longer ones keep
        // everything from index 7 on.
        if (CustomApp.userPhone.length() >= 11) {
            userPhone = CustomApp.userPhone.substring(0, 3) + "****" + CustomApp.userPhone.substring(7);
        }

        // Main account branch: it shows the full set of shop configuration rows; only the data
        // export row depends on a shop permission.
        if (isMainUser()) {//主账号
            if (SunMiUtils.isSunMiT1()) {
                items.add(AppSettingBean.newDeliverItem());
                items.add(AppSettingBean.newNormalItem(R.drawable.icon_personal, "个人资料与账号绑定管理"));
                items.add(AppSettingBean.newNormalItem(R.drawable.phone_setting, "店长手机", userPhone));
            }

            items.add(AppSettingBean.newDeliverItem());
            items.add(AppSettingBean.newNormalItem(R.drawable.ic_setting_cash, "收银设置"));
            items.add(AppSettingBean.newNormalItem(R.drawable.ic_we_chat, "定制公众号开通"));
            items.add(AppSettingBean.newNormalItem(R.drawable.ic_setting_live_device, "监控设备"));
            items.add(AppSettingBean.newNormalItem(R.drawable.ic_setting_expend, "支出类别设置"));
            items.add(AppSettingBean.newNormalItem(R.drawable.ic_setting_task_sort, "预约列表排序设置"));
            items.add(AppSettingBean.newNormalItem(R.drawable.print_icon, "打印设置"));
            items.add(AppSettingBean.newNormalItem(R.drawable.royalty_icon, "员工提成"));
            items.add(AppSettingBean.newNormalItem(R.drawable.icon_address_manager, "物流设置"));

            // The data export row is added only when the shop has permission "19"; the same check
            // is repeated in the staff branch.
            if (GetActualValues.checkShopPower("19")) {
                items.add(AppSettingBean.newNormalItem(R.drawable.icon_data_export, "数据导出"));
            }

            items.add(AppSettingBean.newNormalItem(R.drawable.ic_operating_log, "日志系统"));
            items.add(AppSettingBean.newNormalItem(R.drawable.icon_my_code, "我的激活码"));
            items.add(AppSettingBean.newNormalItem(R.drawable.icon_clear_point, "积分清零"));
            items.add(AppSettingBean.newNormalItem(R.drawable.icon_setting_profit, "利润设置"));
            items.add(AppSettingBean.newNormalItem(R.drawable.ic_hide_data, "数据隐藏设置"));
            // Both contains checks are case-sensitive, so a model string holding "t1" or "T1"
            // hides this row even when isSunMiT1() is true; a model such as "T2" would show it.
            if (SunMiUtils.isSunMiT1() && !(CustomApp.deviceModel.contains("t1")) && !CustomApp.deviceModel.contains("T1")) {
                items.add(AppSettingBean.newNormalItem(R.drawable.icon_screen, "副屏设置"));
            }
        } else {//员工账号
            items.add(AppSettingBean.newDeliverItem());

            if (SunMiUtils.isSunMiT1()) {
                items.add(AppSettingBean.newNormalItem(R.drawable.icon_personal, "个人资料与账号绑定管理"));
                items.add(AppSettingBean.newNormalItem(R.drawable.phone_setting, "店员手机", userPhone));
            }

            if (GetActualValues.checkShopPower("19")) {
                items.add(AppSettingBean.newNormalItem(R.drawable.icon_data_export, "数据导出"));
            }
            items.add(AppSettingBean.newNormalItem(R.drawable.icon_address_manager, "物流设置"));

            if (GetActualValues.checkShopPower("62")) {
                items.add(AppSettingBean.newNormalItem(R.drawable.icon_setting_profit, "利润设置"));
            }
            items.add(AppSettingBean.newNormalItem(R.drawable.ic_hide_data, "数据隐藏设置"));
            items.add(AppSettingBean.newNormalItem(R.drawable.change_shop_name, "退出店铺(离职使用)"));
        }

        if (SunMiUtils.isSunMiT1()) {
            // The stored value is read with default 0 and cast to int; 1 shows the external
            // keyboard label, and any other value, including a missing key, shows the scan mode
            // label.
            items.add(AppSettingBean.newNormalItem(R.drawable.icon_screen, "扫码模式", (int) CustomApp.sp.getObject("sunmi_input_type", 0, "i") == 1 ? "外接键盘模式" : "扫码模式"));
        }
        // Help, about, cache, legal, version and logout rows appear only when the same device
        // check passes, so on other devices the list ends right after the role-specific rows.
        if (SunMiUtils.isSunMiT1()) {
            items.add(AppSettingBean.newDeliverItem());
            items.add(AppSettingBean.newNormalItem(R.drawable.icon_experience, "体验更多版本"));
            items.add(AppSettingBean.newNormalItem(R.drawable.icon_help, "帮助手册"));
            items.add(AppSettingBean.newNormalItem(R.drawable.about_us, "联系我们"));
            items.add(AppSettingBean.newNormalItem(R.drawable.icon_setting_report, "意见&举报"));
            items.add(AppSettingBean.newNormalItem(R.drawable.clean_cache, "清除缓存"));
            items.add(AppSettingBean.newNormalItem(R.drawable.ic_operating_log, "用户协议"));
            items.add(AppSettingBean.newNormalItem(R.drawable.ic_operating_log, "隐私政策"));
            items.add(AppSettingBean.newNormalItem(R.drawable.version, "版本", CustomApp.AppVersion));
            items.add(AppSettingBean.newDeliverItem());
            items.add(AppSettingBean.newLogoutItem());
        }

        // A final separator closes the list in every case.
        items.add(AppSettingBean.newDeliverItem());
        this.mView.showSettingItems(items);
    }

    /**
     * 获取店铺版本
     */
    public void getUserShop() {
        NetApi.getInstance()
                .moduleTwo()
                .getUserShop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseResponse<UserShopEntity>>() {
                    @Override
                    public void onNextWithCatchError(BaseResponse<UserShopEntity> response) {
                        super.onNextWithCatchError(response);
                        // Only responses that report success with data reach the view; failures
                        // leave the current shop version display unchanged.
                        if (response.isSuccessWithData()) {
                            mView.showShopVersion(response.getData());
                        }
                    }
                });
    }

    /**
     * 获取公众号开通状态
     */
    public void getWxPublicStatus() {
        NetApi.getInstance()
                .moduleOne()
                .getShopVasInfoByType(103)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<ShopVasInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ShopVasInfo> shopVasInfoResultBean) {
                        super.onNextWithCatchError(shopVasInfoResultBean);
                        if (shopVasInfoResultBean.isSuccess() && shopVasInfoResultBean.getData() != null) {
                            mView.showWxPublicStatus(shopVasInfoResultBean.getData());
                        }
                    }
                });
    }

    //获取缓存大小
    public void getCacheSize() {
        // The size is computed inside flatMap rather than passed to just, so the work runs at
        // subscription time on the io scheduler instead of on the calling thread.
        Observable.just(mContext)
                .flatMap(new Function<Context, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Context context) throws Exception {
                        return Observable.just(DataCleanManager.getTotalCacheSize(context));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<String>(mContext) {
                    @Override
                    public void onNextWithCatchError(String s) {
                        super.onNextWithCatchError(s);
                        mView.showCacheSize(s);
                    }
                });
    }

    //清除缓存
    public void clearCacheSize() {
        // The browser-core cache is cleared synchronously on the calling thread before the
        // combined request below is subscribed.
        QbSdk.clearAllWebViewCache(mContext, true);
        // zip waits for both the server clearCache response and the local clear, then emits once;
        // an error from either side goes to onError instead.
        Observable.zip(
                NetApi.getInstance().moduleTwo().clearCache(),
                Observable.just(mContext)
                        .flatMap(new Function<Context, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(Context context) throws Exception {
                                // The local cache is cleared first, and then its size is measured
                                // again, so the string passed on reflects what remains after
                                // clearing.
                                DataCleanManager.clearAllCache(context);
                                return Observable.just(DataCleanManager.getTotalCacheSize(context));
                            }
                        }), new BiFunction<BaseEntity, String, String>() {
                    @Override
                    public String apply(BaseEntity baseEntity, String s) {
                        // The server response body is not checked; any emitted response counts as
                        // success, and only the new local size is kept.
                        return s;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<String>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showMsg("清除失败");
                    }

                    @Override
                    public void onNextWithCatchError(String s) {
                        super.onNextWithCatchError(s);
                        // The size label is refreshed before the success message so the view shows
                        // the post-clear figure.
                        mView.showCacheSize(s);
                        mView.showMsg("清除成功");
                    }
                });
    }

    /**
     * The shop id string is converted with NumberUtils.stringToInt, and the request is bound to
     * mContext cast to Lifecycleable rather than to mView.
     */
    public void userLeaveShop() {
        NetApi.getInstance()
                .userLeaveShop(NumberUtils.stringToInt(CustomApp.shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) mContext))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // Code 0 means the user has left the shop, so the session is ended through
                        // confirmSignOut; any other code shows the server's message and keeps the
                        // user signed in.
                        if (baseBean.getCode() == 0) {
                            confirmSignOut();
                        } else {
                            mView.showMsg(baseBean.getMessage());
                        }
                    }
                });
    }

    public void startExperience() {
        // demo account is stored as "account password"
        String[] demoAccountStrs = null;
        // For example "demo 123456" splits into ["demo", "123456"] and proceeds; an empty value,
        // "demo" alone or "a b c" leaves the method without any request or message.
        if (!TextUtils.isEmpty(CustomApp.mDemoAccount))
            demoAccountStrs = CustomApp.mDemoAccount.split(" ");
        if (demoAccountStrs != null && demoAccountStrs.length == 2) {
            mLoadingDialog.showLoading("请稍等～");
            // The account goes first and the password third; the null and the 0 are passed through
            // as given.
            NetApi.getInstance().signIn(demoAccountStrs[0], null, demoAccountStrs[1], 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseEntity<LoginInfoBean>>(mContext) {
                        @Override
                        public void onNextWithCatchError(BaseEntity<LoginInfoBean> userBeanBaseEntity) {
                            super.onNextWithCatchError(userBeanBaseEntity);
                            // On an error response the dialog is dismissed and the server message
                            // is shown, falling back to "登录失败" when that message is empty.
                            if (userBeanBaseEntity.isError()) {
                                mLoadingDialog.dismissLoadingSoon("");
                                ToastUtils.showSingleToast(DefaultUtil.getString(userBeanBaseEntity.getMessage(), "登录失败"));
                            } else {
                                LoginInfoBean info = userBeanBaseEntity.getData();
                                try {
                                    // The current session is cleared before the demo login is
                                    // saved; if either step throws, the flow stops with the same
                                    // failure toast.
                                    CustomApp.outLogin(mContext);
                                    CustomApp.saveLoginUserMsg(info);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mLoadingDialog.dismissLoadingSoon("");
                                    ToastUtils.showSingleToast(DefaultUtil.getString(userBeanBaseEntity.getMessage(), "登录失败"));
                                    return;
                                }

                                // A user with no shops is sent to create one, and the current
                                // screen is finished; otherwise the default shop must be loaded
                                // before the home screen can open.
                                List<ShopsBean> arrayList = info.getUser().getShops();
                                if (arrayList == null || arrayList.size() == 0) {
                                    ActivityJump.toActivity((Activity) mContext, AddShopActivity.class);
                                    ((Activity) mContext).finish();
                                } else {
                                    getDefaultShop();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Second step of the demo sign-in. It fetches the default shop and stores it before opening
     * the home screen; every failure dismisses the dialog and shows "登录失败".
     */
    private void getDefaultShop() {
        NetApi.getInstance().getDefaultShop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        if (baseBean.getCode() == 0) {
                            Gson gson = new Gson();
                            // The untyped data is turned back into JSON and parsed as ShopsBean;
                            // null data becomes "null", which Gson parses to a null bean and is
                            // treated as a failed login below.
                            ShopsBean bean = gson.fromJson(gson.toJson(baseBean.getData()), ShopsBean.class);
                            if (bean == null) {
                                mLoadingDialog.dismissLoadingSoon("");
                                ToastUtils.showSingleToast("登录失败");
                                return;
                            }
                            ToastUtils.showSingleToast("登录成功");
                            // The default shop is stored before AppHomeActivity starts so that the
                            // home screen can read it.
                            CustomApp.setDefaultShop(bean);
                            ActivityJump.toActivity((Activity) mContext, AppHomeActivity.class);
                            ((Activity) mContext).finish();
                        } else {
                            mLoadingDialog.dismissLoadingSoon("");
                            ToastUtils.showSingleToast("登录失败");
                        }
                    }
                });
    }

    /**
     * Clears the stored login and opens the sign-in screen with FLAG_ACTIVITY_CLEAR_TOP, which
     * removes the activities above an existing SignInActivity in the task. It then finishes the
     * current Activity, which requires mContext to be an Activity.
     */
    public void confirmSignOut() {
        CustomApp.outLogin(mContext);
        mContext.startActivity(new Intent(mContext, SignInActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        ((Activity) mContext).finish();
    }

}
