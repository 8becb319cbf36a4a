/*
 * Base fragment that inflates a plain layout, binds ButterKnife views and loads data lazily.
 * mIsPrepare is set once the view exists, mIsVisible follows the user-visible hint, and
 * mIsLoadData is set by onLazyLoad, so onVisibleToUser loads only when the view is ready and
 * visible and no load has run yet. onDestroyView resets the ready and loaded flags for the next
 * view. newInstance passes a string argument that init reads into mArgument. The BaseView loading
 * calls show or dismiss DialogHelper's single progress dialog.
 */
package com.calritia.snailshop.view.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calritia.snailshop.utils.DebugTips;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.FragmentLifecycleable;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.DialogHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import me.yokeyword.fragmentation.SupportFragment;

public class BaseFragment extends SupportFragment implements BaseView, FragmentLifecycleable {
    public static final String ARGUMENT = "argument";
    protected FragmentActivity mActivity;
    protected Unbinder unbinder;
    protected View mRootView;

    //控制是否加载过数据  懒加载的标志
    protected boolean mIsLoadData;
    protected boolean mIsPrepare;
    protected boolean mIsVisible;

    /**
     * Not read or written anywhere in this class.
     */
    protected int mKind;
    protected LoadingDialog mLoadingDialog;

    // fragment生命周期
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    public String mArgument;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached at attach and nulled in onDetach.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = setLayoutResourceId();
        // With no layout id (the default 0) an empty View stands in, so the fragment still has a
        // root for ButterKnife and the lifecycle.
        mRootView = layoutId != 0 ? inflater.inflate(layoutId, container, false) : new View(inflater.getContext());
        unbinder = ButterKnife.bind(this, mRootView);
        // Allows onVisibleToUser to trigger the lazy load from now on.
        mIsPrepare = true;
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order is injection hook, attach hook, then argument parsing; overrides of init should
        // call super to keep mArgument filled.
        initInject();
        attachView();
        init(getArguments());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // True unless a pager has hidden this fragment, so a fragment shown on its own loads here;
        // this path does not check mIsLoadData.
        if (getUserVisibleHint()) {
            onLazyLoad();
        }
    }

    protected void initInject() {

    }

    protected void init(Bundle arguments) {
        if (arguments != null) {
            mArgument = arguments.getString(ARGUMENT);
        }
    }

    protected int setLayoutResourceId() {
        // Subclasses override this to return their layout; 0 selects the empty-View path in
        // onCreateView.
        return 0;
    }

    /**
     * The fragment created here has no layout of its own, because setLayoutResourceId returns 0.
     */
    public static BaseFragment newInstance(String argument) {
        BaseFragment fragment = new BaseFragment();
        final Bundle args = new Bundle();
        args.putString(ARGUMENT, argument);
        fragment.setArguments(args);
        return fragment;
    }

    public void attachView() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mActivity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        this.mIsPrepare = false;
        // Reset so a recreated view triggers onLazyLoad again.
        this.mIsLoadData = false;
    }

    /**
     * 设置是否使用view的可见状态，并且本view已经初始化过了
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        // Example: a pager selects this page after onCreateView, so all three flags pass and
        // onLazyLoad runs once; later selections skip it until the view is destroyed.
        onVisibleToUser();
    }


    protected void onVisibleToUser() {
        if (mIsPrepare && mIsVisible && !mIsLoadData) {
            onLazyLoad();
        }
    }

    /**
     * 数据懒加载 设置网络资源
     */
    protected void onLazyLoad() {
        DebugTips.d("BaseFragment", "onLazyLoad");
        // Overrides should call super, or each visibility change would load again.
        mIsLoadData = true;
    }


    @Override
    public void setRelativeLayout(RelativeLayout relativeLayout) {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showSingleToast(msg);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void disProgress() {
    }

    @Override
    public void showLoading(String msg) {
        // _mActivity is the host activity supplied by SupportFragment.
        DialogHelper.showProgressDialog(_mActivity, msg);
    }

    @Override
    public void showLoadingEmpty() {
        DialogHelper.dismissProgressDialog();
    }

    @Override
    public void loadingSuccess() {
        DialogHelper.dismissProgressDialog();
    }

    @Override
    public void loadingFailed() {
        DialogHelper.dismissProgressDialog();
    }

    @Override
    public void loadingDismiss(String msg) {
        // msg is ignored; this only dismisses the dialog.
        DialogHelper.dismissProgressDialog();
    }

    @Override
    public void showLoadingError() {
        DialogHelper.dismissProgressDialog();
    }

    @Override
    public void showLoading() {
        DialogHelper.showProgressDialog(_mActivity);
    }

    @NonNull
    @Override
    public Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }
}
