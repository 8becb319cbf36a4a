/*
 * Binds the category list RecyclerView of a HomeContentMoreCategoryActivity and forwards clicks on
 * the title's left view to its no-argument onViewClicked. The activity has no field for the left
 * view, so it is kept here for unbind, which needs it to remove the listener. unbind may run only
 * once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class HomeContentMoreCategoryActivity_ViewBinding implements Unbinder {
  private HomeContentMoreCategoryActivity target;

  private View mLlTitleLeftView;

  public HomeContentMoreCategoryActivity_ViewBinding(HomeContentMoreCategoryActivity target) {
    // Using the decor view as the root searches the whole window content for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public HomeContentMoreCategoryActivity_ViewBinding(HomeContentMoreCategoryActivity target,
                                                     View source) {
    this.target = target;

    View view;
    target.rvHcmcList = Utils.findRequiredViewAsType(source, R.id.rv_hcmc_list, "field 'rvHcmcList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_hcmc_title_left, "method 'onViewClicked'");
    mLlTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeContentMoreCategoryActivity target = this.target;
    // target is nulled on the first call, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHcmcList = null;

    mLlTitleLeftView.setOnClickListener(null);
    mLlTitleLeftView = null;
  }
}
