/*
 * Connects SpcBannerActivity's annotated view fields and its title_left click handler to views in
 * a layout, and undoes that in unbind. The one-argument constructor searches the activity window's
 * decor view, and the two-argument form searches any root it is given. The findRequired lookups
 * throw if an id is missing or has the wrong type, so the layout must keep these ids and view
 * classes.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SpcBannerActivity_ViewBinding implements Unbinder {
  private SpcBannerActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View titleLeftView;

  public SpcBannerActivity_ViewBinding(SpcBannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpcBannerActivity_ViewBinding(final SpcBannerActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvSpcBannerList = Utils.findRequiredViewAsType(source, R.id.rv_spc_banner_list, "field 'rvSpcBannerList'", RecyclerView.class);
    target.srlSpcBannerRefresh = Utils.findRequiredViewAsType(source, R.id.srl_spc_banner_refresh, "field 'srlSpcBannerRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so onViewClicked does not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SpcBannerActivity target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvSpcBannerList = null;
    target.srlSpcBannerRefresh = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
