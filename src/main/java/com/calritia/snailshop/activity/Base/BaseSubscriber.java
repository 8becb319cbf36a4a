/*
 * RxJava Observer that turns stream errors and error-coded responses into user feedback: a
 * network-error dialog when built with an Activity, otherwise a single toast. onError converts any
 * Throwable into a BaseEntity through ApiException, shows it, logs it and reports it to Bugly.
 * onNext normalises one of four response types into a BaseEntity with code and message, then
 * applies the same display rule when that entity reports an error. An exception thrown along the
 * way is routed into onError.
 */
package com.calritia.snailshop.activity.Base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calritia.snailshop.utils.DebugTips;
import com.calritia.snailshop.utils.ToastUtils;
import com.snail.link.api.ApiException;
import com.snail.link.api.NetErrorDialogHelper;
import com.snail.link.api.NetExtKt;
import com.snail.link.entity.ErrorResponse;
import com.snail.net.entity.BaseEntity;
import com.snail.shop.api.BaseResponse;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseSubscriber<T> implements Observer<T> {
    /**
     * Passed with each error to the dialog helper inside ErrorResponse; it has no effect when no
     * helper exists.
     */
    private final boolean mIsFinishWithDialogDismiss;
    private NetErrorDialogHelper mNetErrorDialogHelper;

    public BaseSubscriber() {
        this(null);
    }

    public BaseSubscriber(Context context) {
        this(context, false);
    }

    public BaseSubscriber(Context context, boolean isFinishWithDialogDismiss) {
        mIsFinishWithDialogDismiss = isFinishWithDialogDismiss;
        // The helper is obtained only for an Activity context; a null or non-Activity context
        // leaves it null, so errors fall back to toasts.
        if (context instanceof Activity) {
            mNetErrorDialogHelper = NetErrorDialogHelper.getInstance(context);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        try {
            ApiException apiException = ApiException.build(e);
            BaseEntity<String> response = apiException.toResponse();
            if (mNetErrorDialogHelper != null) {
                mNetErrorDialogHelper.dealNetError(new ErrorResponse<>(response, mIsFinishWithDialogDismiss));
            } else {
                // Unlike the dialog path, the toast path needs both isError and a non-empty
                // message, so a response lacking either shows nothing.
                if (response.isError()) {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastUtils.showSingleToast(response.getMessage());
                    }
                }
            }
            DebugTips.e(String.format("errorCode--->%s\nerrorUrl--->%s\nerrorMessage--->%s",
                    response.getCode(),
                    response.getErrorUrl(),
                    e.getMessage()));
            CrashReport.postCatchedException(e);
        } catch (Exception e1) {
            DebugTips.e("onErrorCatch------------->" + e1);
            CrashReport.postCatchedException(e1);
        }
    }

    @Override
    public void onNext(T stringResponse) {
        try {
            onNextWithCatchError(stringResponse);
        } catch (Exception e) {
            // The exception is wrapped in a plain Throwable carrying only its toString text, so
            // onError reports that wrapper.
            onError(new Throwable(e.toString()));
        }
    }

    public void onNextWithCatchError(T stringResponse) {
        //数据交换
        BaseEntity<String> baseEntity = new BaseEntity<>();
        // Only code and message are copied from the first three types; an object of none of the
        // four types leaves the freshly built entity as it is.
        if (stringResponse instanceof com.calritia.snailshop.dataBean.BaseEntity) {
            com.calritia.snailshop.dataBean.BaseEntity<String> response = (com.calritia.snailshop.dataBean.BaseEntity<String>) stringResponse;
            baseEntity.setCode(response.getCode());
            baseEntity.setMessage(response.getMessage());
        } else if (stringResponse instanceof com.calritia.snailshop.dataBean.BaseBean) {
            com.calritia.snailshop.dataBean.BaseBean response = (com.calritia.snailshop.dataBean.BaseBean) stringResponse;
            baseEntity.setCode(response.getCode());
            baseEntity.setMessage(response.getMessage());
        } else if (stringResponse instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) stringResponse;
            baseEntity.setCode(response.getCode());
            baseEntity.setMessage(response.getMessage());
        } else if (stringResponse instanceof BaseEntity) {
            // A BaseEntity is used as is, not copied, so the following check sees the caller's own
            // object.
            baseEntity = (BaseEntity<String>) stringResponse;
        }
        NetExtKt.checkResponseError(baseEntity);
        if (baseEntity.isError()) {
            if (mNetErrorDialogHelper != null) {
                mNetErrorDialogHelper.dealNetError(new ErrorResponse<>(baseEntity, mIsFinishWithDialogDismiss));
            } else {
                if (!TextUtils.isEmpty(baseEntity.getMessage())) {
                    ToastUtils.showSingleToast(baseEntity.getMessage());
                }
            }
        }
    }
}
