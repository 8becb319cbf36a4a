/*
 * Binds the marketing home fragment's views and click handlers. The constructor looks up each view
 * by id in the given root, stores it in the fragment's field, and sends clicks on three images and
 * the "more poster" text to the fragment's onViewClicked(View), which gets the clicked view so it
 * can tell them apart. unbind() reverses this: it clears the fragment's fields, detaches every
 * listener and drops the binding's own references. It must be called at most once after
 * construction.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeMarketingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private HomeMarketingFragment target;

  /**
   * These four views are kept only so unbind() can remove the click listeners attached to them.
   */
  private View ivHomeMarketing1View;

  private View ivHomeMarketing2View;

  private View ivHomeMarketing3View;

  private View tvHomeMarketingMorePosterView;

  public HomeMarketingFragment_ViewBinding(HomeMarketingFragment target, View source) {
    this.target = target;

    View view;
    target.srlHomeMarketing = Utils.findRequiredViewAsType(source, R.id.srl_home_marketing, "field 'srlHomeMarketing'", SmartRefreshLayout.class);
    target.tvHomeMarketingTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_marketing_title, "field 'tvHomeMarketingTitle'", TextView.class);
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_home_marketing_1, "field 'ivHomeMarketing1' and method 'onViewClicked'");
    target.ivHomeMarketing1 = Utils.castView(view, R.id.iv_home_marketing_1, "field 'ivHomeMarketing1'", ImageView.class);
    ivHomeMarketing1View = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_marketing_2, "field 'ivHomeMarketing2' and method 'onViewClicked'");
    target.ivHomeMarketing2 = Utils.castView(view, R.id.iv_home_marketing_2, "field 'ivHomeMarketing2'", ImageView.class);
    ivHomeMarketing2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_marketing_3, "field 'ivHomeMarketing3' and method 'onViewClicked'");
    target.ivHomeMarketing3 = Utils.castView(view, R.id.iv_home_marketing_3, "field 'ivHomeMarketing3'", ImageView.class);
    ivHomeMarketing3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvHomeMarketingPoster = Utils.findRequiredViewAsType(source, R.id.rv_home_marketing_poster, "field 'rvHomeMarketingPoster'", RecyclerView.class);
    target.rvHomeMarketingTopGroup = Utils.findRequiredViewAsType(source, R.id.rv_home_marketing_top_group, "field 'rvHomeMarketingTopGroup'", RecyclerView.class);
    // This view has no matching field on the fragment; it is bound only for its click handler, so
    // it is held solely in tvHomeMarketingMorePosterView.
    view = Utils.findRequiredView(source, R.id.tv_home_marketing_more_poster, "method 'onViewClicked'");
    tvHomeMarketingMorePosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMarketingFragment target = this.target;
    // A second unbind() fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlHomeMarketing = null;
    target.tvHomeMarketingTitle = null;
    target.ivHomeMarketing1 = null;
    target.ivHomeMarketing2 = null;
    target.ivHomeMarketing3 = null;
    target.rvHomeMarketingPoster = null;
    target.rvHomeMarketingTopGroup = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // fragment through the anonymous listeners.
    ivHomeMarketing1View.setOnClickListener(null);
    ivHomeMarketing1View = null;
    ivHomeMarketing2View.setOnClickListener(null);
    ivHomeMarketing2View = null;
    ivHomeMarketing3View.setOnClickListener(null);
    ivHomeMarketing3View = null;
    tvHomeMarketingMorePosterView.setOnClickListener(null);
    tvHomeMarketingMorePosterView = null;
  }
}
