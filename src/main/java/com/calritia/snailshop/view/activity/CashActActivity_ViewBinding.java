/*
 * Binds the title, subtitle, list and refresh layout of a CashActActivity from a root view, and
 * routes clicks on the title's left view to its onViewClicked. unbind() nulls those fields and
 * detaches the listener, and a second call throws.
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

public class CashActActivity_ViewBinding implements Unbinder {
  private CashActActivity target;

  /**
   * Kept only so that unbind() can remove the click listener it installed.
   */
  private View titleLeftView;

  public CashActActivity_ViewBinding(CashActActivity target) {
    // Searches the window's decor view, so every id must be present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public CashActActivity_ViewBinding(final CashActActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleSubtitle = Utils.findRequiredViewAsType(source, R.id.title_subtitle, "field 'titleSubtitle'", TextView.class);
    target.rvCashActList = Utils.findRequiredViewAsType(source, R.id.rv_cash_act_list, "field 'rvCashActList'", RecyclerView.class);
    target.srlCashActRefresh = Utils.findRequiredViewAsType(source, R.id.srl_cash_act_refresh, "field 'srlCashActRefresh'", SmartRefreshLayout.class);
    // This view is looked up for its click handler only; the activity has no field for it, so it
    // is not cast.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashActActivity target = this.target;
    // A second unbind() throws here, before touching titleLeftView, which the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleSubtitle = null;
    target.rvCashActList = null;
    target.srlCashActRefresh = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
