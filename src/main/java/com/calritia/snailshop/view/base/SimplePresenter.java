/*
 * Base presenter that holds the attached view and derives a Context from it. Subclasses reach the
 * screen through getView, which throws once detachView has cleared the reference.
 */
package com.calritia.snailshop.view.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

@SuppressWarnings("unchecked")
public class SimplePresenter<T extends BaseView> implements BasePresenter<T> {


    public T mView;

    protected String TAG = getClass().getSimpleName();
    protected Context mContext;

    @Override
    public void attachView(T view) {
        mView = view;
        // mContext is set only for Activity or Fragment views. Any other BaseView leaves it unset,
        // and a Fragment that is not yet attached gives a null activity.
        if (view instanceof Activity) {
            mContext = (Activity) view;
        } else if (view instanceof Fragment) {
            mContext = ((Fragment) view).getActivity();
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public T getView() {
        if (mView == null) {
            throw new IllegalStateException("view not attached");
        }
        return mView;
    }
}
