/*
 * Adds a showMessage helper to the shared base view model. It shows a toast through MToast, using
 * getApplication() as the context instead of a page.
 */
package com.snail.link.base;

import android.app.Application;

import androidx.annotation.NonNull;

import com.snail.common.base.BaseViewModel;
import com.snail.common.utils.MToast;

/**
 * View model base of the app's pages (AppActivity / AppFragment).
 */
public class AppViewModel extends BaseViewModel {

    public AppViewModel(@NonNull Application application) {
        super(application);
    }

    public void showMessage(String msg) {
        MToast.showToast(getApplication(), msg);
    }
}
