/*
 * Gives typed access to the views of the poster home screen: a nested new-style title layout, a
 * search text view, and a list held inside a SmartRefreshLayout. The static inflate overloads
 * inflate R.layout.activity_poster_home through ViewDataBinding.inflateInternal, and bind wraps a
 * view that is already inflated. ActivityPosterHomeBindingImpl passes the views to the protected
 * constructor, which stores them in final fields.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityPosterHomeBinding extends ViewDataBinding {
  /**
   * A nested binding of type IncludeTitleNewBinding, unlike the screens that use
   * IncludeTitleBinding.
   */
  @NonNull
  public final IncludeTitleNewBinding includeTitle;

  @NonNull
  public final RecyclerView rvPosterHomeList;

  /**
   * SmartRefreshLayout from the scwang refresh library.
   */
  @NonNull
  public final SmartRefreshLayout srlPosterHomeRefresh;

  @NonNull
  public final AppCompatTextView tvPosterHomeSearch;

  /**
   * The subclass passes 1 for _localFieldCount, since only the title is observed.
   */
  protected ActivityPosterHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleNewBinding includeTitle, RecyclerView rvPosterHomeList,
      SmartRefreshLayout srlPosterHomeRefresh, AppCompatTextView tvPosterHomeSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.rvPosterHomeList = rvPosterHomeList;
    this.srlPosterHomeRefresh = srlPosterHomeRefresh;
    this.tvPosterHomeSearch = tvPosterHomeSearch;
  }

  @NonNull
  public static ActivityPosterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false takes only layout parameters from it.
    return ViewDataBinding.<ActivityPosterHomeBinding>inflateInternal(inflater, R.layout.activity_poster_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPosterHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Leaves the new view detached, so the caller adds getRoot() itself.
    return ViewDataBinding.<ActivityPosterHomeBinding>inflateInternal(inflater, R.layout.activity_poster_home, null, false, component);
  }

  public static ActivityPosterHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPosterHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root, because the result is cast to this type.
    return (ActivityPosterHomeBinding)bind(component, view, R.layout.activity_poster_home);
  }
}
