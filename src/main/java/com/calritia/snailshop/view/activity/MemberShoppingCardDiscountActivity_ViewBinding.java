/*
 * Binds the discount screen's title and list views to the activity and makes the title_left view
 * call its no-argument onViewClicked. unbind clears those fields and the listener and may run only
 * once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MemberShoppingCardDiscountActivity_ViewBinding implements Unbinder {
  private MemberShoppingCardDiscountActivity target;

  /**
   * Kept because title_left has no field on the activity, yet unbind must still remove its
   * listener.
   */
  private View titleLeftView;

  public MemberShoppingCardDiscountActivity_ViewBinding(
      MemberShoppingCardDiscountActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MemberShoppingCardDiscountActivity_ViewBinding(
      final MemberShoppingCardDiscountActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvMscdList = Utils.findRequiredViewAsType(source, R.id.rv_mscd_list, "field 'rvMscdList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MemberShoppingCardDiscountActivity target = this.target;
    // A second unbind throws instead of failing on the already-cleared listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvMscdList = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
