/*
 * Base activity that sets up a screen in a fixed order: it registers with AppManagerHelper, styles
 * the status and navigation bars, inflates the data-binding layout, lets the subclass create its
 * view model, subscribes to EventBus if asked, and then calls init. A subclass supplies layoutId,
 * createViewModel, initViewModelLogic and init; by the time init runs, mBinding and mViewModel are
 * already set if they exist. The bar helpers choose status-icon brightness from statusBarColor and
 * apply system-bar insets by hand from API 35 on. onDestroy undoes the AppManagerHelper and
 * EventBus registrations made in onCreate.
 */
package com.snail.common.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;

import androidx.activity.EdgeToEdge;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.snail.common.R;
import com.snail.common.utils.AppManagerHelper;
import com.snail.common.utils.DeviceUtil;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<VM extends BaseViewModel, VDB extends ViewDataBinding> extends SupportActivity implements View.OnClickListener {

    /**
     * Stays null unless createViewModel assigns it; while it is null, the lifecycle observer and
     * initViewModelLogic are skipped.
     */
    protected VM mViewModel = null;
    /**
     * Stays null when layoutId returns 0, so subclasses with no layout must not touch it.
     */
    protected VDB mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManagerHelper.getAppManagerHelper().addActivity(this);
        initStatusBar();
        if (layoutId() != 0) {
            mBinding = DataBindingUtil.setContentView(this, layoutId());
            // With a lifecycle owner set, LiveData used in layout expressions updates the views
            // only while this activity is active.
            mBinding.setLifecycleOwner(this);
        }
        createViewModel();
        if (mViewModel != null) {
            getLifecycle().addObserver(mViewModel);
            initViewModelLogic();
        }

        // The isRegistered check avoids registering twice if a subclass has already registered
        // itself.
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init(savedInstanceState);
    }

    /**
     * 初始化状态栏
     * Android 15 以下使用 fitsSystemWindows 为true，子类可重写
     */
    protected void initStatusBar() {
        // 适配edge to edge
        EdgeToEdge.enable(this);
        // Below API 35 the content fits inside the system bars; from 35 on it is laid out edge to
        // edge, and the listener below adds the status-bar padding itself.
        ImmersionBar.with(this)
                .fitsSystemWindows(Build.VERSION.SDK_INT < 35)
                .keyboardEnable(true)
                .statusBarColor(statusBarColor())
                .navigationBarColor(navigationBarColor())
                .init();
        setAppearanceLightStatusBars();
        // 处理android 15 edge to edge
        if (Build.VERSION.SDK_INT >= 35) {
            // The colour is resolved once and captured, so a later change to statusBarColor does
            // not reach this listener.
            final int color = ContextCompat.getColor(this, statusBarColor());
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsets onApplyWindowInsets(@NonNull View v, @NonNull WindowInsets insets) {
                    // Only the status-bar height becomes top padding, and the decor view is
                    // painted in the status colour, so that padded strip reads as the status bar.
                    // Side and bottom insets are left to navigationBarsE2E.
                    android.graphics.Insets insets1 = insets.getInsets(WindowInsets.Type.statusBars());
                    v.setBackgroundColor(color);
                    v.setPadding(0, insets1.top, 0, 0);
                    return insets;
                }
            });
        }
        // 底部navigationBar操作
        navigationBarsE2E();
    }

    /**
     * 全屏显示
     */
    protected void fullScreen() {
        fullScreen(true);
    }

    /**
     * 全屏显示
     * @param isApplyNavigationBarsE2E  是否适配底部navigationBar
     */
    protected void fullScreen(boolean isApplyNavigationBarsE2E) {
        EdgeToEdge.enable(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColor(navigationBarColor())
                .init();
        setAppearanceLightStatusBars();
        if (isApplyNavigationBarsE2E) {
            navigationBarsE2E();
        }
    }

    /**
     * 全屏显示并隐藏系统栏
     */
    protected void fullScreenNoStatusBars() {
        EdgeToEdge.enable(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColor(navigationBarColor())
                .init();
        setAppearanceLightStatusBars();
        showHideStatusBars(true);
    }

    /**
     * 设置状态栏图标颜色
     * 根据状态栏背景亮度决定图标深浅
     */
    protected void setAppearanceLightStatusBars() {
        int color = ContextCompat.getColor(this, statusBarColor());
        // Weighted luma of the bar colour. White (255,255,255) gives 255, which is at least 192,
        // so the icons turn dark; pure red (255,0,0) gives 76, so they stay light.
        int grey = (int) ((Color.red(color) * 0.299) + (Color.green(color) * 0.587) + (Color.blue(color) * 0.114));
        int statusColor = (grey < 192 ? Color.WHITE : Color.BLACK);
        Window window = getWindow();
        WindowInsetsControllerCompat statusController =
                        WindowCompat.getInsetsController(window, window.getDecorView());
        // Passing true asks for dark icons, which happens only when the computed colour above is
        // BLACK.
        statusController.setAppearanceLightStatusBars(statusColor == Color.BLACK);
    }

    /**
     * 显示隐藏系统栏
     * @param isHide   是否隐藏系统栏
     */
    protected void showHideStatusBars(boolean isHide) {
        Window window = getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        if (isHide) {
            // systemBars covers both the status bar and the navigation bar, so both are hidden or
            // shown together.
            insetsController.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            insetsController.show(WindowInsetsCompat.Type.systemBars());
        }
    }

    /**
     * 适配navigationBar
     * - 默认适配
     */
    protected void navigationBarsE2E() {
        // Insets become margins on the content frame, and top is left alone because the status bar
        // is handled elsewhere. Returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (view, inset) -> {
            androidx.core.graphics.Insets systemBarsInsets = inset.getInsets(WindowInsetsCompat.Type.systemBars());
            // The cast assumes the content frame's layout params are MarginLayoutParams; otherwise
            // it throws ClassCastException.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            mlp.leftMargin = systemBarsInsets.left;
            mlp.bottomMargin = systemBarsInsets.bottom;
            mlp.rightMargin = systemBarsInsets.right;
            view.setLayoutParams(mlp);
            return WindowInsetsCompat.CONSUMED;
        });
    }
    
    /**
     * 获取状态栏颜色
     */
    protected int statusBarColor() {
        return R.color.color_default_status;
    }

    /**
     * 获取底部navigationBar颜色
     */
    protected int navigationBarColor() {
        return DeviceUtil.INSTANCE.getNavigationBarColor();
    }

    /**
     * 是否使用eventbus
     * @return              是否使用eventbus
     */
    protected boolean isUseEventBus () {
        // Subclasses that override this to return true need at least one @Subscribe method,
        // because EventBus.register fails for a class that has none.
        return false;
    }

    /**
     * 创建viewModel
     */
    protected abstract void createViewModel();

    /**
     * 初始化viewModelLogic
     */
    protected abstract void initViewModelLogic();

    /**
     * 布局ID
     */
    @LayoutRes
    protected abstract int layoutId();

    /**
     * 初始化控件
     *
     * @param savedInstanceState
     */
    protected abstract void init(Bundle savedInstanceState);

    @Override
    public void onClick(View v) {

    }

    /**
     * 关闭键盘
     */
    protected void closeKeyboard() {
        SupportHelper.hideSoftInput(getWindow().getDecorView());
    }

    /**
     * 取消焦点
     */
    protected void clearAllFocus() {
        // getCurrentFocus is read twice; the null check covers the case where no view has focus.
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }
    }

    @Override
    public Resources getResources() {
        // Resets the configuration to defaults on every call, so fontScale becomes 1 and text
        // ignores the system font-size setting. Every other configuration field is reset to its
        // default as well.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        AppManagerHelper.getAppManagerHelper().finishActivity(this);
        if (isUseEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
