package com.snail.shop.common.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A Flutter page (FlutterBoost container on the cached engine) that the home tabs load as a
 * Fragmentation child: it is an ISupportFragment, and tab visibility and activity results are
 * passed on to the Flutter container.
 */
public class BaseFlutterBoostFragment extends FlutterBoostFragment implements ISupportFragment {

    private final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);

    /**
     * The url params every home Flutter page starts with; like every Flutter route the app opens,
     * it is marked for the Flutter side's init check.
     */
    public static Map<String, Object> initParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("check_flutter_init", true);
        return params;
    }

    /**
     * Results that reach the hosting tab are handed to the Flutter container.
     */
    public void onActivityResultProxy(int requestCode, int resultCode, @Nullable Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /* ISupportFragment: the tab shows or hides the Flutter page */

    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    public void enqueueAction(Runnable runnable) {
        mDelegate.enqueueAction(runnable);
    }

    public void post(Runnable runnable) {
        mDelegate.post(runnable);
    }

    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
        onHiddenChanged(false);
    }

    public void onSupportInvisible() {
        onHiddenChanged(true);
    }

    public boolean isSupportVisible() {
        return mDelegate.isSupportVisible();
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mDelegate.setFragmentResult(resultCode, bundle);
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onNewBundle(Bundle args) {
    }

    public void putNewBundle(Bundle newBundle) {
        mDelegate.putNewBundle(newBundle);
    }

    public boolean onBackPressedSupport() {
        return mDelegate.onBackPressedSupport();
    }
}
