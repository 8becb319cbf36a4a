// Stand-in for Fragmentation (fragmentationx 1.0.x, not served): the fragment transactions behind SupportActivity/SupportFragment, and the keyboard helper.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class SupportHelper {

    private SupportHelper() {
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    static String tagOf(ISupportFragment fragment) {
        return fragment.getClass().getName();
    }

    static Fragment asFragment(ISupportFragment fragment) {
        if (fragment == null) {
            return null;
        }
        if (!(fragment instanceof Fragment)) {
            throw new IllegalArgumentException(fragment.getClass().getName() + " is not an androidx Fragment");
        }
        return (Fragment) fragment;
    }

    /** Adds the root fragment to the container, on the back stack. */
    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment toFragment) {
        String tag = tagOf(toFragment);
        fm.beginTransaction()
                .add(containerId, asFragment(toFragment), tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** Adds all the fragments to the container and hides all but the one at showPosition. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment to = asFragment(toFragments[i]);
            if (to == null) {
                continue;
            }
            ft.add(containerId, to, tagOf(toFragments[i]));
            if (i != showPosition) {
                ft.hide(to);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows one fragment and hides the given one, or, with none given, every other fragment of its container. */
    static void showHide(FragmentManager fm, ISupportFragment showFragment, ISupportFragment hideFragment) {
        Fragment show = asFragment(showFragment);
        Fragment hide = asFragment(hideFragment);
        if (show == null || show == hide) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hide != null) {
            ft.hide(hide);
        } else {
            for (Fragment f : fm.getFragments()) {
                if (f != null && f != show && f.isAdded() && f.getId() == show.getId()) {
                    ft.hide(f);
                }
            }
        }
        ft.commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        Fragment fragment = fm.findFragmentByTag(fragmentClass.getName());
        if (fragmentClass.isInstance(fragment)) {
            return (T) fragment;
        }
        for (Fragment f : fm.getFragments()) {
            if (fragmentClass.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** Adds toFragment over {@code from} in from's container, hiding from, on the back stack. */
    static void start(FragmentManager fm, Fragment from, ISupportFragment toFragment) {
        String tag = tagOf(toFragment);
        FragmentTransaction ft = fm.beginTransaction().add(from.getId(), asFragment(toFragment), tag);
        ft.hide(from);
        ft.addToBackStack(tag).commitAllowingStateLoss();
    }

    /** Replaces the top fragment by toFragment: pops (or removes) the top one, then adds toFragment on the back stack. */
    static void startWithPop(FragmentManager fm, ISupportFragment toFragment) {
        Fragment to = asFragment(toFragment);
        Fragment top = topFragment(fm);
        if (top == null || top == to || to.isAdded()) {
            return;
        }
        int containerId = top.getId();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        }
        if (top.isAdded()) {
            fm.beginTransaction().remove(top).commitNowAllowingStateLoss();
        }
        String tag = tagOf(toFragment);
        fm.beginTransaction().add(containerId, to, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    /** The last added fragment that shows in a container. */
    static Fragment topFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.isAdded() && !f.isHidden() && f.getId() != 0 && f instanceof ISupportFragment) {
                return f;
            }
        }
        return null;
    }

    /** Offers back to the innermost shown SupportFragment, then to its parents; true when one took it. */
    static boolean dispatchBackPressed(FragmentManager fm) {
        Fragment top = topFragment(fm);
        if (top == null) {
            return false;
        }
        if (top.isAdded() && dispatchBackPressed(top.getChildFragmentManager())) {
            return true;
        }
        return top instanceof SupportFragment && ((SupportFragment) top).onBackPressedSupport();
    }
}
