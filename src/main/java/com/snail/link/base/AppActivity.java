/*
 * Base activity for the app's data-bound screens. It maps a view model's loading status onto an
 * attached CommonLayout, or onto a progress dialog when no layout is attached. It takes part in
 * the event bus and shows network error dialogs only while resumed, and it can route hardware key
 * events to a scanner helper. Subclasses call attachView with the view to wrap and override retry
 * for the error button. They may also override initScanner and onScannerResult.
 */
package com.snail.link.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;

import com.snail.common.base.BaseActivity;
import com.snail.common.base.BaseViewModel;
import com.snail.common.utils.DialogHelper;
import com.snail.common.utils.MToast;
import com.snail.common.weight.layout.CommonLayout;
import com.snail.link.R;
import com.snail.link.api.NetErrorDialogHelper;
import com.snail.link.entity.ErrorResponse;
import com.snail.link.event.ErrorEvent;
import com.snail.link.utils.ScannerKeyEventHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AppActivity<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseActivity<VM, VDB>{

    private CommonLayout mCommonLayout;
    /**
     * retry is called through this lambda, so a subclass override of retry is what runs. The
     * default attachView binds it to the tv_reset_loading view's click.
     */
    protected final View.OnClickListener mRetryListener = v -> retry();
    private ScannerKeyEventHelper mHelper;
    private int mInputType;

    private NetErrorDialogHelper mNetErrorDialogHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // errorEvent uses mNetErrorDialogHelper, so it is set here, before the activity can reach
        // RESUMED, the only state in which errorEvent acts.
        super.onCreate(savedInstanceState);
        initScanner();
        mNetErrorDialogHelper = NetErrorDialogHelper.getInstance(this);
    }

    @Override
    protected boolean isUseEventBus() {
        // Opts into the base class's event-bus handling, which the @Subscribe method errorEvent
        // depends on.
        return true;
    }

    @Override
    protected void initViewModelLogic() {
        // Observed with the activity as lifecycle owner. Null entities and statuses outside 0 to 3
        // are ignored.
        mViewModel.ldLoadingDialog.observe(this, entity -> {
            if (entity == null) return;
            // 0 loading, 1 empty, 2 error, 3 content
            switch (entity.getStatus()) {
                case 0:
                    showLoadingView();
                    break;
                case 1:
                    showEmptyView();
                    break;
                case 2:
                    showErrorView();
                    break;
                case 3:
                    showContentView();
                    break;
            }
        });
    }

    protected void retry() {
    }

    protected void attachView(View targetView) {
        attachView(targetView, null);
    }

    /**
     * A null target clears any attached layout, so later show calls fall back to the progress
     * dialog. Without a builder, a default one is made with the retry listener on
     * R.id.tv_reset_loading.
     */
    protected void attachView(View targetView,  CommonLayout.Builder builder) {
        if (targetView == null) {
            mCommonLayout = null;
            return;
        }
        if (builder == null) {
            builder = CommonLayout.builder(this).errorClick(mRetryListener, R.id.tv_reset_loading);
        }
        mCommonLayout = builder.attach(targetView);
    }

    protected void showLoadingView() {
        showLoadingView("");
    }

    /**
     * Without an attached layout, a progress dialog stands in for the loading view. The empty,
     * error and content methods below then only dismiss it, and their message and tag are dropped.
     */
    protected void showLoadingView(String message) {
        if (mCommonLayout != null) {
            mCommonLayout.showLoading(message);
        } else {
            DialogHelper.showProgressDialog(this, message);
        }
    }

    protected void showEmptyView() {
        showEmptyView(null, null);
    }

    protected void showEmptyView(String message) {
        showEmptyView(message, null);
    }

    protected void showEmptyView(Integer requestTag) {
        showEmptyView(null, requestTag);
    }

    protected void showEmptyView(String message, Integer requestTag) {
        if (mCommonLayout != null) {
            mCommonLayout.showEmpty(message, requestTag);
        } else {
            DialogHelper.dismissProgressDialog();
        }
    }

    protected void showErrorView() {
        showErrorView(null, null);
    }

    protected void showErrorView(String error) {
        showErrorView(error, null);
    }

    protected void showErrorView(Integer requestTag) {
        showErrorView(null, requestTag);
    }

    protected void showErrorView(String error, Integer requestTag) {
        if (mCommonLayout != null) {
            mCommonLayout.showError(error, requestTag);
        } else {
            DialogHelper.dismissProgressDialog();
        }
    }

    protected void showContentView() {
        if (mCommonLayout != null) {
            mCommonLayout.showContentView();
        } else {
            DialogHelper.dismissProgressDialog();
        }
    }

    protected void showMessage(String msg) {
        MToast.showToast(this, msg);
    }
    /**
     * 添加扫码枪监听
     */
    protected void initScanner() {

    }

    /**
     * 扫码结果
     *
     * @param code code
     */
    protected void onScannerResult(String code) {

    }

    protected boolean supportScanner() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void errorEvent(final ErrorEvent event) {
        // Only a resumed activity acts on the event, so activities not in the foreground do not
        // show the error dialog.
        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }

        // Only tag 10001 carrying an ErrorResponse is handled; other tags or payload types are
        // ignored.
        if (event.getMessageTag() == 10001 && event.getMessageData() instanceof ErrorResponse) {
            mNetErrorDialogHelper.dealNetError((ErrorResponse) event.getMessageData());
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The event is consumed and handed to the scanner helper only when all of these hold:
        // mInputType is 0, the key is not BACK, a helper exists, and the device has a non-empty
        // name other than Virtual. Returning true stops normal dispatch, so those keys never reach
        // focused views; everything else, including back, takes the normal path.
        if (mInputType == 0 && event.getKeyCode() != KeyEvent.KEYCODE_BACK &&  mHelper!=null && event.getDevice()!= null && !TextUtils.isEmpty(event.getDevice().getName()) && !event.getDevice().getName().equals("Virtual")) {
            mHelper.analysisKeyEvent(event);
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the scanner helper if one exists.
        if (mHelper != null) {
            mHelper.onDestroy();
        }
    }
}
