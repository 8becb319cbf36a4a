/*
 * Abstract fragment that inflates its layout through data binding, wires an optional view model
 * and EventBus, and then hands control to init. onCreateView builds the binding from layoutId().
 * onViewCreated runs createViewModel, registers the model as a lifecycle observer and calls
 * initViewModelLogic only when mViewModel was set. It then registers for events when
 * isUseEventBus() returns true and finally calls init. onDestroyView undoes the EventBus
 * registration.
 */
package com.snail.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment counterpart of BaseActivity: binding from layoutId(), view model from
 * createViewModel(), optional EventBus registration, then init().
 */
public abstract class BaseFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends SupportFragment implements View.OnClickListener {

    /**
     * Stays null unless createViewModel assigns it. A null model skips both the observer
     * registration and initViewModelLogic.
     */
    protected VM mViewModel = null;
    protected VDB mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layoutId of 0 gives no view and leaves mBinding null.
        if (layoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        mBinding = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        // With the fragment as lifecycle owner, LiveData used in the binding's expressions updates
        // the views while the fragment is active.
        mBinding.setLifecycleOwner(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses assign mViewModel inside createViewModel. init runs last, so it can use both
        // the binding and the model.
        createViewModel();
        if (mViewModel != null) {
            getLifecycle().addObserver(mViewModel);
            initViewModelLogic();
        }
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // init receives savedInstanceState, not the fragment arguments.
        init(savedInstanceState);
    }

    /**
     * 是否使用eventbus
     */
    protected boolean isUseEventBus() {
        return false;
    }

    /**
     * 创建viewModel
     */
    protected abstract void createViewModel();

    /**
     * 初始化viewModelLogic
     */
    protected abstract void initViewModelLogic();

    /**
     * 布局ID
     */
    @LayoutRes
    protected abstract int layoutId();

    /**
     * 初始化控件
     */
    protected abstract void init(Bundle savedInstanceState);

    /**
     * Empty default for subclasses that set this fragment as a click listener.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with registering in onViewCreated, so a recreated view
        // registers again.
        if (isUseEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
