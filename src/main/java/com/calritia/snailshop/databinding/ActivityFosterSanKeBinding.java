/*
 * Gives typed access to the activity_foster_san_ke layout: three EditText inputs, a member row,
 * several text views and a nested binding of the include_title_new layout, plus a click listener
 * variable. A concrete subclass supplies setOnClick, while getOnClick reads the mOnClick field
 * that setter writes. The static inflate and bind methods resolve the concrete class for the
 * layout resource and return it as this type.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public abstract class ActivityFosterSanKeBinding extends ViewDataBinding {
  /**
   * Editable inputs; the binding only exposes them, and reading or validating their text is left
   * to callers.
   */
  @NonNull
  public final EditText edChooseSankeName;

  @NonNull
  public final EditText edChooseSankeNickName;

  @NonNull
  public final EditText edChooseSankePhone;

  /**
   * Unlike the other screens here, the title is an IncludeTitleNewBinding, so its views come from
   * a different title layout.
   */
  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  /**
   * Row container, separate from the tvChooseSankeMember text it is listed beside.
   */
  @NonNull
  public final LinearLayout llChooseSankeMember;

  @NonNull
  public final TextView tvChooseSankeDd;

  @NonNull
  public final TextView tvChooseSankeMember;

  @NonNull
  public final TextView tvChooseSankeMm;

  @NonNull
  public final TextView tvChooseSankeSave;

  @NonNull
  public final TextView tvChooseSankeType;

  @NonNull
  public final TextView tvChooseSankeTypeName;

  /**
   * Listener variable; writing this field alone does not attach it to any view.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  protected ActivityFosterSanKeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edChooseSankeName, EditText edChooseSankeNickName, EditText edChooseSankePhone,
      IncludeTitleNewBinding includeTitle, LinearLayout llChooseSankeMember,
      TextView tvChooseSankeDd, TextView tvChooseSankeMember, TextView tvChooseSankeMm,
      TextView tvChooseSankeSave, TextView tvChooseSankeType, TextView tvChooseSankeTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edChooseSankeName = edChooseSankeName;
    this.edChooseSankeNickName = edChooseSankeNickName;
    this.edChooseSankePhone = edChooseSankePhone;
    this.includeTitle = includeTitle;
    this.llChooseSankeMember = llChooseSankeMember;
    this.tvChooseSankeDd = tvChooseSankeDd;
    this.tvChooseSankeMember = tvChooseSankeMember;
    this.tvChooseSankeMm = tvChooseSankeMm;
    this.tvChooseSankeSave = tvChooseSankeSave;
    this.tvChooseSankeType = tvChooseSankeType;
    this.tvChooseSankeTypeName = tvChooseSankeTypeName;
  }

  /**
   * Implementations store the listener and request a rebind; only then does it reach the views it
   * is bound to.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Inflates under the default binding component; with attachToRoot false the parent only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityFosterSanKeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFosterSanKeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFosterSanKeBinding>inflateInternal(inflater, R.layout.activity_foster_san_ke, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and has no parent layout parameters.
   */
  @NonNull
  public static ActivityFosterSanKeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFosterSanKeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFosterSanKeBinding>inflateInternal(inflater, R.layout.activity_foster_san_ke, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_foster_san_ke instead of inflating a new one.
   */
  public static ActivityFosterSanKeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the base bind call for this layout resource to this binding type.
   */
  @Deprecated
  public static ActivityFosterSanKeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFosterSanKeBinding)bind(component, view, R.layout.activity_foster_san_ke);
  }
}
