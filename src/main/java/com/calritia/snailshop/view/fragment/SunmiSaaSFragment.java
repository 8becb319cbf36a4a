/*
 * Drives the cashier home screen: once injection attaches the presenter, the first lazy init
 * registers for event-bus messages, wires pull-to-refresh and the banner, then asks the presenter
 * for a full refresh. The presenter answers through the view callbacks, which fill the banner, the
 * shop figures and the pending-order badge, and stop the spinners. Each time the fragment becomes
 * visible it recolors the status bar, requests index data and posts a refresh for the secondary
 * screen. Taps open other screens after shop permission checks, or open the cash drawer through
 * one of two hardware SDKs. Back is intercepted for a press-twice exit, and onDestroy unregisters
 * from the bus and releases the printer SDK if one was obtained.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.HomeShopInfo;
import com.calritia.snailshop.contract.SunmiSaaSContract;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.presenter.SunmiSaaSPresenterImpl;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.view.activity.AppHomeActivity;
import com.calritia.snailshop.view.activity.AppSettingActivity;
import com.calritia.snailshop.view.activity.BespeakActivity;
import com.calritia.snailshop.view.activity.CapitalAccountActivity;
import com.calritia.snailshop.view.activity.CashActivity;
import com.calritia.snailshop.view.activity.CashPendingActivity;
import com.calritia.snailshop.view.activity.CashScanActivity;
import com.calritia.snailshop.view.activity.CustomerListActivity;
import com.calritia.snailshop.view.activity.QuerySaleActivity;
import com.calritia.snailshop.view.activity.RechargeThisMonthActivity;
import com.calritia.snailshop.view.activity.VipCardSettingActivity;
import com.calritia.snailshop.view.activity.VipListActivity;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.imin.library.IminSDKManager;
import com.snail.common.utils.GlideApp;
import com.sunmi.printerx.PrinterSdk;
import com.sunmi.printerx.SdkException;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收银 Fragment
 */
public class SunmiSaaSFragment extends BaseFragment implements SunmiSaaSContract.View {
    @BindView(R.id.banner_sunmi_saas)
    BGABanner bannerSunmiSaas;
    @BindView(R.id.tv_sunmi_saas_more)
    TextView tvSunmiSaasMore;
    @BindView(R.id.srl_sunmi_saas)
    SwipeRefreshLayout srlSunmiSaas;
    @BindView(R.id.tv_sunmi_saas_attendance)
    TextView tvSunmiSaasAttendance;
    @BindView(R.id.tv_sunmi_saas_shop)
    TextView tvSunmiSaasShop;
    @BindView(R.id.tv_sunmi_saas_reservation)
    TextView tvSunmiSaasReservation;
    @BindView(R.id.tv_sunmi_saas_client)
    TextView tvSunmiSaasClient;
    @BindView(R.id.tv_sunmi_saas_pending)
    TextView tvSunmiSaasPending;
    @BindView(R.id.tv_sunmi_saas_recharge)
    TextView tvSunmiSaasRecharge;
    @BindView(R.id.tv_sunmi_saas_money)
    TextView tvSunmiSaasMoney;
    @BindView(R.id.tv_sunmi_saas_account)
    TextView tvSunmiSaasAccount;

    /**
     * Set only when the printer SDK reports a default printer in openCashBox; onDestroy treats
     * non-null as the sign that the SDK must be destroyed.
     */
    private PrinterSdk.Printer mSunmiSdk;

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press is always more than 2000 ms later and only shows the hint.
     */
    private long mExitTime;
    /**
     * Filled by the members injector when initInject builds the component; the other methods here
     * call it without checking for null.
     */
    @Inject
    SunmiSaaSPresenterImpl mPresenter;

    /**
     * Uses an empty argument bundle, so every instance starts the same and no state is passed in.
     */
    public static SunmiSaaSFragment newInstance() {
        Bundle args = new Bundle();
        SunmiSaaSFragment fragment = new SunmiSaaSFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        super.initInject();
        // Builds a component bound to the host activity and injects this fragment, which sets
        // mPresenter; the view is attached only when injection produced a presenter, so presenter
        // callbacks reach this fragment.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(_mActivity)).build().inject(this);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected int setLayoutResourceId() { return R.layout.fragment_sunmi_saas; }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The order matters: initView creates the loading dialog and the refresh listener, and
        // initBanner sets the adapter, before initData triggers refreshData(true), whose callbacks
        // may use these views.
        initView();
        initPopup();
        initBanner();
        initData();
    }

    /**
     * 初始化布局控件
     */
    private void initView() {
        // Guarded so that a repeated lazy init does not register twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mLoadingDialog = new LoadingDialog(_mActivity);
        tvSunmiSaasShop.setText(CustomApp.shopName);
        // 收银界面快捷入口，店长 才可以看到账户入口
        if (Constant.isStoreManager()) {
            tvSunmiSaasAccount.setVisibility(View.VISIBLE);
        } else {
            tvSunmiSaasAccount.setVisibility(View.GONE);
        }
        // Pull-to-refresh reloads presenter data with false instead of the initial true, asks the
        // host to refresh when it is an AppHomeActivity, and posts a secondary-screen refresh; the
        // spinner is stopped later in disProgress.
        srlSunmiSaas.setOnRefreshListener(() -> {
            // 刷新数据方法
            mPresenter.refreshData(false);
            // 刷新数据
            if (_mActivity instanceof AppHomeActivity) {
                ((AppHomeActivity) _mActivity).refreshData();
            }
            EventBus.getDefault().post(new EventTags.RefreshViceScreen());
        });
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        // Each page is an ImageView bound to a BannerBean, and null models are skipped. Images are
        // center-cropped and then given 15 dp rounded corners on all sides, converted to pixels
        // for the device density, with the default goods image as placeholder and on error.
        bannerSunmiSaas.setAdapter((BGABanner.Adapter<ImageView, BannerBean>) (banner, itemView, model, position) -> {
            if (model == null) return;
            GlideApp.with(_mActivity)
                    .load(model.getImage())
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .dontAnimate()
                    .transform(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dip2px(_mActivity, 15.0F), 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(itemView);
        });
        // Banner taps go through bannerJump, which also records the click.
        bannerSunmiSaas.setDelegate((BGABanner.Delegate<ImageView, BannerBean>) (banner, itemView, model, position) -> bannerJump(model));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // true marks the first load, as opposed to the false passed by pull-to-refresh.
        mPresenter.refreshData(true);
    }

    /**
     * 广告Banner跳转
     *
     * @param model model
     */
    private void bannerJump(BannerBean model) {
        if (model == null) return;
        // Reports the click by banner id before navigating. The banner's url goes into the bundle
        // under the key url, while the page name and out id pick the target.
        mPresenter.bannerClickCount(model.getBanner_id());
        Bundle bundle = new Bundle();
        bundle.putString("url", model.getUrl());
        ActivityJump.pushJump(_mActivity, model.getPage_name(), model.getOut_id(), bundle, false);
    }

    /**
     * 店铺信息更新
     *
     * @param homeUserRefresh eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refrashUser(EventTags.HomeUserRefresh homeUserRefresh) {
        // 请求用户信息接口
        mPresenter.refreshUserInfo();
        // Reads the shop name as it is stored in CustomApp at the moment the event arrives.
        tvSunmiSaasShop.setText(CustomApp.shopName);
    }

    @Override
    public void showBanner(List<BannerBean> banners) {
        // A null or empty list returns early, leaving whatever the banner already shows rather
        // than clearing it.
        if (banners == null || banners.size() == 0) {
            return;
        }
        // Auto-play is on only with two or more pages, so a single banner stays still; the null
        // second argument supplies no per-page tips.
        bannerSunmiSaas.setAutoPlayAble(banners.size() > 1);
        bannerSunmiSaas.setData(banners, null);
    }

    /**
     * Each figure after the reservation count is shown only if the shop power check for its code
     * passes; otherwise the field shows 查看 instead of a number. Counts go through saveInt and
     * amounts through saveTwo.
     */
    @Override
    public void setShopInfo(HomeShopInfo homeShopInfo) {
        // 预约服务
        tvSunmiSaasReservation.setText(NumberUtils.saveInt(homeShopInfo.getUnfinishedTaskBespoke()));
        // 本月订单
        if (GetActualValues.checkShopPower("9")) {
            tvSunmiSaasClient.setText(NumberUtils.saveInt(homeShopInfo.getOrderCount()));
        } else {
            tvSunmiSaasClient.setText("查看");
        }
        // 本月充值
        if (GetActualValues.checkShopPower("10")) {
            // Formatting with %s only turns the saveTwo result into text.
            tvSunmiSaasRecharge.setText(String.format("%s", NumberUtils.saveTwo(homeShopInfo.getAmount())));
        } else {
            tvSunmiSaasRecharge.setText("查看");
        }
        // 本月销售
        if (GetActualValues.checkShopPower("8")) {
            tvSunmiSaasMoney.setText(String.format("%s", NumberUtils.saveTwo(homeShopInfo.getSaleCount())));
        } else {
            tvSunmiSaasMoney.setText("查看");
        }
    }

    @Override
    public void showCashPendingCount(long count) {
        // The badge is hidden when the count is zero or negative, and above 999 it shows an
        // ellipsis: 1000 shows ··· while 42 shows 42.
        tvSunmiSaasPending.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvSunmiSaasPending.setText(count > 999 ? "···" : String.valueOf(count));
    }

    /**
     * Relies on the loading dialog created in initView, so progress is shown only after lazy init.
     */
    @Override
    public void showProgress() { mLoadingDialog.showLoading("加载中～"); }

    @Override
    public void disProgress() {
        // Both are null-checked because this can run before they are set up. It ends the
        // pull-to-refresh spinner and the loading dialog together.
        if (srlSunmiSaas != null) { srlSunmiSaas.setRefreshing(false); }
        if (mLoadingDialog != null) { mLoadingDialog.dismissLoadingSoon(""); }
    }

    /**
     * One handler for all shortcut taps, dispatched on view id. Entries behind a shop power check
     * show 暂无权限 when the check fails, except the sales entry, which shows a short toast with other
     * wording. Most entries log a click statistic before navigating.
     */
    @OnClick({R.id.ll_sunmi_saas_client, R.id.tv_sunmi_saas_setting, R.id.iv_sunmi_saas_pending,
            R.id.iv_sunmi_saas_chshier, R.id.tv_sunmi_saas_open, R.id.iv_sunmi_saas_product,
            R.id.iv_sunmi_saas_vip, R.id.iv_sunmi_saas_vip_card, R.id.ll_sunmi_saas_money,
            R.id.ll_sunmi_saas_reservation, R.id.ll_sunmi_saas_recharge, R.id.tv_sunmi_saas_quick,
            R.id.tv_sunmi_saas_more, R.id.tv_sunmi_saas_account, R.id.tv_sunmi_saas_attendance})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_sunmi_saas_account) {
            // 资金账户
            AnalysisModule.getInstance().statisticsOfNumber("首页", "资金账户", "点击", "资金账户");
            ActivityJump.toActivity(_mActivity, CapitalAccountActivity.class);
        }else if (id == R.id.tv_sunmi_saas_quick) {
            // 快速收银
            AnalysisModule.getInstance().statisticsOfNumber("首页", "快速收银", "点击", "快速收银");
            ActivityJump.toActivity(_mActivity, CashScanActivity.class);

        } else if (id == R.id.tv_sunmi_saas_setting) {
            // 设置
            ActivityJump.toActivity(_mActivity, AppSettingActivity.class);

        } else if (id == R.id.iv_sunmi_saas_pending) {
            // 挂单
            if (GetActualValues.checkShopPower("5")) {
                AnalysisModule.getInstance().statisticsOfNumber("首页", "挂单", "点击", "挂单");
                ActivityJump.toActivity(_mActivity, CashPendingActivity.class);
            } else {
                showMsg("暂无权限");
            }

        } else if (id == R.id.iv_sunmi_saas_chshier) {
            // 收银
            if (GetActualValues.checkShopPower("5")) {
                AnalysisModule.getInstance().statisticsOfNumber("首页", "收银", "点击", "收银");
                ActivityJump.toActivity(_mActivity, CashActivity.class);
            } else {
                showMsg("暂无权限");
            }

        } else if (id == R.id.tv_sunmi_saas_open) {
            // 开钱箱
            openCashBox();

        } else if (id == R.id.iv_sunmi_saas_product) {
            // 商品管理
            AnalysisModule.getInstance().statisticsOfNumber("首页", "商品管理", "点击", "商品管理");
            // Product management opens a Flutter route by name rather than a native activity.
            ActivityJump.toFlutterActivity("product_manage");

        } else if (id == R.id.iv_sunmi_saas_vip) {
            // 会员
            AnalysisModule.getInstance().statisticsOfNumber("首页", "会员", "点击", "会员");
            ActivityJump.toActivity(_mActivity, VipListActivity.class);

        } else if (id == R.id.iv_sunmi_saas_vip_card) {
            // 会员卡
            AnalysisModule.getInstance().statisticsOfNumber("首页", "会员卡", "点击", "会员卡");
            ActivityJump.toActivity(_mActivity, VipCardSettingActivity.class);

        } else if (id == R.id.ll_sunmi_saas_client) {
            // 本月订单
            if (GetActualValues.checkShopPower("9")) {
                AnalysisModule.getInstance().statisticsOfNumber("首页", "本月订单", "点击", "本月订单");
                // Uses an explicit intent so that the extra is_from_home=true reaches the list
                // screen.
                Intent intent = new Intent(_mActivity, CustomerListActivity.class);
                intent.putExtra("is_from_home", true);
                startActivity(intent);
            }else {
                showMsg("暂无权限");
            }

        } else if (id == R.id.ll_sunmi_saas_money) {
            // 本月销售
            if (GetActualValues.checkShopPower("8")) {
                AnalysisModule.getInstance().statisticsOfNumber("首页", "本月销售", "点击", "本月销售");
                ActivityJump.toActivity(_mActivity, QuerySaleActivity.class);
            } else {
                ToasUtils.toastShort(_mActivity,"无查看权限");
            }

        } else if (id == R.id.ll_sunmi_saas_reservation) {
            // 预约服务
            AnalysisModule.getInstance().statisticsOfNumber("首页", "预约服务", "点击", "预约服务");
            ActivityJump.toActivity(_mActivity, BespeakActivity.class);

        } else if (id == R.id.ll_sunmi_saas_recharge) {
            // 本月充值
            if (GetActualValues.checkShopPower("10")) {
                AnalysisModule.getInstance().statisticsOfNumber("首页", "本月充值", "点击", "本月充值");
                ActivityJump.toActivity(_mActivity, RechargeThisMonthActivity.class);
            }else {
                showMsg("暂无权限");
            }

        } else if (id == R.id.tv_sunmi_saas_more) {
            // 更多模块
            start(SunmiSaaSMoreFragment.newInstance());

        }
    }

    /**
     * 跳转 sunmi_tops 收银页面
     */
    private void toTopsPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("cartType", Constant.CASH_CART_TYPE);
        params.put("outId", Constant.CASH_OUT_ID);
        ActivityJump.toFlutterActivity("sunmi_tops", params, -1);
    }

    /**
     * 开钱箱
     */
    private void openCashBox() {
        // Any exception raised while starting either SDK path is printed and swallowed, so a
        // failed drawer open leaves the screen as it was.
        try {
            // Devices for which SunMiUtils.isNeostra is true call IminSDKManager directly; all
            // others ask PrinterSdk for a printer through a listener.
            if (SunMiUtils.isNeostra()) {
                IminSDKManager.opencashBox();
            } else {
                // The drawer opens only inside onDefPrinter, once a default printer is reported;
                // onPrinters does nothing. Storing the printer in mSunmiSdk is what later makes
                // onDestroy release the SDK.
                PrinterSdk.getInstance().getPrinter(_mActivity, new PrinterSdk.PrinterListen() {
                    @Override
                    public void onDefPrinter(PrinterSdk.Printer printer) {
                        // 赋予printer
                        mSunmiSdk = printer;
                        try {
                            // Caught here because the callback may run after openCashBox has
                            // returned, outside the outer try.
                            mSunmiSdk.cashDrawerApi().open(null);
                        } catch (SdkException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPrinters(List<PrinterSdk.Printer> list) {

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every return to this screen, not only the first: a black status bar in dark
        // mode, then fresh index data and a secondary-screen refresh.
        StatusBarUtil.setColor(_mActivity, ContextCompat.getColor(_mActivity, R.color.black), 100);
        StatusBarUtil.setDarkMode(_mActivity);
        // 获取首页数据
        mPresenter.getIndexData();
        EventBus.getDefault().post(new EventTags.RefreshViceScreen());
    }

    @Override
    public boolean onBackPressedSupport() {
        // Always consumes back, so the host never handles it; exit decides whether to warn or to
        // quit.
        exit();
        return true;
    }

    /**
     * 两次点击退出
     */
    private void exit() {
        // Example: with mExitTime 0, a press at t=10000 ms shows the hint and stores 10000. A
        // second press at 11500 is within 2000 ms and quits, while one at 12500 only shows the
        // hint again.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            mExitTime = System.currentTimeMillis();
            showMsg("再次点击退出");
        } else {
            // The quit path finishes the activity, lets MobclickAgent save its data before the
            // process dies, then ends the whole process with System.exit.
            _mActivity.finish();
            MobclickAgent.onKillProcess(_mActivity);
            System.exit(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded to mirror the register in initView, which runs only after lazy init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Destroyed only if openCashBox obtained a printer; on the IminSDKManager path mSunmiSdk
        // stays null.
        if (mSunmiSdk != null) {
            PrinterSdk.getInstance().destroy();
        }
    }

    private void initPopup() {

    }

}
