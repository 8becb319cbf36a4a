/*
 * Fragment counterpart of the app's base activity. It maps the view model's loading status onto an
 * attached CommonLayout, or onto a progress dialog on the host activity when none is attached.
 * _mActivity serves as the context for the layout builder, the dialog and toasts. init, errorEvent
 * and onClick are left as empty hooks.
 */
package com.snail.link.base;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.snail.common.base.BaseFragment;
import com.snail.common.base.BaseViewModel;
import com.snail.common.utils.DialogHelper;
import com.snail.common.utils.MToast;
import com.snail.common.weight.layout.CommonLayout;
import com.snail.link.R;
import com.snail.link.event.ErrorEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AppFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseFragment<VM, VDB> {

    private CommonLayout mCommonLayout;
    /**
     * retry is called through this lambda, so a subclass override runs when the error view's reset
     * button is clicked.
     */
    protected final View.OnClickListener mRetryListener = v -> retry();

    @Override
    protected boolean isUseEventBus() {
        // Opts into the base class's event-bus handling that the @Subscribe method errorEvent
        // relies on.
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initViewModelLogic() {
        // Observed with the fragment as lifecycle owner. Null entities and statuses outside 0 to 3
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

    protected void attachView(View attachView) {
        attachView(attachView, null);
    }

    /**
     * A null target clears the layout and restores the dialog fallback. Without a builder, a
     * default one is made on the host activity, with retry bound to R.id.tv_reset_loading.
     */
    protected void attachView(View targetView, CommonLayout.Builder builder) {
        if (targetView == null) {
            mCommonLayout = null;
            return;
        }

        if (builder == null) {
            builder = CommonLayout.builder(_mActivity).errorClick(mRetryListener, R.id.tv_reset_loading);
        }
        mCommonLayout = builder.attach(targetView);
    }

    protected void showLoadingView() {
        showLoadingView("");
    }

    /**
     * With no attached layout, a progress dialog on the host activity stands in for the loading
     * view. The empty, error and content methods then only dismiss it, dropping their message and
     * tag.
     */
    protected void showLoadingView(String message) {
        if (mCommonLayout != null) {
            mCommonLayout.showLoading(message);
        } else {
            DialogHelper.showProgressDialog(_mActivity, message);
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
        MToast.showToast(_mActivity, msg);
    }

    /**
     * Delivered on the main thread but empty here, so error events do nothing unless a subclass
     * overrides this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void errorEvent(final ErrorEvent event) {

    }

    /**
     * Empty default for the base class's click hook; a subclass override receives the clicks
     * routed here.
     */
    @Override
    public void onClick(View v) {

    }
}
