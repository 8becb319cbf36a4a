/*
 * MVP view contract for messages and loading states; in the base activity and fragments, every
 * loading-end call just dismisses DialogHelper's shared progress dialog.
 */
package com.calritia.snailshop.view.base;

import android.widget.RelativeLayout;

/**
 * des:MVP模式中的view基类
 */

public interface BaseView {


    public void setRelativeLayout(RelativeLayout rl_loading);

    public void showMsg(String msg);

    public void showProgress();

    public void disProgress();

    void showLoading(String msg);

    void showLoadingEmpty();

    void loadingSuccess();

    void loadingFailed();

    void loadingDismiss(String msg);

    void showLoadingError();

    void showLoading();
}
