/*
 * Holds typed references to the text edit screen layout: an EditText for the content and the
 * nested binding of the included title layout. There are no bindable variables, so the class only
 * stores the two references. Instances come from the inflate overloads, which create
 * R.layout.activity_text_edit, or from bind on a root that is already inflated. The component-free
 * overloads pass DataBindingUtil's default component to the deprecated ones.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public abstract class ActivityTextEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText edContent;

  /**
   * This field is a binding, not a view; the title's own views are reached through it.
   */
  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  protected ActivityTextEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edContent, IncludeTitleNewBinding includeTitle) {
    // _localFieldCount comes from the concrete subclass and counts the observable fields it
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.includeTitle = includeTitle;
  }

  @NonNull
  public static ActivityTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    // The cast holds only when R.layout.activity_text_edit is bound to this binding type.
    return (ActivityTextEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_text_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object component) {
    // A null parent and attachToRoot false give a detached root, which the caller must attach.
    return (ActivityTextEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_text_edit, null, false, component);
  }

  public static ActivityTextEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTextEditBinding bind(@NonNull View view, @NonNull Object component) {
    // The view must be the root of an inflated activity_text_edit layout.
    return (ActivityTextEditBinding)bind(component, view, R.layout.activity_text_edit);
  }
}
