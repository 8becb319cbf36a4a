/*
 * Connects ClerkCentimeterDetailActivity to its layout. It looks up the title, list and refresh
 * views under a root view, stores them in the activity's fields, and routes clicks on the left and
 * right title buttons to onViewClicked. unbind undoes this once, clearing the fields and detaching
 * both listeners.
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

public class ClerkCentimeterDetailActivity_ViewBinding implements Unbinder {
  private ClerkCentimeterDetailActivity target;

  private View viewTitleLeft;

  private View viewTitleRight;

  public ClerkCentimeterDetailActivity_ViewBinding(ClerkCentimeterDetailActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be attached.
    this(target, target.getWindow().getDecorView());
  }

  public ClerkCentimeterDetailActivity_ViewBinding(final ClerkCentimeterDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has another type; the string
    // names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    // Clicked views are kept so unbind can detach their listeners; DebouncingOnClickListener
    // ignores rapid repeat clicks.
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvCcdList = Utils.findRequiredViewAsType(source, R.id.rv_ccd_list, "field 'rvCcdList'", RecyclerView.class);
    target.srlCcdRefresh = Utils.findRequiredViewAsType(source, R.id.srl_ccd_refresh, "field 'srlCcdRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClerkCentimeterDetailActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rvCcdList = null;
    target.srlCcdRefresh = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
