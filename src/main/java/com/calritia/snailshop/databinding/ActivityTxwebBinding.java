/*
 * Holds typed references to the views of the activity_txweb layout: a button, a video frame, an
 * included title binding and an X5WebView. It also provides the static entry points that create
 * the binding. Each inflate overload either inflates the layout through
 * ViewDataBinding.inflateInternal, or delegates to a sibling that supplies DataBindingUtil's
 * default component. bind wraps a view that was already inflated. A concrete subclass fills the
 * fields through the protected constructor.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.X5WebView;

public abstract class ActivityTxwebBinding extends ViewDataBinding {
  @NonNull
  public final Button btnWeb;

  @NonNull
  public final FrameLayout flVideo;

  /**
   * Binding of the included title layout rather than a plain View, so its own views are reached
   * through it.
   */
  @NonNull
  public final IncludeTitleBinding titleTxWeb;

  @NonNull
  public final X5WebView x5Web;

  /**
   * Receives views the subclass has already located; _localFieldCount tells the base class how
   * many observed fields it tracks.
   */
  protected ActivityTxwebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnWeb, FrameLayout flVideo, IncludeTitleBinding titleTxWeb, X5WebView x5Web) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWeb = btnWeb;
    this.flVideo = flVideo;
    this.titleTxWeb = titleTxWeb;
    this.x5Web = x5Web;
  }

  @NonNull
  public static ActivityTxwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTxwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTxwebBinding>inflateInternal(inflater, R.layout.activity_txweb, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTxwebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTxwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout params apply and the root is returned
    // unattached.
    return ViewDataBinding.<ActivityTxwebBinding>inflateInternal(inflater, R.layout.activity_txweb, null, false, component);
  }

  public static ActivityTxwebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTxwebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTxwebBinding)bind(component, view, R.layout.activity_txweb);
  }
}
