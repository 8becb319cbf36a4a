/*
 * Connects VipCardCategoryDiscountActivity to its layout. The constructor assigns the title text,
 * the RecyclerView and the refresh layout to the activity's fields, and makes title_left call
 * onViewClicked(). unbind may be called once: it nulls those fields and removes the listener.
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

public class VipCardCategoryDiscountActivity_ViewBinding implements Unbinder {
  private VipCardCategoryDiscountActivity target;

  private View viewTitleLeft;

  public VipCardCategoryDiscountActivity_ViewBinding(VipCardCategoryDiscountActivity target) {
    // Looks views up under the decor view, so it must be created after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public VipCardCategoryDiscountActivity_ViewBinding(final VipCardCategoryDiscountActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
    // title_left has no field in the activity; its view is kept only so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked, which matches the activity's method and finishes
        // the activity.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VipCardCategoryDiscountActivity target = this.target;
    // A second call throws here instead of reaching the already-nulled viewTitleLeft.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvSimple = null;
    target.srlSimple = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
