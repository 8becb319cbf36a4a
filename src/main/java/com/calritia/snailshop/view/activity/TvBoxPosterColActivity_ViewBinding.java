/*
 * Attaches TvBoxPosterColActivity's title, list and refresh-layout fields to their views and
 * routes clicks on title_left to its onViewClicked, holding on to that view so unbind can detach
 * the listener. unbind reverses all of this and may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TvBoxPosterColActivity_ViewBinding implements Unbinder {
  private TvBoxPosterColActivity target;

  private View view7f0a1442;

  @UiThread
  public TvBoxPosterColActivity_ViewBinding(TvBoxPosterColActivity target) {
    // With no source view given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TvBoxPosterColActivity_ViewBinding(final TvBoxPosterColActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvTbpcList = Utils.findRequiredViewAsType(source, R.id.rv_tbpc_list, "field 'rvTbpcList'", RecyclerView.class);
    target.srlTbpcRefresh = Utils.findRequiredViewAsType(source, R.id.srl_tbpc_refresh, "field 'srlTbpcRefresh'", SmartRefreshLayout.class);
    // Kept in view7f0a1442 so unbind can remove this click listener later.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    view7f0a1442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TvBoxPosterColActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvTbpcList = null;
    target.srlTbpcRefresh = null;

    view7f0a1442.setOnClickListener(null);
    view7f0a1442 = null;
  }
}
