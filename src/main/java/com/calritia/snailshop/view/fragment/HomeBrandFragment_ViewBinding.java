/*
 * Wires the views of a HomeBrandFragment layout into the fragment and sends clicks on nine views
 * to its single onViewClicked method. The constructor looks up each view in the source hierarchy
 * by resource id. It stores six of them in the fragment's fields and keeps its own reference to
 * every clickable view, so that unbind can later detach the listeners. unbind may run once; it
 * leaves the fragment's view fields and this object's view references null.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.google.android.material.appbar.AppBarLayout;

public class HomeBrandFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private HomeBrandFragment target;

  /**
   * Kept only so unbind can clear this view's click listener; the fragment holds its own typed
   * field for the same view.
   */
  private View tvHomeBrandSearchView;

  private View tvHomeBrandFindView;

  private View tvHomeBrandOwnView;

  private View flHomeBrandSearchView;

  private View flHomeBrandMoreView;

  /**
   * This view and the three below are bound for clicks only and get no fragment field, so these
   * references are unbind's only handle on them.
   */
  private View ivHomeBrandJoinView;

  private View ivHomeBrandAllView;

  private View ivHomeBrandOwnView;

  private View titleBackView;

  public HomeBrandFragment_ViewBinding(final HomeBrandFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not an
    // AppBarLayout; the quoted text names the field in that error.
    target.appbarHomeBrand = Utils.findRequiredViewAsType(source, R.id.appbar_home_brand, "field 'appbarHomeBrand'", AppBarLayout.class);
    // The view is looked up once and reused for both the typed fragment field and the listener, so
    // both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_home_brand_search, "field 'tvHomeBrandSearch' and method 'onViewClicked'");
    target.tvHomeBrandSearch = Utils.castView(view, R.id.tv_home_brand_search, "field 'tvHomeBrandSearch'", AppCompatTextView.class);
    tvHomeBrandSearchView = view;
    // The debouncing listener suppresses repeated clicks arriving in quick succession; the clicked
    // view is passed on so the fragment can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_brand_find, "field 'tvHomeBrandFind' and method 'onViewClicked'");
    target.tvHomeBrandFind = Utils.castView(view, R.id.tv_home_brand_find, "field 'tvHomeBrandFind'", TextView.class);
    tvHomeBrandFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_brand_own, "field 'tvHomeBrandOwn' and method 'onViewClicked'");
    target.tvHomeBrandOwn = Utils.castView(view, R.id.tv_home_brand_own, "field 'tvHomeBrandOwn'", TextView.class);
    tvHomeBrandOwnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_home_brand_search, "field 'flHomeBrandSearch' and method 'onViewClicked'");
    target.flHomeBrandSearch = Utils.castView(view, R.id.fl_home_brand_search, "field 'flHomeBrandSearch'", FrameLayout.class);
    flHomeBrandSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_home_brand_more, "field 'flHomeBrandMore' and method 'onViewClicked'");
    target.flHomeBrandMore = Utils.castView(view, R.id.fl_home_brand_more, "field 'flHomeBrandMore'", FrameLayout.class);
    flHomeBrandMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound for its click only, so findRequiredView is used without a cast and no fragment field
    // is set.
    view = Utils.findRequiredView(source, R.id.iv_home_brand_join, "method 'onViewClicked'");
    ivHomeBrandJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_brand_all, "method 'onViewClicked'");
    ivHomeBrandAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_brand_own, "method 'onViewClicked'");
    ivHomeBrandOwnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // title_back shares the same handler; onViewClicked has to tell all nine views apart by id.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first makes a second call throw
    // IllegalStateException instead of clearing twice.
    HomeBrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the destroyed views while the fragment
    // itself may live on.
    target.appbarHomeBrand = null;
    target.tvHomeBrandSearch = null;
    target.tvHomeBrandFind = null;
    target.tvHomeBrandOwn = null;
    target.flHomeBrandSearch = null;
    target.flHomeBrandMore = null;

    // Removing each listener drops the anonymous listener's reference to the fragment; each stored
    // view is dereferenced without a null check, relying on the constructor having set all nine.
    tvHomeBrandSearchView.setOnClickListener(null);
    tvHomeBrandSearchView = null;
    tvHomeBrandFindView.setOnClickListener(null);
    tvHomeBrandFindView = null;
    tvHomeBrandOwnView.setOnClickListener(null);
    tvHomeBrandOwnView = null;
    flHomeBrandSearchView.setOnClickListener(null);
    flHomeBrandSearchView = null;
    flHomeBrandMoreView.setOnClickListener(null);
    flHomeBrandMoreView = null;
    ivHomeBrandJoinView.setOnClickListener(null);
    ivHomeBrandJoinView = null;
    ivHomeBrandAllView.setOnClickListener(null);
    ivHomeBrandAllView = null;
    ivHomeBrandOwnView.setOnClickListener(null);
    ivHomeBrandOwnView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
