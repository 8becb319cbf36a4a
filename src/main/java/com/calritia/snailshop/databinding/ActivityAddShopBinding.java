/*
 * Abstract typed holder for the activity_add_shop layout. It exposes two edit texts, an image
 * view, two AppCompat text views and a WSTextView, along with one bindable click listener. Static
 * inflate and bind overloads pass this layout id to ViewDataBinding and return the concrete
 * subclass, which implements setOnClick. The layout has no included bindings.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.snail.common.weight.WSTextView;

public abstract class ActivityAddShopBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edAddShopName;

  @NonNull
  public final AppCompatEditText edAddShopOther;

  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final AppCompatTextView tvAddShopOpenTime;

  @NonNull
  public final WSTextView tvAddShopSubmit;

  @NonNull
  public final AppCompatTextView tvAddShopType;

  /**
   * Stored by the subclass's setOnClick and announced through notifyPropertyChanged under property
   * id 1.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * The subclass must pass the views in this parameter order, and _localFieldCount is the number
   * of fields it observes.
   */
  protected ActivityAddShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edAddShopName, AppCompatEditText edAddShopOther, ImageView titleLeft,
      AppCompatTextView tvAddShopOpenTime, WSTextView tvAddShopSubmit,
      AppCompatTextView tvAddShopType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edAddShopName = edAddShopName;
    this.edAddShopOther = edAddShopOther;
    this.titleLeft = titleLeft;
    this.tvAddShopOpenTime = tvAddShopOpenTime;
    this.tvAddShopSubmit = tvAddShopSubmit;
    this.tvAddShopType = tvAddShopType;
  }

  /**
   * The implementation records the listener and schedules a rebind, which applies it to the
   * clickable views.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    // Returns null until setOnClick has been called.
    return mOnClick;
  }

  @NonNull
  public static ActivityAddShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_add_shop, following LayoutInflater's rules for root and attachToRoot.
    return ViewDataBinding.<ActivityAddShopBinding>inflateInternal(inflater, R.layout.activity_add_shop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivityAddShopBinding>inflateInternal(inflater, R.layout.activity_add_shop, null, false, component);
  }

  public static ActivityAddShopBinding bind(@NonNull View view) {
    // Binds to an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_add_shop.
    return (ActivityAddShopBinding)bind(component, view, R.layout.activity_add_shop);
  }
}
