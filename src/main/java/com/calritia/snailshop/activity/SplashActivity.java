/*
 * Launch screen that first asks for privacy consent, then sends deep-link VIEW intents straight to
 * their page, or shows a cached ad or the default splash image before moving on to the welcome,
 * sign-in or home screen. It relies on shared state in CustomApp: the sp store, token, shopId and
 * the cached ad JSON. Timing goes through mHandler. The default image posts GO_TO_ACTIVITY after 3
 * seconds, while an ad posts START_COUNT_DOUW, which starts a one-second timer. A click cancels
 * both before it navigates, so gotoHome runs once.
 */
package com.calritia.snailshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.AdBannerBean;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.ServerTimeBean;
import com.calritia.snailshop.databinding.ActivitySplashBinding;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.ActivityManager;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.RxTimerUtil;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.view.activity.AppHomeActivity;
import com.calritia.snailshop.view.activity.SignInActivity;
import com.calritia.snailshop.view.customview.ProtocolDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.common.utils.NumberUtil;
import com.snail.link.base.AppActivity;
import com.snail.link.base.NullViewModel;
import com.snail.link.utils.SpUtil;
import com.snail.shop.bean.TipStringEntity;
import com.snail.shop.common.util.ProtocolHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SplashActivity extends AppActivity<NullViewModel, ActivitySplashBinding> {

    /**
     * Ad display length in milliseconds. The countdown divides it by 1000, giving 6, and navigates
     * on the tick where 6 minus number equals 1.
     */
    private static final int SPLASH_DISPLAY_LENGTH = 6000;       //定义延迟执行的时间

    /**
     * Message codes for mHandler: GO_TO_ACTIVITY leaves through gotoHome, and START_COUNT_DOUW
     * starts the one-second countdown used while an ad is shown.
     */
    private static final int GO_TO_ACTIVITY = 0x1001;
    private static final int START_COUNT_DOUW = 0x1002;

    /**
     * The ad picked in initData. It stays null when the default image is shown, so gotoHome then
     * sends no display report.
     */
    private AdBannerBean mAdBannerBean;

    /**
     * The callback returns false, so the Handler's own handleMessage also runs afterwards; it is
     * not overridden here.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case GO_TO_ACTIVITY:
                    gotoHome();
                    break;
                case START_COUNT_DOUW:
                    // With 6000 ms the check 6 - number == 1 passes when number is 5, so
                    // navigation is posted on that tick. The timer is keyed to this activity so
                    // that onClick can cancel it.
                    RxTimerUtil.interval(SplashActivity.this, 1000, number -> {
                        if ((SPLASH_DISPLAY_LENGTH / 1000 - number) == 1) {
                            mHandler.sendEmptyMessage(GO_TO_ACTIVITY);
                        }
                    });
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    @Override
    protected void createViewModel() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initStatusBar() {
        fullScreenNoStatusBars();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Clicks bound in the layout arrive in onClick, which handles the ad area llJump and the
        // skip button llJumpOver.
        mBinding.setOnClick(this);

        // Consent is saved in CustomApp.sp, so the dialog shows only until the user confirms once.
        // Until then no network call or ad logic runs.
        if (!CustomApp.sp.getObject("isAgreePrivacyAgreement", false)) {
            showProtocolDialog();
        } else {
            init();
        }
    }

    private void showProtocolDialog() {
        GlideApp.with(this)
                .load(SunMiUtils.isSunMiT1() ? R.drawable.splash_h : R.drawable.splash)
                .centerCrop()
                .dontAnimate()
                .into(mBinding.ivSplash);

        // Only tv_confirm moves on: it saves consent, runs ProtocolHelper's post-consent setup and
        // then init(), in that order.
        ProtocolDialog.newInstance()
                .addViewClickListener(v -> {
                    if (v.getId() == R.id.tv_confirm) {
                        CustomApp.sp.putObject("isAgreePrivacyAgreement", true);
                        ProtocolHelper.with(SplashActivity.this).initAfterAgreePrivacy();
                        init();
                    }
                })
                .show(getSupportFragmentManager(), "");
    }

    /**
     * The server-time request is asynchronous and initData does not wait for it.
     */
    private void init() {
        getServerTime();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            // Deep link: page_name, out_id (converted with NumberUtil.convertToInt) and url from
            // the URI query go to ActivityJump.pushJump. The splash then finishes at once,
            // skipping ads and gotoHome.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                String name = uri.getQueryParameter("page_name");
                String out_id = uri.getQueryParameter("out_id");
                String url = uri.getQueryParameter("url");
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                ActivityJump.pushJump(this, name,
                        NumberUtil.convertToInt(out_id),
                        bundle,
                        true);
                finish();
                return;
            }
        }


        List<AdBannerBean> resultList = new ArrayList<>();

        // 从缓存中读取显示广告
        CustomApp.AdvBanner = CustomApp.sp.getObject("advBanner", null);
        if (CustomApp.AdvBanner == null) {
            showDefaultImage();
            return;
        }

        List<AdBannerBean> splashDetailList = new Gson().fromJson(CustomApp.AdvBanner, new TypeToken<List<AdBannerBean>>() {
        }.getType());

        if (ArrayUtil.isNullOrEmpty(splashDetailList)) {
            showDefaultImage();
            return;
        }

        // 是否添加登录用户广告
        if (TextUtils.isEmpty(CustomApp.token) || "0".equals(CustomApp.token)) {
            for (AdBannerBean a : splashDetailList) {
                if (a.getIs_login() == 0) {
                    resultList.add(a);
                }
            }
        } else {
            resultList.addAll(splashDetailList);
        }

        if (ArrayUtil.isNullOrEmpty(resultList)) {
            showDefaultImage();
            return;
        }

        // 随机取一个广告显示
        mAdBannerBean = resultList.get(new Random().nextInt(resultList.size()));

        // 检查可显示时间
        if (mAdBannerBean == null
                || System.currentTimeMillis() / 1000 > mAdBannerBean.getExpire_time()) {
            showDefaultImage();
            return;
        }

        // The ad area becomes visible, and so clickable, only after a valid ad is chosen.
        mBinding.llJump.setVisibility(View.VISIBLE);

        // 显示slogo
        if (mAdBannerBean.getIs_hidden_down() == 1) {
            mBinding.ivSplashLogo.setVisibility(View.GONE);
        } else {
            mBinding.ivSplashLogo.setVisibility(View.VISIBLE);
        }

        mBinding.ivSplash.setTag(null);

        // If the ad image fails to load, the default drawable is shown instead (a separate one on
        // SunMi T1 devices), and the ad countdown still runs.
        GlideApp.with(this)
                .load(mAdBannerBean.getImages())
                .error(SunMiUtils.isSunMiT1() ? R.drawable.splash_h : R.drawable.splash)
                .centerCrop()
                .into(mBinding.ivSplash);

        mHandler.sendEmptyMessage(START_COUNT_DOUW);
    }

    /**
     * 显示默认开屏图
     */
    private void showDefaultImage() {
        GlideApp.with(this)
                .load(SunMiUtils.isSunMiT1() ? R.drawable.splash_h : R.drawable.splash)
                .centerCrop()
                .into(mBinding.ivSplash);
        // The default image stays 3 seconds, shorter than the 6-second ad countdown.
        mHandler.sendEmptyMessageDelayed(GO_TO_ACTIVITY, 3000);
    }

    /**
     * Reached from the countdown, the default-image delay, the skip button or goTargetActivity. It
     * reports a chosen ad as displayed (type 0), picks the next screen and always finishes the
     * splash.
     */
    private void gotoHome() {
        if (mAdBannerBean != null) {
            updateAdBannerClickCount(mAdBannerBean.getId(), 0);
        }

        // First launch comes before login state. The flag is cleared before WelcomeActivity opens,
        // so later launches go on to sign-in or home.
        if (CustomApp.sp.getObject("isFirstStart", true)) {
            CustomApp.sp.putObject("isFirstStart", false);
            // 跳转欢迎页
            startActivity(new Intent(this, WelcomeActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

        } else if (StringUtils.strIsNull(CustomApp.token)) {
            // 跳转登陆页
            ActivityJump.toActivity(this, SignInActivity.class);
        } else {
            // 跳转主页
            Intent intent = new Intent();
            // A token without a usable shopId ("null", "0" or empty) logs out, finishes every
            // activity ActivityManager tracks and opens sign-in. Otherwise the launch intent's
            // extras are passed on to AppHomeActivity.
            if ("null".equals(CustomApp.shopId) || "0".equals(CustomApp.shopId) || TextUtils.isEmpty(CustomApp.shopId)) {
                CustomApp.outLogin(this);
                ActivityManager.getInstance().finishAllActivity();
                intent.setClass(this, SignInActivity.class);
                startActivity(intent);
            } else {
                intent.setClass(this, AppHomeActivity.class);
                Bundle bundle = getIntent().getExtras();
                if (bundle != null)
                    intent.putExtras(bundle);
                startActivity(intent);
            }
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (returns true), so it cannot leave the splash; other keys go to the
        // default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Cancels the countdown and any pending message first, so the timer cannot navigate again
        // after the click.
        RxTimerUtil.cancel(this);
        mHandler.removeCallbacksAndMessages(null);

        if (v == mBinding.llJump) {
            goTargetActivity(mAdBannerBean);
        } else if (v == mBinding.llJumpOver) {
            // Disabled before gotoHome so that a fast second tap cannot start navigation twice.
            mBinding.llJumpOver.setEnabled(false);
            gotoHome();
        }
    }

    /**
     * A tap on the ad records a jump (type 1). With no usable shopId or a null token it falls back
     * to gotoHome, which also records a display. Otherwise the ad's button fields are copied into
     * a BannerBean and passed with url to pushJump for the ad's page_name and out_id, and the
     * splash finishes.
     */
    private void goTargetActivity(AdBannerBean adBannerBean) {

        if (adBannerBean != null) {
            updateAdBannerClickCount(adBannerBean.getId(), 1);
        }
        if ("null".equals(CustomApp.shopId) || "0".equals(CustomApp.shopId) || TextUtils.isEmpty(CustomApp.shopId)) {
            gotoHome();
            return;
        }

        if (CustomApp.token == null) {
            gotoHome();
            return;
        }

        if (adBannerBean == null) {
            return;
        }

        Bundle bundle = new Bundle();
        BannerBean bannerBean = new BannerBean();
        bannerBean.setButton_out_id(adBannerBean.getButton_out_id());
        bannerBean.setButton_title(adBannerBean.getButton_title());
        bannerBean.setButton_type(adBannerBean.getType());
        bannerBean.setButton_page_name(adBannerBean.getButton_page_name());
        bundle.putParcelable("banner_bean", bannerBean);
        bundle.putString("url", adBannerBean.getUrl());
        ActivityJump.pushJump(this, adBannerBean.getPage_name(), adBannerBean.getOut_id(), bundle, true);

        finish();
    }

    /**
     * 记录广告点击量
     *
     * @param id   广告bannerId
     * @param type 0代表展示，1代表跳转
     */
    public void updateAdBannerClickCount(int id, int type) {
        // The request runs on the io scheduler; its result only goes through BaseSubscriber's
        // default handling.
        NetApi.getInstance().updateAdBannerClickCount(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(@NonNull BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);

                    }
                });
    }

    /**
     * 获取服务器与本地时间偏差, 并修正静态常量
     */
    private void getServerTime() {
        NetApi.getInstance().getServerTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ServerTimeBean>(this) {
                    @Override
                    public void onNextWithCatchError(@NonNull ServerTimeBean bean) {
                        super.onNextWithCatchError(bean);
                        if (bean.getData() != null) {
                            // Stores server seconds minus local seconds in NetApi.mTimeDifference.
                            // For example, server 1000 and local 990 give 10.
                            NetApi.mTimeDifference = (NumberUtil.convertToLong(bean.getData()) -(System.currentTimeMillis()/ 1000));
                        }
                    }
                });
    }

    /**
     * 获取模板 tips
     */
    private void getTipString() {
        NetApi.getInstance().moduleTwo().getTipString()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<TipStringEntity>>(this) {
                    @Override
                    public void onNextWithCatchError(@NonNull BaseEntity<TipStringEntity> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // The tip entity is kept both in Constant for this run and as JSON in
                        // SpUtil under SP_KEY_V1TIP_INFO.
                        Constant.setTipEntity(baseEntity.getData());
                        SpUtil.getInstance().putObject("SP_KEY_V1TIP_INFO", GsonFactory.getSingletonGson().toJson(baseEntity.getData()));
                    }
                });
    }

    public static void startClearLastTask(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so the splash starts again as its
        // root; the calling activity is finished as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
