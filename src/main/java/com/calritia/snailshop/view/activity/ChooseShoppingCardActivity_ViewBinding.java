/*
 * Wires ChooseShoppingCardActivity to its layout. The constructor finds the title, the card list
 * and its refresh layout by id and writes them straight into the activity's fields, then routes
 * clicks on title_left to onViewClicked. unbind undoes this and may run only once, clearing the
 * fields and the listener.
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

/**
 * Looks up the shopping card picker's views by id into its fields and sends the back click to
 * onViewClicked.
 */
public class ChooseShoppingCardActivity_ViewBinding implements Unbinder {
  private ChooseShoppingCardActivity target;

  private View viewTitleLeft;

  public ChooseShoppingCardActivity_ViewBinding(ChooseShoppingCardActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseShoppingCardActivity_ViewBinding(final ChooseShoppingCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes the lookup throw with the field named in the
    // message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvCscList = Utils.findRequiredViewAsType(source, R.id.rv_csc_list, "field 'rvCscList'", RecyclerView.class);
    target.srlCscRefresh = Utils.findRequiredViewAsType(source, R.id.srl_csc_refresh, "field 'srlCscRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseShoppingCardActivity target = this.target;
    // Because target is nulled below, a second unbind throws instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvCscList = null;
    target.srlCscRefresh = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
