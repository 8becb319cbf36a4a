/*
 * Binds HomeBrandMoreCategoryActivity's category list view into its field and sends clicks on the
 * title's left area to onViewClicked; unbind undoes both.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class HomeBrandMoreCategoryActivity_ViewBinding implements Unbinder {
  private HomeBrandMoreCategoryActivity target;

  private View viewLlHbmcTitleLeft;

  public HomeBrandMoreCategoryActivity_ViewBinding(HomeBrandMoreCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeBrandMoreCategoryActivity_ViewBinding(final HomeBrandMoreCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    // The list view is only a field, while the title's left area is only a click target, so only
    // the latter is kept for unbind.
    target.rvHbmcList = Utils.findRequiredViewAsType(source, R.id.rv_hbmc_list, "field 'rvHbmcList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_hbmc_title_left, "method 'onViewClicked'");
    viewLlHbmcTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeBrandMoreCategoryActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHbmcList = null;

    // Clearing the listener drops its reference to the activity.
    viewLlHbmcTitleLeft.setOnClickListener(null);
    viewLlHbmcTitleLeft = null;
  }
}
