/*
 * Listens on the app-local broadcast bus for the user-logout action and shows a one-button notice
 * dialog over its host activity. Closing the dialog calls CustomApp.outLogin and then opens
 * SignInActivity. The constructor registers the receiver, so each instance receives broadcasts as
 * soon as it is built, until the owner calls unRegister.
 */
package com.calritia.snailshop.view.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.SignInActivity;

import me.yokeyword.fragmentation.SupportActivity;

public final class BasicReceiver<A extends SupportActivity> extends BroadcastReceiver {

    private A mActivity;

    private boolean isTipsShowing=false;

    public BasicReceiver(A mActivity) {
        this.mActivity = mActivity;
        register();
    }

    protected void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.snail.shop.INTENT_USER_LOGOUT");
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(this, filter);
    }

    /**
     * Nothing in this class calls this, so the owner must call it to stop delivery to this
     * receiver.
     */
    protected void unRegister() {
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) return;
        if ("com.snail.shop.INTENT_USER_LOGOUT".equals(intent.getAction())) {
            onLogout();
        }
    }

    private void onLogout() {
        // A broadcast that arrives while the activity is not resumed is dropped, not queued, so a
        // screen in the background shows no dialog.
        if (mActivity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) return;
        // The flag stops a second dialog from stacking when several logout broadcasts arrive
        // before the first is closed; only the dismiss listener clears it.
        if(isTipsShowing) {
            return;
        }
        isTipsShowing = true;
        new MaterialDialog.Builder(mActivity).iconRes(R.drawable.icon).limitIconToDefaultSize()
                .title("温馨提示").content("当前登录信息已失效，请您重新登录！").positiveText("确定")
                .dismissListener((di) -> {
                    // The flag is reset before the logout and navigation calls, so a later
                    // broadcast can raise the dialog again.
                    isTipsShowing = false;
                    CustomApp.outLogin(mActivity);
                    ActivityJump.toActivity(mActivity, SignInActivity.class);
                })
                .show();
    }
}
