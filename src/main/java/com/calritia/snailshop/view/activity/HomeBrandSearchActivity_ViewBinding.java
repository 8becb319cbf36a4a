/*
 * Binds the views of a HomeBrandSearchActivity into its fields and sends clicks on three views to
 * its onViewClicked(View). The constructor looks up each view by id under a root view, casting it
 * where a field is typed. It sets a debouncing click listener on the find, own and cancel views
 * and keeps those three views here so unbind can remove the listeners later. unbind must follow
 * construction and can run only once: it nulls the activity's view fields, removes the listeners
 * and drops every reference.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class HomeBrandSearchActivity_ViewBinding implements Unbinder {
  private HomeBrandSearchActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the activity's own field for it is
   * nulled separately.
   */
  private View mTvFindView;

  private View mTvOwnView;

  private View mCancelView;

  public HomeBrandSearchActivity_ViewBinding(HomeBrandSearchActivity target) {
    // The window's decor view is the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomeBrandSearchActivity_ViewBinding(HomeBrandSearchActivity target, View source) {
    this.target = target;

    View view;
    target.edHomeBrandSearch = Utils.findRequiredViewAsType(source, R.id.ed_home_brand_search, "field 'edHomeBrandSearch'", AppCompatEditText.class);
    target.rvHomeBrandSearchHot = Utils.findRequiredViewAsType(source, R.id.rv_home_brand_search_hot, "field 'rvHomeBrandSearchHot'", RecyclerView.class);
    target.llHomeBrandSearchHot = Utils.findRequiredViewAsType(source, R.id.ll_home_brand_search_hot, "field 'llHomeBrandSearchHot'", LinearLayout.class);
    // If the id is absent, the lookup throws an exception that names this description, so a layout
    // missing a required view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_home_brand_search_find, "field 'tvHomeBrandSearchFind' and method 'onViewClicked'");
    target.tvHomeBrandSearchFind = Utils.castView(view, R.id.tv_home_brand_search_find, "field 'tvHomeBrandSearchFind'", TextView.class);
    mTvFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_brand_search_own, "field 'tvHomeBrandSearchOwn' and method 'onViewClicked'");
    target.tvHomeBrandSearchOwn = Utils.castView(view, R.id.tv_home_brand_search_own, "field 'tvHomeBrandSearchOwn'", TextView.class);
    mTvOwnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llHomeBrandSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_home_brand_search_result, "field 'llHomeBrandSearchResult'", LinearLayout.class);
    // The cancel view has no activity field and only its listener is bound, so this reference is
    // unbind's only handle on it.
    view = Utils.findRequiredView(source, R.id.tv_home_brand_search_cancel, "method 'onViewClicked'");
    mCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeBrandSearchActivity target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edHomeBrandSearch = null;
    target.rvHomeBrandSearchHot = null;
    target.llHomeBrandSearchHot = null;
    target.tvHomeBrandSearchFind = null;
    target.tvHomeBrandSearchOwn = null;
    target.llHomeBrandSearchResult = null;

    mTvFindView.setOnClickListener(null);
    mTvFindView = null;
    mTvOwnView.setOnClickListener(null);
    mTvOwnView = null;
    mCancelView.setOnClickListener(null);
    mCancelView = null;
  }
}
