/*
 * Base for data-binding screens. onCreate restarts through the splash screen when the process lost
 * its app state, sets up edge-to-edge bars, registers with ActivityManager and inflates the
 * binding. It then calls the initInject, initScanner and init hooks in that order. It also
 * supplies progress-dialog handling for BaseView, a certification check that may show a popup, and
 * keyboard dismissal when a tap lands outside the focused field. Key events from physical
 * keyboards go to a scanner helper. A BehaviorSubject lifecycle stream, used by
 * RxLifecycleUtils.bindLifecycle, receives DESTROY in onDestroy.
 */
package com.calritia.snailshop.view.base;

import android.app.Activity;
import android.content.Context;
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
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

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
import com.gyf.immersionbar.ImmersionBar;
import com.snail.common.utils.DeviceUtil;
import com.snail.common.utils.DialogHelper;
import com.snail.link.utils.ScannerKeyEventHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * VDB is the generated binding class for the subclass layout; mBinding stays null when
 * getContentViewId returns 0.
 */
public abstract class BaseBindingActivity<VDB extends ViewDataBinding> extends SupportActivity implements BaseView,
        ActivityLifecycleable {
    protected final String TAG = getClass().getSimpleName();
    protected Activity mContext;
    /**
     * True after onResume and false after onPause; it starts true, so checks made before the first
     * resume see the screen as visible.
     */
    protected boolean isVisibleToUser = true;
    protected VDB mBinding;
    /**
     * Replaced on each certification response; the click handler and the back key dismiss
     * whichever instance is current.
     */
    protected CertificationPopup certificationPopup;

    /**
     * Shared by every certification popup. Close and bottom dismiss the popup and finish the
     * activity. Certify-now and recertify share one case that opens CertificationActivity before
     * finishing. Open only dismisses the popup.
     */
    private final View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //关闭
                case R.id.tv_popupCertification_close:
                    certificationPopup.dismiss();
                    finish();
                    break;
                //马上认证
                case R.id.tv_popupCertification_immediately:
                    //重新认证
                case R.id.tv_popupCertification_again:
                    certificationPopup.dismiss();
                    ActivityJump.JumpWithActivityName(mContext, CertificationActivity.class, "CertificationActivity");
                    finish();
                    break;
                case R.id.tv_popupCertification_open:
                    certificationPopup.dismiss();
                    break;
                case R.id.tv_popupCertification_bottom:
                    certificationPopup.dismiss();
                    finish();
                    break;
            }
        }
    };

    protected LoadingDialog mLoadingDialog;
    /**
     * Created in onCreate and unregistered in onDestroy.
     */
    private BasicReceiver<BaseBindingActivity> mBasicReceiver;
    /**
     * When non-null it receives physical-key events from dispatchKeyEvent and is released in
     * onDestroy.
     */
    private ScannerKeyEventHelper mHelper;
    private int mInputType;//0手动输入；1扫描枪

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //判断如果savedInstanceState不空说明是被回收掉的，Application初始化就要重新初始化Client_Version
        if (savedInstanceState != null && CustomApp.Client_Version == null) {
            //假如Activity被系统回收，fragments的状态会被保存，所以清除保存的fragments状态
            savedInstanceState.clear();
            //重新启动app
            SplashActivity.startClearLastTask(this);
        }
        super.onCreate(savedInstanceState);
        mBasicReceiver = new BasicReceiver<>(this);
        mContext = this;
        // The bars are set up before setContentView, so navigationBarsE2E attaches its insets
        // listener to the content container before the layout goes into it.
        initStatusBar();
        ActivityManager.getInstance().addActivity(this);

        // A zero layout id skips data binding; ButterKnife.bind and the hooks still run.
        if (getContentViewId() != 0) {
            mBinding = DataBindingUtil.setContentView(this, getContentViewId());
            // Giving the binding this lifecycle owner lets LiveData used in the layout update the
            // views.
            mBinding.setLifecycleOwner(this);
        }
        // The hooks run in this order: injection, scanner setup, then init with the same bundle,
        // which is already emptied if a restart was triggered above.
        ButterKnife.bind(this);
        initInject();
        initScanner();
        init(savedInstanceState);
    }
    @Override
    protected void onResume() {
        super.onResume();
        isVisibleToUser = true;
    }
    /**直接初始化e2e*/
    private void initStatusBar() {
        //开启edge-to-edge
        EdgeToEdge.enable(this);
        ImmersionBar.with(this)
                //SDK 35以下才fitsSystemWindows
                .fitsSystemWindows(Build.VERSION.SDK_INT < 35)
                //防止键盘挡住文本框
                .keyboardEnable(true)
                //导航线颜色
                .navigationBarColor(navigationBarColor())
                .init();
        // 状态栏前景色
        setAppearanceLightStatusBars();

        // 状态栏背景色
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, setStatusBarColor()), 0);
        // 底部导航
        navigationBarsE2E();
    }

    /**全屏*/
    protected void fullScreen() {
        // Unlike initStatusBar, content is never fitted to the system windows here, and no
        // status-bar background color is applied.
        EdgeToEdge.enable(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColor(navigationBarColor())
                .init();
        setAppearanceLightStatusBars();
        navigationBarsE2E();
    }

    /**全屏，隐藏状态栏*/
    protected void fullScreenNoStatusBars() {
        // The insets listener is not installed here; the system bars are hidden instead.
        EdgeToEdge.enable(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColor(navigationBarColor())
                .init();
        setAppearanceLightStatusBars();
        showHideStatusBars(Boolean.TRUE);

    }
    /**edge-to-edge状态栏前景色设置*/
    protected void setAppearanceLightStatusBars() {
        int color = ContextCompat.getColor(this, setStatusBarColor());
        // Luma weights: white (255,255,255) gives 255 and counts as light, so the bar gets dark
        // icons. Mid grey (128,128,128) gives 128, which is below 192, so the icons become light.
        int greyValue = (int) ((0.299 * Color.red(color)) + (0.587 * Color.green(color)) + (0.114 * Color.blue(color)));
        // 判断是否是浅色背景，分别设置对应反色的图标颜色
        boolean isLightColor = greyValue >= 192;//192及以上视为浅色
        Window window = getWindow();
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(isLightColor);
    }
    /**显示隐藏状态栏*/
    protected void showHideStatusBars(boolean hind){
        Window window = getWindow();
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Type.systemBars covers the navigation bar too, so true hides both bars, not just the
        // status bar.
        if (hind) {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());// 隐藏状态栏
        }else {
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars());// 显示状态栏

        }
    }
    /**edge-to-edge底部*/
    protected void navigationBarsE2E() {
        // 底部导航
        View rootView = findViewById(android.R.id.content);
        // Left, bottom and right margins follow the system-bar insets, and the top margin is left
        // alone so content can draw under the status bar. Returning CONSUMED keeps these insets
        // from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v,compat) -> {
            Insets systemInset = compat.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            mlp.leftMargin = systemInset.left;
            mlp.bottomMargin = systemInset.bottom;
            mlp.rightMargin = systemInset.right;
            v.setLayoutParams(mlp);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**setStatusBarColor*/
    protected int setStatusBarColor() {
        // Subclasses override this to change the status-bar background and, through the luma test,
        // the icon color.
        return R.color.backgurangde;
    }

    /**底部导航栏*/
    protected int navigationBarColor(){
        // Subclasses override this to pick a different navigation-bar color.
        return DeviceUtil.INSTANCE.getNavigationBarColor();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showSingleToast(msg);
    }

    @Override
    public void showProgress() {
        // Every show variant opens the shared DialogHelper progress dialog. Every result, empty
        // and error callback below simply dismisses it.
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
    public void showLoading(String message) {
        DialogHelper.showProgressDialog(this, message);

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
    public void loadingDismiss(String type) {
        DialogHelper.dismissProgressDialog();
    }

    @Override
    public void showLoadingError() {
        DialogHelper.dismissProgressDialog();
    }

    protected void checkAndHideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // Without an input-method service the call does nothing.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view
                    .getWindowToken(), 0);
        }
    }

    /**
     * 弹出plus版本功能dialog
     */
    protected void showPlusVersionDialog() {
        // The plus label appears twice in the message, once for the restriction and once in the
        // upgrade question.
        showPlusVersionDialog(String.format("此功能仅限%s使用，是否立即升级%s", Constant.getTipEntity().getPlusString(), Constant.getTipEntity().getPlusString()));
    }

    protected void showPlusVersionDialog(String content) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .iconRes(R.drawable.icon)
                .limitIconToDefaultSize()
                .title("温馨提示")
                .content(content)
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Confirming opens the upgrade screen; the negative button has no callback
                        // of its own.
                        ActivityJump.toActivity(mContext, AdvancedExperienceActivity.class);
                    }
                });
        builder.show();
    }

    protected void certification(View parentView) {
        // The request runs on the io scheduler and reports on the main thread; it is bound to this
        // activity's lifecycle stream.
        NetApi.getInstance().moduleTwo().getCertificationInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CertificationBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CertificationBean> BaseNetEntity) {
                        super.onNextWithCatchError(BaseNetEntity);
                        // Error responses show no popup.
                        if (BaseNetEntity.isError()) return;
                        // No data means not yet certified: a popup with status 0 and no reason is
                        // shown, but only while this window has focus.
                        if (BaseNetEntity.getData() == null) {
                            if (hasWindowFocus()) {//只会在那个界面显示,activity才会显示
                                //未认证
                                certificationPopup = new CertificationPopup(mContext, itemsOnClick, 0, null);
                                certificationPopup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
                            }
                        } else {
                            int status = BaseNetEntity.getData().getStatus();
                            int is_read = BaseNetEntity.getData().getIs_read();
                            String reason = BaseNetEntity.getData().getReason();
                            certificationPopup = new CertificationPopup(mContext, itemsOnClick, status, reason);
                            //(status == 0) 待审核
                            if (status == 1 || status == -1 || (status == 2 && is_read == 0)) {//status ==1 会一直弹出
                                certificationPopup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes any visible certification popup and always finishes. Returning true
                // means super.onKeyDown never sees the back key.
                if (certificationPopup != null && certificationPopup.isShowing()) {
                    certificationPopup.dismiss();
                }
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void finishIsOpenHome() {
        // ActivityJump.isOpenAppHome runs before this screen finishes.
        ActivityJump.isOpenAppHome(this);
        finish();
    }

    /**
     * Last hook run by onCreate; it gets the same bundle, possibly cleared.
     */
    protected void init(Bundle savedInstanceState) {

    }

    protected void initInject() {
    }

    protected void initScanner() {
    }

    @Override
    @Deprecated
    public void setRelativeLayout(RelativeLayout relativeLayout) {
    }

    /**
     * Returning 0 skips DataBindingUtil and leaves mBinding null.
     */
    protected abstract int getContentViewId();

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause so code can tell the screen is no longer in front.
        isVisibleToUser = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBasicReceiver != null) {
            mBasicReceiver.unRegister();
        }
        // DESTROY goes to the lifecycle stream, which lets streams composed with bindLifecycle end
        // with this activity.
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (mHelper != null) {
            mHelper.onDestroy();
        }
    }

    /**
     * 键盘相关
     */
    //按下时点在输入框外则收起键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked; every event still reaches super, so the tap itself is
        // delivered as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                if (isShouldHideInput(v, ev)) {
                    v.clearFocus();
                    closeKeyboard(v);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    protected boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding. For a field at left 100 with width 200, a
        // tap at x 150 is inside and keeps the keyboard, while x 320 hides it. Strict comparisons
        // mean a tap exactly on an edge counts as outside.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;

    }

    protected void closeKeyboard(View v) {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    protected void openKeyboard(View v) {
        // 打开键盘
        ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 键盘扫描相关
     */

    /**
     * 是否支持扫描
     *
     * @return true支持扫描，false不支持
     */
    protected boolean supportScanner() {
        // Subclasses return true to declare scanner support.
        return false;
    }

    /**
     * Subclasses override this to receive scanner results; the default does nothing.
     */
    protected void onScannerResult(String result) {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //mInputType 0手动输入；当前触发的设备是实体键盘时交给扫描解析
        if (mInputType == 0 && event.getKeyCode() != KeyEvent.KEYCODE_BACK && mHelper != null
                && event.getDevice() != null && !TextUtils.isEmpty(event.getDevice().getName())
                && !event.getDevice().getName().equals("Virtual")) {//虚拟键盘的名称
            mHelper.analysisKeyEvent(event);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * A BehaviorSubject replays the latest event to each new subscriber; only DESTROY is ever
     * emitted in this class.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();
    @Override
    public Subject<ActivityEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }
}
