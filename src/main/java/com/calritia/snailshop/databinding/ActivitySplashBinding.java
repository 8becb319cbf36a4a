/*
 * Holds typed references to the views of the splash screen layout, plus one bindable click
 * listener. The static inflate and bind methods create an instance for R.layout.activity_splash.
 * The inflate overloads that take no component pass DataBindingUtil's default component to the
 * deprecated overloads, and those do the actual inflation. bind wraps a view that is already
 * inflated instead of creating one. A concrete subclass must implement setOnClick, which stores
 * the listener in mOnClick for getOnClick to return.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final LinearLayout llJump;

  @NonNull
  public final LinearLayout llJumpOver;

  @NonNull
  public final TextView tvJumpOver;

  @Bindable
  protected View.OnClickListener mOnClick;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSplash, ImageView ivSplashLogo, LinearLayout llJump, LinearLayout llJumpOver,
      TextView tvJumpOver) {
    // _localFieldCount is the number of observable fields the subclass tracks. The splash
    // implementation passes 0 because it observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSplash = ivSplash;
    this.ivSplashLogo = ivSplashLogo;
    this.llJump = llJump;
    this.llJumpOver = llJumpOver;
    this.tvJumpOver = tvJumpOver;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    // The cast holds only when R.layout.activity_splash is bound to this binding type.
    return (ActivitySplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached to anything, so
    // the caller must add it to a view tree.
    return (ActivitySplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @NonNull Object component) {
    // The view must be the root of an inflated activity_splash layout, because the layout id is
    // what selects the binding class.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
