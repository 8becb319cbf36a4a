/*
 * Settings screen for the shop app: a list of setting rows under a header that shows the shop
 * name, version badges, the store code and certification and upgrade entries. Only on a SunMi T1
 * does it build itself; on other devices it opens a Flutter route and closes. The presenter loads
 * the rows, cache size, public-account status and shop info and reports back through the show…
 * callbacks. Most of those callbacks patch rows in the shared mSettingItems list by matching
 * titles and then refresh the adapter. Clicks on the header and on rows open other screens; some
 * of these set a flag so that onRestart reloads the data.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.AdviseActivity;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.CertificationActivity;
import com.calritia.snailshop.activity.ShopQrCodeActivity;
import com.calritia.snailshop.bean.AppSettingBean;
import com.calritia.snailshop.bean.ShopVasInfo;
import com.calritia.snailshop.bean.UserShopEntity;
import com.calritia.snailshop.contract.AppSettingContract;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.presenter.AppSettingPresenterImpl;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.UpdateUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.AppSettingAdapter;
import com.calritia.snailshop.view.adapter.AppSettingVersionAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.CommonDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.DividerDecoration;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.link.widget.CommonTipDialog;
import com.snail.shop.common.util.AnalysisHelper;
import com.snail.shop.mvp.ui.activity.OperatingLogActivity;
import com.snail.shop.mvvm.ui.activity.ReservationSortAct;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view through the show… callbacks, handles clicks on the header widgets
 * through onClick, and handles list rows through onItemClick.
 */
public class AppSettingActivity extends BaseNewActivity implements AppSettingContract.AppSettingView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_app_setting)
    RecyclerView rvAppSetting;

    /**
     * Its data list is mSettingItems itself, so callbacks change that list in place and then call
     * notifyDataSetChanged.
     */
    private AppSettingAdapter mAdapter;
    private AppSettingHeader mHeader;
    private AppSettingVersionAdapter mVAdapter;
    private List<AppSettingBean> mSettingItems;
    private AppSettingPresenterImpl mPresenter;
    /**
     * Stays true until showWxPublicStatus sees a nonzero expiry. It is passed with mPrice to the
     * public-account screen to pick between opening and renewing.
     */
    private boolean isNewOpenWxPublic = true;
    private double mPrice;
    /**
     * Badge keys for the horizontal header list: "auth" or "unAuth" first, then one icon per plus
     * entry that has an expiry time.
     */
    private List<String> mVersions;
    /**
     * Set before opening screens that can change shop or account data, and consumed once by
     * onRestart.
     */
    private boolean mIsNeedRefresh;
    /**
     * Non-null while the exit-shop countdown is running. showExitShopDialog uses it as a guard so
     * that a second dialog cannot open during the countdown.
     */
    private Disposable mExitDisposable;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_app_setting;
    }

    /**
     * Holds the header layout's widgets. The constructor binds them through ButterKnife against
     * the inflated header view.
     */
    static class AppSettingHeader {
        @BindView(R.id.tv_app_setting_shopName)
        TextView tvAppSettingShopName;
        @BindView(R.id.ll_app_setting_shopName)
        LinearLayout llAppSettingShopName;
        @BindView(R.id.rv_app_setting_version)
        RecyclerView rvAppSettingVersion;
        @BindView(R.id.tv_app_setting_code)
        TextView tvAppSettingCode;
        @BindView(R.id.tv_app_setting_version)
        TextView tvAppSettingVersion;
        @BindView(R.id.tv_app_setting_certification)
        TextView tvAppSettingCertification;
        @BindView(R.id.tv_app_setting_highVersion)
        TextView tvAppSettingHighVersion;
        @BindView(R.id.tv_app_setting_invite)
        TextView tvAppSettingInvite;
        @BindView(R.id.rl_app_setting_certification)
        LinearLayout rlAppSettingCertification;

        AppSettingHeader(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * initView calls mPresenter.isMainUser, so the presenter must be created and attached before
     * init runs.
     */
    @Override
    protected void initInject() {
        super.initInject();
        mPresenter = new AppSettingPresenterImpl();
        mPresenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The native screen is built only on a SunMi T1. Other devices are sent to the Flutter
        // "store_setting" route, and this activity finishes without creating mHeader or mAdapter.
        if (SunMiUtils.isSunMiT1()) {
            // initView must come first, because initEvent and initData use the header, the adapter
            // and the list it creates.
            initView();
            initEvent();
            initData();
        } else {
            ActivityJump.toFlutterActivity("store_setting");
            finish();
        }
    }

    private void initView() {
        titleName.setText("设置");
        rvAppSetting.setLayoutManager(new LinearLayoutManager(this));
        mSettingItems = new ArrayList<>();
        mAdapter = new AppSettingAdapter(mSettingItems);
        mAdapter.bindToRecyclerView(rvAppSetting);

        // The header is inflated with no parent and then handed to the adapter as its header view.
        View scan_header_view = View.inflate(this, R.layout.header_app_setting, null);
        mHeader = new AppSettingHeader(scan_header_view);
        mAdapter.addHeaderView(scan_header_view);

        mVersions = new ArrayList<>();
        mVAdapter = new AppSettingVersionAdapter(mVersions);
        // The badge list scrolls horizontally. Transparent dividers work only as spacing,
        // including a gap before the first badge.
        mHeader.rvAppSettingVersion.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DividerDecoration.builder(this)
                .colorRes(R.color.transparent)
                .size(6, 1)
                .showFirstDivider()
                .build()
                .addTo(mHeader.rvAppSettingVersion);
        mVAdapter.bindToRecyclerView(mHeader.rvAppSettingVersion);

        // Hides these entries early for non-main users. showShopVersion sets their visibility
        // again once the shop data arrives.
        if (!mPresenter.isMainUser()) {
            mHeader.tvAppSettingCertification.setVisibility(View.GONE);
            mHeader.tvAppSettingHighVersion.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        titleLeft.setOnClickListener(this);
        mHeader.llAppSettingShopName.setOnClickListener(this);
        mHeader.tvAppSettingCertification.setOnClickListener(this);
        mHeader.tvAppSettingHighVersion.setOnClickListener(this);
        mHeader.tvAppSettingInvite.setOnClickListener(this);
        mHeader.tvAppSettingCode.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    private void initData() {
        refreshItemData();
        checkoutUserVersion();
    }

    /**
     * Issues three presenter requests, answered by showSettingItems, showCacheSize and
     * showWxPublicStatus. The last two patch rows found by title, so they change nothing unless
     * the item list is already filled.
     */
    private void refreshItemData() {
        mPresenter.initSetting();
        mPresenter.getCacheSize();
        mPresenter.getWxPublicStatus();
    }

    /**
     * The type string picks the dialog texts and is handed back to the callback to pick the
     * action. "意见" shows only a message, and an unknown type shows the dialog with its defaults.
     */
    private void showCommonDialog(String type, String content) {
        CommonDialog dialog = new CommonDialog(this, type);
        switch (type) {
            case "退出登录":
                dialog.setTitle("温馨提示").setContent(content).setRightButtonText("退出登录").setLeftButtonText("再想想");
                break;
            case "退出店铺":
                dialog.setTitle("温馨提示").setContent(content).setRightButtonText("退出店铺");
                break;
            case "意见":
                dialog.setTitle("温馨提示").setDialogMode(4).setContent(content);
                break;
            default:
                break;
        }
        dialog.setDialogCallBack(new CommonDialog.CommonDialogCallBack() {
            @Override
            public void entryCallBack(String type, String content) {
                // Only the logout and leave-shop types start a presenter action; any other
                // confirmation just closes.
                switch (type) {
                    case "退出登录":
                        mPresenter.confirmSignOut();
                        break;
                    case "退出店铺":
                        mPresenter.userLeaveShop();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void cancelCallBack(String type, String content) {

            }
        }).showDialog();
    }

    /**
     * Starts a 10-tick countdown before the confirm button becomes clickable. While a countdown is
     * running, further calls return at once.
     */
    private void showExitShopDialog() {
        if (mExitDisposable != null) {
            return;
        }
        CommonTipDialog.CommonTipBtnEntity cancelBtn = new CommonTipDialog.CommonTipBtnEntity();
        cancelBtn.setText("取消");
        cancelBtn.setTextColor(R.color.color_33);
        cancelBtn.setBackgroundRes(R.drawable.shape_cir_23_e5_solid);

        CommonTipDialog.CommonTipBtnEntity confirmBtn = new CommonTipDialog.CommonTipBtnEntity();
        confirmBtn.setText("(10s)确认");
        confirmBtn.setTextColor(R.color.white);
        confirmBtn.setBackgroundRes(R.drawable.shape_cir_23_red_sub_solid);
        // The confirm button starts disabled, and the last countdown tick replaces it with a
        // clickable one.
        confirmBtn.setClickable(false);
        CommonTipDialog dialog = CommonTipDialog.builder()
                .title("温馨提示")
                .content("退出店铺后您将不再是该店铺店员，并将失去该店铺所有权限，是否确认退出")
                .btnCustomList(cancelBtn, confirmBtn)
                .btnClick((which, text) -> {
                    // Index 1 is the second button in btnCustomList, the confirm button; index 0
                    // (cancel) does nothing here.
                    if (which == 1) {
                        mPresenter.userLeaveShop();
                    }
                })
                .dismissCallback(() -> {
                    // Closing the dialog stops any running countdown and clears the guard, so the
                    // dialog can be opened again.
                    if (mExitDisposable != null) {
                        mExitDisposable.dispose();
                        mExitDisposable = null;
                    }
                })
                .build();
        dialog.show(getSupportFragmentManager(), "");
        int confirmTime = 10;
        // interval emits 0, 1, 2, … once a second, and take limits it to 10 values. Ticks run off
        // the main thread and are observed on the main thread, because they update the dialog's
        // button.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .take(confirmTime)
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<Long>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeping the disposable lets the dismiss callback and the final tick stop
                        // the countdown.
                        mExitDisposable = d;
                    }

                    @Override
                    public void onNextWithCatchError(Long aLong) {
                        super.onNextWithCatchError(aLong);
                        // Example: tick 0 shows 9 seconds and tick 8 shows 1 second. Tick 9
                        // (confirmTime - 1) falls to the else branch and enables the button.
                        if (aLong < confirmTime - 1) {
                            dialog.setBtnText(1, String.format("（%ss）确认", confirmTime - 1 - aLong));
                        } else {
                            CommonTipDialog.CommonTipBtnEntity btn = new CommonTipDialog.CommonTipBtnEntity();
                            btn.setText("确认");
                            btn.setTextColor(R.color.white);
                            btn.setBackgroundRes(R.drawable.shape_cir_23_red_solid);
                            btn.setClickable(true);
                            dialog.setBtn(1, btn);
                            // Clearing the field here means a later dismiss finds nothing to
                            // dispose, and the guard in showExitShopDialog opens again.
                            mExitDisposable.dispose();
                            mExitDisposable = null;
                        }
                    }
                });

    }

    /**
     * Certification, switching shop and value-added service set mIsNeedRefresh, so the header and
     * rows reload when this screen restarts.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.tv_app_setting_invite:
                AnalysisHelper.with(this).click("setting_click", "邀请获得奖励");
                ActivityJump.jumpUrl(this, Constant.INVITE_URL, false);
                break;
            case R.id.tv_app_setting_code:
                ActivityJump.toFlutterActivity("feedback_store_info");
                break;
            case R.id.tv_app_setting_certification:
                AnalysisHelper.with(this).click("setting_click", "认证");
                mIsNeedRefresh = true;
                ActivityJump.toActivity(this, CertificationActivity.class);
                break;
            case R.id.ll_app_setting_shopName:
                mIsNeedRefresh = true;
                AnalysisHelper.with(this).click("setting_click", "切换店铺");
                ActivityJump.toActivity(this, ShopMangerActivity.class);
                break;
            case R.id.tv_app_setting_highVersion:
                AnalysisHelper.with(this).click("setting_click", "增值服务");
                mIsNeedRefresh = true;
                ActivityJump.jumpToBuyService(this, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Item type -1 is the logout row. Type 1 rows are routed by their exact title text, and
        // all other types are ignored.
        if (mSettingItems.get(position).getItemType() == -1) {
            showCommonDialog("退出登录", "是否退出登录 ?");
        } else if (mSettingItems.get(position).getItemType() == 1) {
            AnalysisHelper.with(this).click("setting_click", mSettingItems.get(position).getTitle());
            switch (mSettingItems.get(position).getTitle()) {
                case "收银设置":
                    ActivityJump.toFlutterActivity("store_setting_cash");
                    break;
                case "支出类别设置":
                    ActivityJump.toFlutterActivity("expend_cate_setting");
                    break;
                // Both titles open the same screen. showWxPublicStatus renames the row to the
                // renewal title once an active subscription is found.
                case "定制公众号续费":
                case "定制公众号开通":
                    WxSubscriptionContentActivity.start(AppSettingActivity.this, isNewOpenWxPublic, mPrice);
                    break;
                case "员工提成":
                    ActivityJump.toActivity(this, ClerkRoyaltyActivity.class);
                    break;
                case "帮助手册":
                    ActivityJump.toActivity(this, HelpActivity.class);
                    break;
                case "联系我们":
                    ActivityJump.jumpUrl(this, Constant.URL_CONTACT_US, false);
                    break;
                case "意见&举报":
                    ActivityJump.toActivity(this, AdviseActivity.class);
                    break;
                case "数据隐藏设置":
                    ActivityJump.toFlutterActivity("store_setting_hide");
                    break;
                case "物流设置":
                    ActivityJump.toActivity(this, AddressManagerActivity.class);
                    break;
                case "退出店铺(离职使用)":
                    showExitShopDialog();
                    break;
                case "利润设置":
                    ARouter.getInstance().build("/COMMON/ProfitSettingActivity").navigation();
                    break;
                case "清除缓存":
                    mPresenter.clearCacheSize();
                    break;
                case "版本":
                    UpdateUtils.with(this).isCheck(true).getNewVersion();
                    break;
                case "体验更多版本":
                    AnalysisModule.getInstance().statisticsOfNumber("设置", "体验更多版本", "点击", "体验更多版本");
                    // The click is always counted, but the switch prompt appears only when a demo
                    // account is set.
                    if (!TextUtils.isEmpty(CustomApp.mDemoAccount)) {
                        showExperienceTipDialog();
                    }
                    break;
                case "打印设置":
                    ActivityJump.toActivity(this, PrintSettingsNewActivity.class);
                    break;
                case "副屏设置":
                    ActivityJump.toActivity(this, ViceScreenActivity.class);
                    break;
                case "个人资料与账号绑定管理":
                    ActivityJump.toActivity(this, UserInfoActivity.class);
                    break;
                case "用户协议":
                    ActivityJump.jumpUrl(mContext, Constant.URL_USER_SERVICE, true);
                    break;
                case "隐私政策":
                    ActivityJump.jumpUrl(mContext, Constant.URL_PRIVACY, true);
                    break;
                case "积分清零":
                    ARouter.getInstance().build("/COMMON/ClearPointActivity").navigation();
                    break;
                case "日志系统":
                    ActivityJump.toActivity(this, OperatingLogActivity.class);
                    break;
                case "店员手机":
                case "店长手机":
                    // Changing the phone can alter account data, so the screen reloads on return.
                    mIsNeedRefresh = true;
                    ActivityJump.toActivity(this, ReplacePhoneActivity.class);
                    break;
                case "扫码模式":
                    showInputSwitchDialog();
                    break;
                case "预约列表排序设置":
                    ActivityJump.toActivity(this, ReservationSortAct.class);
                    break;
                case "店铺二维码":
                    ActivityJump.toActivity(this, ShopQrCodeActivity.class);
                    break;
                case "我的激活码":
                    ActivityJump.toActivity(this, MyCodeActivity.class);
                    break;
                case "监控设备":
                    ActivityJump.toActivity(this, LiveDeviceListActivity.class);
                    break;
                case "数据导出":
                    ActivityJump.toActivity(this, DataExportActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only the positive button acts: it asks the presenter to start the experience account. The
     * negative button just closes.
     */
    private void showExperienceTipDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(String.format("是否退出当前登录账号，切换到%s？", Constant.getTipEntity().getChainString()))
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.startExperience();
                    }
                })
                .show();
    }

    /**
     * List position 0 picks scan mode and position 1 picks keyboard mode. The position is stored
     * as an int under "sunmi_input_type", and the "扫码模式" row's content is updated to match.
     */
    private void showInputSwitchDialog() {
        new MaterialDialog.Builder(this)
                .items("扫码模式（外键键盘无法识别，但扫码枪能完全正确识别）", "外键键盘模式（外键键盘能正常输入，但扫码会因中文输入法出现偶尔的识别不准确）")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        CustomApp.sp.putObject("sunmi_input_type", position, "i");
                        for (int i = 0; i < mSettingItems.size(); i++) {
                            AppSettingBean bean = mSettingItems.get(i);
                            String title = bean.getTitle();
                            if ("扫码模式".equals(title)) {
                                bean.setContent(position == 1 ? "外接键盘模式" : "扫码模式");
                                mAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Only request code 1 returning result code 1 shows the thank-you message; every other result
     * is ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            showCommonDialog("意见", "感谢您的宝贵意见，我们将尽快处理，谢谢您的支持！");
        }
    }

    /**
     * p层回调方法
     */

    @Override
    public void showSettingItems(List<AppSettingBean> settingItemses) {
        // Clears and refills the list rather than replacing it, because the adapter holds this
        // same list object; a null argument leaves it empty.
        mSettingItems.clear();
        if (settingItemses != null) {
            mSettingItems.addAll(settingItemses);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCacheSize(String size) {
        // Writes the size into the first "清除缓存" row. If the rows have not been loaded yet, nothing
        // happens.
        for (int i = 0; i < mSettingItems.size(); i++) {
            AppSettingBean bean = mSettingItems.get(i);
            if ("清除缓存".equals(bean.getTitle())) {
                bean.setContent(size);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * The loop does not stop at a match, so the last store marked default wins. If the store list
     * is empty, the badges are cleared and the name and code are left as they were.
     */
    @Override
    public void showShopVersion(UserShopEntity entity) {
        mVersions.clear();
        if (ArrayUtil.isNotNullAndEmpty(entity.getStores())) {
            UserShopEntity.Store storeb = null;
            for (UserShopEntity.Store store : entity.getStores()) {
                if (store.is_default()) {
                    storeb = store;
                }
            }
            if (storeb != null) {
                // Person-type shops show "免费版". Other shops show the current plus name, or keep
                // the old text when there is none.
                if (storeb.getShop_type().intValue() == Constant.SHOP_TYPE_PERSON) {
                    mHeader.tvAppSettingVersion.setText("免费版");
                } else {
                    if (storeb.getCurrent_plus() != null) {
                        mHeader.tvAppSettingVersion.setText(storeb.getCurrent_plus().getName());
                    }
                }
                if (storeb.is_authentication()) {
                    mVersions.add("auth");
                } else {
                    mVersions.add("unAuth");
                }
                // Example: an authenticated store with two plus entries, one whose expiry is zero,
                // gives mVersions ["auth", icon of the other entry].
                if (ArrayUtil.isNotNullAndEmpty(storeb.getPlus_list())) {
                    for (UserShopEntity.Plus plus : storeb.getPlus_list()) {
                        if (!NumberUtil.isNullOrZero(plus.getExpired_time())) {
                            mVersions.add(plus.getIcon());
                        }
                    }
                }
                mHeader.tvAppSettingCode.setVisibility(View.VISIBLE);
                mHeader.tvAppSettingCode.setText(String.format("门店编码:%s", storeb.getInvite_code()));

            } else {
                mHeader.tvAppSettingCode.setVisibility(View.GONE);
            }
        }
        mVAdapter.notifyDataSetChanged();
        // Certification appears only for a main user whose shop is either not a chain or is the
        // chain's main store. The upgrade entry depends only on being the main user.
        if (mPresenter.isMainUser() && (!CustomApp.isChain || CustomApp.mIsMainStore)) {
            mHeader.tvAppSettingCertification.setVisibility(View.VISIBLE);
        } else {
            mHeader.tvAppSettingCertification.setVisibility(View.GONE);
        }
        if (!mPresenter.isMainUser()) {
            mHeader.tvAppSettingHighVersion.setVisibility(View.GONE);
        } else {
            mHeader.tvAppSettingHighVersion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showWxPublicStatus(ShopVasInfo wxBean) {
        // A missing bean or an expiry of zero means no subscription, so the open title and the
        // default flag stay as they are.
        if (wxBean == null || wxBean.getOver_time() == 0) {
            return;
        }
        for (int i = 0; i < mSettingItems.size(); i++) {
            AppSettingBean bean = mSettingItems.get(i);
            if (bean.getTitle() != null) {
                // The first row whose title contains "定制公众号" is renamed to the renewal title, so
                // that onItemClick's renewal case matches it. Its content shows the expiry date.
                if (bean.getTitle().contains("定制公众号")) {
                    isNewOpenWxPublic = false;
                    mPrice = wxBean.getPrice();
                    bean.setTitle("定制公众号续费");
                    bean.setContent(DataUtils.stampToDate("yyyy-MM-dd", wxBean.getOver_time()) + "到期");
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void showNeedUpgradeTips(boolean isNeed) {
        // A false result leaves the version row unchanged; it does not remove an earlier "有新版本"
        // note.
        if (isNeed) {
            for (int i = 0; i < mSettingItems.size(); i++) {
                AppSettingBean bean = mSettingItems.get(i);
                if ("版本".equals(bean.getTitle())) {
                    bean.setContent(String.format("%s(有新版本)", CustomApp.AppVersion));
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is reset before reloading, so each outside screen that set it causes exactly
        // one reload.
        if (mIsNeedRefresh) {
            mIsNeedRefresh = false;
            refreshItemData();
            checkoutUserVersion();
        }
    }

    /**
     * The shop name is set at once from CustomApp, while the rest of the header waits for
     * getUserShop to answer through showShopVersion.
     */
    private void checkoutUserVersion() {
        mPresenter.getUserShop();
        mHeader.tvAppSettingShopName.setText(CustomApp.shopName);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the title's back button, and returning true consumes
        // the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The home user refresh event is posted only while a login token is present.
        if (!TextUtils.isEmpty(CustomApp.token)) {
            EventBus.getDefault().post(new EventTags.HomeUserRefresh());
        }
        super.onDestroy();
    }
}
