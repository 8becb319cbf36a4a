// Stand-in for Fragmentation (fragmentationx 1.0.x, not served): a fragment with lazy init, support-visibility callbacks, child loading and start/pop.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Visible means resumed, not hidden, with the user-visible hint, inside a visible parent. The first
 * time a fragment's view becomes visible it gets {@link #onLazyInitView}, then
 * {@link #onSupportVisible}; a recreated view gets onLazyInitView again.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    protected FragmentActivity _mActivity;

    private boolean mIsSupportVisible;
    private boolean mIsFirstVisible = true;
    private boolean mEnterAnimationEnded;
    private Bundle mSaveInstanceState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSaveInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsSupportVisible && shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
        if (!mEnterAnimationEnded) {
            mEnterAnimationEnded = true;
            onEnterAnimationEnd(mSaveInstanceState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) {
            return;
        }
        if (!hidden && !mIsSupportVisible && shouldBeVisible()) {
            dispatchSupportVisible(true);
        } else if (hidden && mIsSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed()) {
            return;
        }
        if (isVisibleToUser && !mIsSupportVisible && shouldBeVisible()) {
            dispatchSupportVisible(true);
        } else if (!isVisibleToUser && mIsSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsFirstVisible = true;
        mEnterAnimationEnded = false;
    }

    @SuppressWarnings("deprecation")
    private boolean shouldBeVisible() {
        if (isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).isSupportVisible();
        }
        return parent == null || (parent.isResumed() && !parent.isHidden());
    }

    private void dispatchSupportVisible(boolean visible) {
        mIsSupportVisible = visible;
        if (visible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onLazyInitView(mSaveInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (!isAdded()) {
            return;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (!(child instanceof SupportFragment)) {
                continue;
            }
            SupportFragment f = (SupportFragment) child;
            if (visible) {
                if (!f.mIsSupportVisible && f.isResumed() && f.shouldBeVisible()) {
                    f.dispatchSupportVisible(true);
                }
            } else if (f.mIsSupportVisible) {
                f.dispatchSupportVisible(false);
            }
        }
    }

    /** Called once the first time the view is visible (again after the view is recreated). */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    /** Called once the fragment has entered (there are no enter animations here). */
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /** Return true to consume a back press. */
    public boolean onBackPressedSupport() {
        return false;
    }

    protected void hideSoftInput() {
        View view = getView();
        if (view == null && _mActivity != null) {
            view = _mActivity.getCurrentFocus();
        }
        SupportHelper.hideSoftInput(view);
    }

    // ---- children ----

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        SupportHelper.showHide(getChildFragmentManager(), showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportHelper.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    /** Looks among this fragment's siblings, then among its children. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        T found = isAdded() ? SupportHelper.find(getParentFragmentManager(), fragmentClass) : null;
        if (found == null && getHost() != null) {
            found = SupportHelper.find(getChildFragmentManager(), fragmentClass);
        }
        return found;
    }

    // ---- siblings ----

    /** Opens toFragment over this one in the same container; back (or pop) returns here. */
    public void start(ISupportFragment toFragment) {
        SupportHelper.start(getParentFragmentManager(), this, toFragment);
    }

    /** Leaves this fragment: pops the back stack it is on. */
    public void pop() {
        getParentFragmentManager().popBackStack();
    }
}
