/*
 * Gives typed access to the views of the activity_data_auto_export layout: a nested title binding,
 * a toggle and two text views. The static inflate and bind methods create or attach an instance,
 * and a concrete subclass fills these final fields from the view hierarchy through the protected
 * constructor.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public abstract class ActivityDataAutoExportBinding extends ViewDataBinding {
  /**
   * Binding object of the included title layout, kept as its own binding rather than a plain view,
   * so its views are reached through it.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  /**
   * Toggle widget from the com.zcw.togglebutton library, not the platform ToggleButton.
   */
  @NonNull
  public final ToggleButton tbDataAutoExport;

  @NonNull
  public final TextView tvDataAutoExportEmail;

  @NonNull
  public final TextView tvDataAutoExportSave;

  protected ActivityDataAutoExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBinding includeTitle, ToggleButton tbDataAutoExport,
      TextView tvDataAutoExportEmail, TextView tvDataAutoExportSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.tbDataAutoExport = tbDataAutoExport;
    this.tvDataAutoExportEmail = tvDataAutoExportEmail;
    this.tvDataAutoExportSave = tvDataAutoExportSave;
  }

  /**
   * Inflates under the default binding component; with attachToRoot false the parent only supplies
   * layout parameters and the returned root stays detached.
   */
  @NonNull
  public static ActivityDataAutoExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDataAutoExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDataAutoExportBinding>inflateInternal(inflater, R.layout.activity_data_auto_export, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent at all, so the root gets no parent layout parameters.
   */
  @NonNull
  public static ActivityDataAutoExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDataAutoExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDataAutoExportBinding>inflateInternal(inflater, R.layout.activity_data_auto_export, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_data_auto_export instead of inflating a new one.
   */
  public static ActivityDataAutoExportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the base bind call for this layout resource to this binding type.
   */
  @Deprecated
  public static ActivityDataAutoExportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDataAutoExportBinding)bind(component, view, R.layout.activity_data_auto_export);
  }
}
