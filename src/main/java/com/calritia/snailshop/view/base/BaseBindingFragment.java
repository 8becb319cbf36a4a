/*
 * Base fragment that inflates its layout through data binding, binds ButterKnife views to the
 * binding root, and loads data lazily. mIsPrepare is set once the view exists, mIsVisible follows
 * the user-visible hint, and mIsLoadData is set by onLazyLoad, so onVisibleToUser loads only the
 * first time the view is both ready and visible. onDestroyView clears the ready and loaded flags,
 * so a recreated view loads again. newInstance stores the layout id and a string argument in the
 * arguments bundle, which setLayoutResourceId and init read back. The BaseView calls show or
 * dismiss one progress dialog held by DialogHelper.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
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

public class BaseBindingFragment<VDB extends ViewDataBinding> extends SupportFragment implements BaseView, FragmentLifecycleable {
    public static final String ARGUMENT = "argument";
    public static final String LAYOUT_ID = "layout_id";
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
    protected VDB mBinding;

    // fragment生命周期
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    public String mArgument;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached at attach and cleared in onDetach, so it is null outside that window.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id comes from setLayoutResourceId, so a subclass must either override it or
        // be created through newInstance with a real layout id.
        mBinding = DataBindingUtil.inflate(inflater, setLayoutResourceId(), container, false);
        // Ties LiveData in the binding to this fragment's view, so it updates only while the view
        // is started.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        mRootView = mBinding.getRoot();
        // Binding must follow inflation because ButterKnife looks fields up in mRootView; the
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, mRootView);
        // From here on, a visibility change may trigger onLazyLoad through onVisibleToUser.
        mIsPrepare = true;
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, in the order injection hook, attach hook, then argument
        // parsing; an override of init should call super so mArgument is still filled.
        initInject();
        attachView();
        init(getArguments());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hint is true unless a pager or parent has set it to false, so a fragment shown on
        // its own loads here; this call does not check mIsLoadData.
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
        // Bundle.getInt returns 0 when LAYOUT_ID is absent, and 0 is also returned when there are
        // no arguments.
        return getArguments() != null ? getArguments().getInt(LAYOUT_ID) : 0;
    }

    /**
     * init reads the string stored here back from getArguments under ARGUMENT, and
     * setLayoutResourceId reads the data-binding layout back under LAYOUT_ID.
     */
    public static BaseBindingFragment newInstance(String argument, int layoutId) {
        BaseBindingFragment fragment = new BaseBindingFragment();
        final Bundle args = new Bundle();
        args.putString(ARGUMENT, argument);
        args.putInt(LAYOUT_ID, layoutId);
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
        // unbinder is non-null here because onCreateView always sets it before the view can be
        // destroyed.
        unbinder.unbind();
        this.mIsPrepare = false;
        // Clearing both flags makes the next view creation count as not loaded, so onLazyLoad runs
        // again for the new view.
        this.mIsLoadData = false;
    }

    /**
     * 设置是否使用view的可见状态，并且本view已经初始化过了
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        // Example: a pager selects this page after its view exists, so mIsPrepare is true,
        // mIsVisible becomes true and mIsLoadData is false, and onLazyLoad runs; selecting it
        // again later finds mIsLoadData true and skips the load.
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
        // Overrides should call super; without this flag every later visibility change would load
        // again.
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
        // _mActivity is the host activity field supplied by SupportFragment.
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
        // The message is ignored; like the other finishing states, this only dismisses the dialog.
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
