/*
 * Attaches SupplierChooseActivity's layout views to its fields and routes clicks on the back and
 * right title views to onViewClicked. Each field lookup fails with an error naming the field when
 * its view id is missing from the layout. unbind reverses the binding and may be called only once.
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
import com.calritia.snailshop.customview.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SupplierChooseActivity_ViewBinding implements Unbinder {
  private SupplierChooseActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewTitleRight;

  private View viewTitleLeft;

  public SupplierChooseActivity_ViewBinding(SupplierChooseActivity target) {
    // With no root view given, the search starts at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SupplierChooseActivity_ViewBinding(final SupplierChooseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the
    // description string goes into that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call, so a double tap cannot
    // open two dialogs or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.edSupplierChooseSearch = Utils.findRequiredViewAsType(source, R.id.ed_supplier_choose_search, "field 'edSupplierChooseSearch'", ClearEditText.class);
    target.rvSupplierChooseList = Utils.findRequiredViewAsType(source, R.id.rv_supplier_choose_list, "field 'rvSupplierChooseList'", RecyclerView.class);
    target.srlSupplierChooseRefresh = Utils.findRequiredViewAsType(source, R.id.srl_supplier_choose_refresh, "field 'srlSupplierChooseRefresh'", SmartRefreshLayout.class);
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
    SupplierChooseActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rlIncludeTitle = null;
    target.edSupplierChooseSearch = null;
    target.rvSupplierChooseList = null;
    target.srlSupplierChooseRefresh = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
