/*
 * Abstract base activity that sets up every screen in a fixed order: saved-state check, system bar
 * styling, registration with ActivityManager, content view, ButterKnife binding, then the hooks
 * initInject, initScanner and init. It implements the BaseView loading calls with DialogHelper's
 * progress dialog, hides the soft keyboard when a touch lands outside the focused EditText, and
 * can fetch certification status and show a CertificationPopup whose buttons close the page or
 * open certification. Hardware key events other than back can be handed to a scanner helper.
 * onDestroy emits DESTROY on the lifecycle subject that RxLifecycleUtils binds subscriptions to.
 */
package com.calritia.snailshop.view.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.CertificationActivity;
import com.calritia.snailshop.activity.SplashActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CertificationBean;
import com.calritia.snailshop.customview.CertificationPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.ActivityManager;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.ActivityLifecycleable;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.AdvancedExperienceActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.DeviceUtil;
import com.snail.common.utils.DialogHelper;
import com.snail.link.utils.ScannerKeyEventHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseNewActivity extends SupportActivity implements BaseView, ActivityLifecycleable {
    /**
     * Evaluated on the runtime class, so each subclass gets its own simple name.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * While this is 0, dispatchKeyEvent may divert key events to the scanner helper.
     */
    private int mInputType;
    private ScannerKeyEventHelper mHelper;
    protected LoadingDialog mLoadingDialog;
    protected Activity mContext;
    /**
     * Created in onCreate and unregistered in onDestroy.
     */
    private BasicReceiver<BaseNewActivity> mBasicReceiver;
    /**
     * Set true in onResume and false in onPause, so it reflects whether this page is in the
     * foreground.
     */
    protected boolean isVisibleToUser = true;//判断当前页面是否为屏幕中的当前页面true表示在，false表示不在
    /**
     * Built anew on each certification result; onKeyDown and the click listener dismiss it.
     */
    protected CertificationPopup certificationPopup;
    // 生命周期
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When state is being restored but CustomApp.Client_Version is null, the bundle is emptied
        // before super.onCreate sees it and SplashActivity.startClearLastTask is started.
        if (savedInstanceState != null && CustomApp.Client_Version == null) {
            savedInstanceState.clear();
            SplashActivity.startClearLastTask(this);
        }
        super.onCreate(savedInstanceState);
        mBasicReceiver = new BasicReceiver<BaseNewActivity>(this);
        mContext = this;
        // Styling runs before setContentView; the inset listener goes on the window's content
        // frame, which setContentView then fills.
        initStatusBar();
        ActivityManager.getInstance().addActivity(this);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        initInject();
        initScanner();
        // Receives the same bundle object, so after the clear above it is empty rather than null.
        init(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisibleToUser = true;
    }

    protected abstract int getContentViewId();

    //  init onCreate
    protected void initInject() {

    }

    // init after initinject
    protected void init(Bundle savedInstanceState) {

    }


    /**
     * Every branch dismisses the popup first; the certify and certify-again buttons then open
     * CertificationActivity, and every branch except the plain close button finishes this page.
     */
    private final View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_popupCertification_open:// 关闭实名认证状态状态框
                    certificationPopup.dismiss();
                    break;
                case R.id.tv_popupCertification_again:// 再次认证
                case R.id.tv_popupCertification_immediately:// 立即认证
                    certificationPopup.dismiss();
                    ActivityJump.JumpWithActivityName(mContext, CertificationActivity.class, "CertificationActivity");
                    finish();
                    break;
                // Dismisses the popup, then closes the page.
                case R.id.tv_popupCertification_close:// 关闭当前页面
                    certificationPopup.dismiss();
                    finish();
                    break;
                case R.id.tv_popupCertification_bottom://审核中立即关闭 不显示
                    certificationPopup.dismiss();
                    finish();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * fitsSystemWindows is turned on only below API 35; from 35 up, navigationBarsE2E's margins
     * keep content off the left, right and bottom bars. The status bar color comes from
     * setStatusBarColor, and the text shade is chosen to match it.
     */
    protected void initStatusBar() {
        // 添加edge to edge支持
        EdgeToEdge.enable(this);

        //使用ImmersionBar沉浸式支持
        com.gyf.immersionbar.ImmersionBar.with(this)
                .fitsSystemWindows(Build.VERSION.SDK_INT < 35)
                .keyboardEnable(true)
                .navigationBarColor(navigationBarColor())
                .init(); //所有子类都将继承这些相同的属性

        //根据状态栏颜色设置状态栏文字颜色
        setAppearanceLightStatusBars();

        //顶部状态栏
        StatusBarUtil.setColor(this,
                ContextCompat.getColor(this, setStatusBarColor()), 0);

        //底部导航栏
        navigationBarsE2E();
    }


    //设置全屏
    protected void fullScreen() {
        // 添加edge to edge支持
        EdgeToEdge.enable(this);

        //使用ImmersionBar沉浸式支持
        com.gyf.immersionbar.ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColor(navigationBarColor())
                .init(); //所有子类都将继承这些相同的属性

        //根据状态栏颜色设置状态栏文字颜色
        setAppearanceLightStatusBars();

        //底部导航栏
        navigationBarsE2E();
    }

    //设置全屏 隐藏状态栏
    protected void fullScreenNoStatusBars() {
        // 添加edge to edge支持
        EdgeToEdge.enable(this);

        //使用ImmersionBar沉浸式支持
        com.gyf.immersionbar.ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColor(navigationBarColor())
                .init(); //所有子类都将继承这些相同的属性

        //根据状态栏颜色设置状态栏文字颜色
        setAppearanceLightStatusBars();

        //隐藏状态栏保证在刚刚打开页面成功后状态栏是隐藏的
        showHideStatusBars(true);
    }

    /**
     * 功能：根据状态栏背景颜色的亮度动态更新状态栏文字颜色
     */
    protected void setAppearanceLightStatusBars() {
        // setStatusBarColor returns a color resource, which is resolved here to an ARGB int.
        int color = ContextCompat.getColor(this, setStatusBarColor());
        // Weighted luminance from 0 to 255; e.g. white gives 255 and pure red gives about 76.
        double calculation = Color.red(color) * 0.299 +
                Color.green(color) * 0.587 +
                Color.blue(color) * 0.114;
        int dtColor = (int) calculation;
        Window window = getWindow();
        View decorView = window.getDecorView();

        // Dark status bar text is used when luminance is at least 192, so white (255) gets dark
        // text and pure red (76) gets light text.
        WindowCompat.getInsetsController(window, decorView).setAppearanceLightStatusBars(dtColor >= 192);
    }

    // 设置系统栏显示/隐藏
    protected void showHideStatusBars(boolean isHide) {
        // systemBars covers both the status bar and the navigation bar, so both are hidden or
        // shown together.
        Window window = getWindow();
        View decorView = window.getDecorView();

        // Get the WindowInsetsController from the window
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, decorView);

        if (isHide) {
            // Hide the system bars
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            // Show the system bars
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
        }
    }

    // 底部导航栏edge to edge全面屏支持
    protected void navigationBarsE2E() {
        //避免内容与导航栏重叠
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content),
                (view, insets) -> {
                    // Runs every time insets are dispatched, so margins follow rotation and
                    // changes in the navigation mode.
                    Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    // Apply the insets as margins to the view.
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    // The top inset is not applied, so content may still extend under the status
                    // bar; the cast needs the content frame's layout params to be
                    // MarginLayoutParams.
                    mlp.leftMargin = bars.left;
                    // Example: with a 48px gesture bar at the bottom and no side bars, the margins
                    // become left 0, bottom 48, right 0.
                    mlp.bottomMargin = bars.bottom;
                    mlp.rightMargin = bars.right;
                    view.setLayoutParams(mlp);

                    // Return CONSUMED so the window insets don't keep passing
                    // down to descendant views.
                    return WindowInsetsCompat.CONSUMED;
                });
    }

    protected int setStatusBarColor() {
        // Must be a color resource id, not a color int, because callers resolve it with
        // ContextCompat.getColor.
        return R.color.backgurangde;
    }

    protected int navigationBarColor() {
        return DeviceUtil.INSTANCE.getNavigationBarColor();
    }

    protected boolean supportScanner() {
        return false;
    }

    protected void initScanner() {

    }

    @Override
    @Deprecated
    public void setRelativeLayout(RelativeLayout relativeLayout) {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showSingleToast(msg);
    }

    @Override
    public void showProgress() {
        DialogHelper.showProgressDialog(this);
    }

    @Override
    public void disProgress() {
        DialogHelper.dismissProgressDialog();
    }


    @Override
    public void showLoading() {
        DialogHelper.showProgressDialog(this);
    }

    @Override
    public void showLoading(String msg) {
        DialogHelper.showProgressDialog(this, msg);
    }

    @Override
    public void showLoadingEmpty() {
        DialogHelper.dismissProgressDialog();
    }

    @Override
    public void loadingSuccess() {
        DialogHelper.dismissProgressDialog();
    }

    @Override
    public void loadingFailed() {
        DialogHelper.dismissProgressDialog();
    }

    @Override
    public void loadingDismiss(String msg) {
        DialogHelper.dismissProgressDialog();
    }

    @Override
    public void showLoadingError() {
        DialogHelper.dismissProgressDialog();
    }


    /**
     * 隐藏软键盘
     */
    protected void checkAndHideKeyBoard(View view) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getSystemService can return null here, so the call is skipped in that case.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    protected void showPlusVersionDialog() {
        // The same tip string fills both placeholders.
        showPlusVersionDialog(String.format("此功能仅限%s使用，是否立即升级%s",
                Constant.getTipEntity().getPlusString(),
                Constant.getTipEntity().getPlusString()));
    }

    protected void showPlusVersionDialog(String content) {
        new MaterialDialog.Builder(BaseNewActivity.this)
                .iconRes(R.drawable.icon)
                .limitIconToDefaultSize()
                .title("温馨提示")
                .content(content)
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //跳转至高级体验版升级页面
                        ActivityJump.toActivity(mContext, AdvancedExperienceActivity.class);
                    }
                })
                .show();
    }

    // 实名认证状态检查
    protected void certification(View view) {
        // Fetched on the io scheduler and handled on the main thread, bound to this activity's
        // lifecycle subject through RxLifecycleUtils.
        NetApi.getInstance().moduleTwo().getCertificationInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CertificationBean>>(
                        mContext) {
                    @Override
                    public void onNextWithCatchError(
                            BaseEntity<CertificationBean> data) {
                        super.onNextWithCatchError(data);
                        // An error response shows no popup.
                        if (data.isError()) {
                            return;
                        }

                        // With no certification data, a popup with status 0 and no reason shows
                        // only if the window has focus. Otherwise the popup is built from status
                        // and reason and shown for status 1 or -1, or for status 2 with is_read 0;
                        // e.g. status 2 with is_read 1 builds it but keeps it hidden.
                        if (data.getData() == null) {
                            // 首次进来弹出的框,未认证去认证
                            if (BaseNewActivity.this.hasWindowFocus()) {
                                certificationPopup = new CertificationPopup(BaseNewActivity.this.mContext, itemsOnClick, 0, null);
                                // 显示窗口
                                certificationPopup.showAtLocation(view, (Gravity.CENTER), 0, 0);
                            }
                        } else {
                            // 审核状态（待审核、驳回、通过）
                            int status = data.getData().getStatus();
                            // 是否认证过
                            int is_read = data.getData().getIs_read();
                            // 驳回原因
                            String reason = data.getData().getReason();

                            // 初始化自定义弹出框
                            certificationPopup = new CertificationPopup(BaseNewActivity.this.mContext, itemsOnClick, status, reason);

                            //审核中（不可关闭框，点击背景或者物理按键均不能关闭框）
                            //审核通过，且未查看过对应的弹出框
                            if (status == 1 || status == -1 || (status == 2 && is_read == 0)) {
                                // 显示窗口
                                certificationPopup.showAtLocation(view, (Gravity.CENTER), 0, 0);
                            }
                        }
                    }
                });
    }

    /**
     * 物理返回键关闭弹框并关闭当前页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always dismisses any showing popup and finishes the page, returning true so the
        // default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (certificationPopup != null && certificationPopup.isShowing()) {
                certificationPopup.dismiss();
            }
            finish();// 系统物理返回键关闭当前页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 检查判断APP是否打开，没有打开即打开主页后finish关闭当前页面
     */
    protected void finishIsOpenHome() {
        ActivityJump.isOpenAppHome(this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisibleToUser = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate did not get far enough to create the receiver.
        if (mBasicReceiver != null) {
            mBasicReceiver.unRegister();
        }
        // Shows that the Activity has just been destroyed
        //通知所有观察者 Activity 被销毁了, 以便按生命周期管理订阅
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (mHelper != null) {
            mHelper.onDestroy();
        }

    }

    /**
     * 获取触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the start of a touch is checked, so one gesture triggers the keyboard check at most
        // once.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//判断手势按下
            View v = getCurrentFocus();//获取当前获得焦点的View
            if (v != null && isShouldHideInput(v, ev)) {
                v.clearFocus();
                // The event is still passed on below, so the touched view receives it as usual.
                closeKeyboard(v);

            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 判断触摸区域是否在EditText
     */
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        // Only an EditText can cause hiding; any other focused view returns false at the end.
        if ((v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The test uses strict inequalities, so a touch exactly on an edge counts as outside.
            // Example: an EditText at window x 100 and 200 wide keeps the keyboard for x from 101
            // to 299.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭键盘
     */
    protected void closeKeyboard(View view) {

        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * 打开键盘
     */
    protected void openKeyboard(View View) {

        InputMethodManager imm = (InputMethodManager) View.getContext().getSystemService(INPUT_METHOD_SERVICE);
        //切换键盘显示状态
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is never diverted, and events only go to the helper when it exists and mInputType
        // is 0.
        if (mInputType == 0 && event.getKeyCode() != KeyEvent.KEYCODE_BACK && mHelper != null) {

            // Events from an unknown device, a device with an empty name, or a device named
            // "Virtual" go through normal dispatch instead of the scanner.
            if (event.getDevice() == null || TextUtils.isEmpty(event.getDevice().getName()) || event.getDevice().getName().equals("Virtual")) {

                return super.dispatchKeyEvent(event);
            }
            mHelper.analysisKeyEvent(event);
            // Returning true consumes the key, so focused views never see scanner input.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Empty hook; subclasses override it to receive scan results.
     */
    protected void onScannerResult(String result) {
    }

    @NonNull
    @Override
    public Subject<ActivityEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }
}
