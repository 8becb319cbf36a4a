/*
 * Gives typed access to the views of the poster list screen: a nested search title layout, three
 * lists for categories, levels and posters, and a SmartRefreshLayout. The static inflate overloads
 * inflate R.layout.activity_poster_re through ViewDataBinding.inflateInternal, and bind wraps an
 * already inflated root view. The protected constructor receives the found views and stores them
 * in final fields for callers to use.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityPosterReBinding extends ViewDataBinding {
  /**
   * A nested binding of type IncludeSearchTitleNewBinding, so the search views are reached through
   * it.
   */
  @NonNull
  public final IncludeSearchTitleNewBinding includeTitle;

  @NonNull
  public final RecyclerView rvPosterCategory;

  @NonNull
  public final RecyclerView rvPosterLevel;

  @NonNull
  public final RecyclerView rvPosterList;

  /**
   * Refresh container from the scwang SmartRefreshLayout library.
   */
  @NonNull
  public final SmartRefreshLayout srlPosterRefresh;

  /**
   * _localFieldCount tells the base class how many observed local fields to track; the other
   * arguments are stored unchanged.
   */
  protected ActivityPosterReBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeSearchTitleNewBinding includeTitle, RecyclerView rvPosterCategory,
      RecyclerView rvPosterLevel, RecyclerView rvPosterList,
      SmartRefreshLayout srlPosterRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.rvPosterCategory = rvPosterCategory;
    this.rvPosterLevel = rvPosterLevel;
    this.rvPosterList = rvPosterList;
    this.srlPosterRefresh = srlPosterRefresh;
  }

  @NonNull
  public static ActivityPosterReBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates, so every inflate path uses one call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosterReBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false takes only layout parameters from root.
    return ViewDataBinding.<ActivityPosterReBinding>inflateInternal(inflater, R.layout.activity_poster_re, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPosterReBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosterReBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated view has no parent and stays detached until the caller adds getRoot().
    return ViewDataBinding.<ActivityPosterReBinding>inflateInternal(inflater, R.layout.activity_poster_re, null, false, component);
  }

  public static ActivityPosterReBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPosterReBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root, because the base result is cast to this type.
    return (ActivityPosterReBinding)bind(component, view, R.layout.activity_poster_re);
  }
}
