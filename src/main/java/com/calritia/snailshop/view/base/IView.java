/*
 * Contract a screen offers its presenter: a Context plus hooks that start and end loading states.
 */
package com.calritia.snailshop.view.base;

import android.content.Context;

public interface IView {

    void loadingDismiss(String msg);

    Context getContext();

    void loadingSuccess();

    void loadingFailed();

    void showLoading(String msg);

    void showLoading();

}
