// Stand-in for the mini-program container SDK's loading page: a frame holding the app's loading layout and, hidden until a failure, its failure layout.
package com.syvonix.lib.applet.modules.appletloadinglayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Nothing in this stub calls onUpdate or onLoadingFailure, so the failure layout stays hidden
 * unless a subclass shows it itself.
 */
public abstract class IFinAppletLoadingPage extends FrameLayout {
    private final View loadingLayout;
    private final View failureLayout;

    public IFinAppletLoadingPage(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingLayout = inflater.inflate(getLoadingLayoutRes(), this, false);
        failureLayout = inflater.inflate(getFailureLayoutRes(), this, false);
        failureLayout.setVisibility(View.GONE);
        addView(loadingLayout);
        addView(failureLayout);
    }

    public abstract int getLoadingLayoutRes();

    public abstract int getFailureLayoutRes();

    public View getLoadingLayout() {
        return loadingLayout;
    }

    public View getFailureLayout() {
        return failureLayout;
    }

    public abstract void onLoadingFailure(String title, String message);

    @Deprecated
    public abstract void onLoadingFailure(String message);

    public abstract void onUpdate(String appTitle, String appAvatarUrl);
}
