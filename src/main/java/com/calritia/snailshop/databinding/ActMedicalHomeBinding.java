/*
 * Declares the view handles for the medical home layout and one bindable click listener. The views
 * are a search field, three frames, a title area, a radio group with four buttons, and an included
 * recycler layout binding. A subclass supplies these references through the constructor and
 * implements setOnClick. Every static inflate and bind method resolves to
 * R.layout.act_medical_home, using the default DataBindingUtil component unless one is passed to a
 * deprecated overload.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.snail.common.weight.ClearEditText;

public abstract class ActMedicalHomeBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText edMedicalHomeSearch;

  @NonNull
  public final FrameLayout flMedicalHomeAdd;

  @NonNull
  public final FrameLayout flMedicalHomeDrug;

  @NonNull
  public final FrameLayout flMedicalHomeFilter;

  /**
   * Nested binding for the included recycler layout; its views are reached through it, not through
   * fields of this class.
   */
  @NonNull
  public final IncludeSimpleSrlRecyclerLayoutBinding includeRecycler;

  @NonNull
  public final RadioButton rbMedicalHomeIn;

  @NonNull
  public final RadioButton rbMedicalHomeInAndOut;

  @NonNull
  public final RadioButton rbMedicalHomeOut;

  @NonNull
  public final RadioButton rbMedicalHomeVaccine;

  @NonNull
  public final RadioGroup rgMedicalHomeTab;

  @NonNull
  public final LinearLayout titleLeft;

  /**
   * Click listener shared by the views the subclass wires; it stays null until setOnClick is
   * called.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The view arguments must come in exactly this order, since each is stored in the field of the
   * same position.
   */
  protected ActMedicalHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText edMedicalHomeSearch, FrameLayout flMedicalHomeAdd, FrameLayout flMedicalHomeDrug,
      FrameLayout flMedicalHomeFilter, IncludeSimpleSrlRecyclerLayoutBinding includeRecycler,
      RadioButton rbMedicalHomeIn, RadioButton rbMedicalHomeInAndOut, RadioButton rbMedicalHomeOut,
      RadioButton rbMedicalHomeVaccine, RadioGroup rgMedicalHomeTab, LinearLayout titleLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edMedicalHomeSearch = edMedicalHomeSearch;
    this.flMedicalHomeAdd = flMedicalHomeAdd;
    this.flMedicalHomeDrug = flMedicalHomeDrug;
    this.flMedicalHomeFilter = flMedicalHomeFilter;
    this.includeRecycler = includeRecycler;
    this.rbMedicalHomeIn = rbMedicalHomeIn;
    this.rbMedicalHomeInAndOut = rbMedicalHomeInAndOut;
    this.rbMedicalHomeOut = rbMedicalHomeOut;
    this.rbMedicalHomeVaccine = rbMedicalHomeVaccine;
    this.rgMedicalHomeTab = rgMedicalHomeTab;
    this.titleLeft = titleLeft;
  }

  /**
   * Implementations store the listener and schedule a rebind, so the views receive it only when
   * the bindings next run.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * attachToRoot decides whether the inflated root is added to root at once. With false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActMedicalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMedicalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMedicalHomeBinding>inflateInternal(inflater, R.layout.act_medical_home, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so the caller must place the returned root view.
   */
  @NonNull
  public static ActMedicalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMedicalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActMedicalHomeBinding>inflateInternal(inflater, R.layout.act_medical_home, null, false, component);
  }

  /**
   * Binds an existing view that must have been inflated from act_medical_home and casts the result
   * to this type.
   */
  @NonNull
  public static ActMedicalHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMedicalHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMedicalHomeBinding)bind(component, view, R.layout.act_medical_home);
  }
}
