/*
 * Abstract binding for one activity layout: it holds final references to a nested title-bar
 * binding, two RecyclerViews and three TextViews, and offers static factories that either inflate
 * the layout or attach to a view already inflated from it. Each overload without a component
 * fetches DataBindingUtil's default component and delegates to the overload that takes one, which
 * passes the fixed layout id to ViewDataBinding. A concrete subclass fills the fields once through
 * the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

public abstract class ActivityWeChatMallSkinColorBinding extends ViewDataBinding {
  /**
   * A binding object for the included title bar rather than a View, so the title bar's own views
   * are reached through its fields.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitle;

  @NonNull
  public final RecyclerView rvColorImages;

  @NonNull
  public final RecyclerView rvColorList;

  @NonNull
  public final TextView tvColorConfirm;

  @NonNull
  public final TextView tvColorIntro;

  @NonNull
  public final TextView tvColorTitle;

  protected ActivityWeChatMallSkinColorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleBarBinding includeTitle, RecyclerView rvColorImages,
      RecyclerView rvColorList, TextView tvColorConfirm, TextView tvColorIntro,
      TextView tvColorTitle) {
    // _localFieldCount tells the base class how many observable fields it must keep listener slots
    // for.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.rvColorImages = rvColorImages;
    this.rvColorList = rvColorList;
    this.tvColorConfirm = tvColorConfirm;
    this.tvColorIntro = tvColorIntro;
    this.tvColorTitle = tvColorTitle;
  }

  @NonNull
  public static ActivityWeChatMallSkinColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeChatMallSkinColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeChatMallSkinColorBinding>inflateInternal(inflater, R.layout.activity_we_chat_mall_skin_color, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeChatMallSkinColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeChatMallSkinColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new view detached, without parent layout
    // parameters.
    return ViewDataBinding.<ActivityWeChatMallSkinColorBinding>inflateInternal(inflater, R.layout.activity_we_chat_mall_skin_color, null, false, component);
  }

  public static ActivityWeChatMallSkinColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeChatMallSkinColorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of this layout; the layout id picks the binding class
    // that the result is cast to.
    return (ActivityWeChatMallSkinColorBinding)bind(component, view, R.layout.activity_we_chat_mall_skin_color);
  }
}
