/*
 * Binds the search field, refresh layout and list of a HomeContentFragment into its fields, and
 * sends clicks on five further views to its onViewClicked method. The constructor finds every view
 * by id in the source hierarchy and keeps the clickable ones here so unbind can remove their
 * listeners. unbind clears both sets of references and throws if called a second time.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeContentFragment_ViewBinding implements Unbinder {
  private HomeContentFragment target;

  /**
   * These five views are bound for clicks only and get no fragment field; these references exist
   * so unbind can reach them.
   */
  private View tvHomeContentReleaseView;

  private View tvHomeContentHistoryView;

  private View tvHomeContentColView;

  private View tvHomeContentSortView;

  private View titleBackView;

  public HomeContentFragment_ViewBinding(final HomeContentFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message, so a layout mismatch surfaces when binding.
    target.edHomeContentSearch = Utils.findRequiredViewAsType(source, R.id.ed_home_content_search, "field 'edHomeContentSearch'", AppCompatEditText.class);
    target.srlHomeContent = Utils.findRequiredViewAsType(source, R.id.srl_home_content, "field 'srlHomeContent'", SmartRefreshLayout.class);
    target.rvHomeContent = Utils.findRequiredViewAsType(source, R.id.rv_home_content, "field 'rvHomeContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_content_release, "method 'onViewClicked'");
    tvHomeContentReleaseView = view;
    // All five listeners call the same onViewClicked, which must dispatch on the clicked view's
    // id; the debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_content_history, "method 'onViewClicked'");
    tvHomeContentHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_content_col, "method 'onViewClicked'");
    tvHomeContentColView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_content_sort, "method 'onViewClicked'");
    tvHomeContentSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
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
    HomeContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a repeated unbind fails at the check above rather than
    // touching nulled views.
    this.target = null;

    target.edHomeContentSearch = null;
    target.srlHomeContent = null;
    target.rvHomeContent = null;

    // Detaching listeners releases the anonymous listeners' references to the fragment before the
    // view references are dropped.
    tvHomeContentReleaseView.setOnClickListener(null);
    tvHomeContentReleaseView = null;
    tvHomeContentHistoryView.setOnClickListener(null);
    tvHomeContentHistoryView = null;
    tvHomeContentColView.setOnClickListener(null);
    tvHomeContentColView = null;
    tvHomeContentSortView.setOnClickListener(null);
    tvHomeContentSortView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
