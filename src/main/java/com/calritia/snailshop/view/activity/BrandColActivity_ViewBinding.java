/*
 * Wires BrandColActivity's bound fields and the title_left click to onViewClicked, and clears them
 * again in unbind.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BrandColActivity_ViewBinding implements Unbinder {
  private BrandColActivity target;

  private View titleLeftView;

  public BrandColActivity_ViewBinding(BrandColActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BrandColActivity_ViewBinding(final BrandColActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rvBrandColList = Utils.findRequiredViewAsType(source, R.id.rv_brand_col_list, "field 'rvBrandColList'", RecyclerView.class);
    target.srlBrandColRefresh = Utils.findRequiredViewAsType(source, R.id.srl_brand_col_refresh, "field 'srlBrandColRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    // Kept so unbind can detach the listener it adds.
    titleLeftView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BrandColActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.rvBrandColList = null;
    target.srlBrandColRefresh = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
