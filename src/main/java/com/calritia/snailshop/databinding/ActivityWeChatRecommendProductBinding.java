/*
 * Abstract binding for a layout holding a nested title-bar binding, one RecyclerView and two
 * ToggleButton views, all kept as final fields set once by the protected constructor. Static
 * inflate overloads build the view tree from the fixed layout id, and bind overloads attach to a
 * view already inflated from that layout. Each overload lacking a component passes
 * DataBindingUtil's default component to its sibling that takes one. The concrete subclass decides
 * which mapped view lands in which field.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public abstract class ActivityWeChatRecommendProductBinding extends ViewDataBinding {
  /**
   * includeTitle is a binding, not a view; the title bar's own views hang off its fields.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitle;

  @NonNull
  public final RecyclerView rvCustomRecommend;

  @NonNull
  public final ToggleButton tbCustomRecommend;

  @NonNull
  public final ToggleButton tbDefaultRecommend;

  protected ActivityWeChatRecommendProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleBarBinding includeTitle, RecyclerView rvCustomRecommend,
      ToggleButton tbCustomRecommend, ToggleButton tbDefaultRecommend) {
    // The count sizes the base class's listener slots for observed fields; the subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.rvCustomRecommend = rvCustomRecommend;
    this.tbCustomRecommend = tbCustomRecommend;
    this.tbDefaultRecommend = tbDefaultRecommend;
  }

  @NonNull
  public static ActivityWeChatRecommendProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeChatRecommendProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityWeChatRecommendProductBinding>inflateInternal(inflater, R.layout.activity_we_chat_recommend_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeChatRecommendProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeChatRecommendProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivityWeChatRecommendProductBinding>inflateInternal(inflater, R.layout.activity_we_chat_recommend_product, null, false, component);
  }

  public static ActivityWeChatRecommendProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeChatRecommendProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for view by this layout id and casts it.
    return (ActivityWeChatRecommendProductBinding)bind(component, view, R.layout.activity_we_chat_recommend_product);
  }
}
