/*
 * Base for presentations on a secondary display. Each instance registers itself with a shared
 * helper when constructed and keeps isShow in step with show, hide and dismiss. View clicks are
 * forwarded to one optional listener set from outside.
 */
package com.calritia.snailshop.utils.sunmi;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import timber.log.Timber;

public abstract class BasePresentation extends Presentation implements
        View.OnClickListener {
    private static final String TAG = "BasePresentation";
    public BasePresentationHelper helper;
    private View.OnClickListener onClickListener;
    public boolean isShow;
    private int index;

    public BasePresentation(Context outerContext, Display display) {
        super(outerContext, display);
        helper = BasePresentationHelper.getInstance();
        // The index returned at registration is kept so show can refer to this presentation by it,
        // while hide passes the instance itself.
        index = helper.add(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void hide() {
        super.hide();
        Timber.i("hide");
        isShow = false;
        helper.hide(this);
    }

    @Override
    public void show() {
        super.show();
        Timber.i("show");
        isShow = true;
        // isShow is set before the helper is told, so the flag is already true during that call.
        helper.show(index);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Timber.i("dismiss");
        isShow = false;
    }

    /**
     * Clicks are dropped when no listener has been set.
     */
    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

}
