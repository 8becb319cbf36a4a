/*
 * Binds SingleAddressActivity's views by id and routes their clicks, and later undoes both.
 * titleName and titleRight are stored on the activity. title_right, title_left,
 * tv_single_address_add and tv_single_address_confirm each get a click listener that forwards to
 * onViewClicked, so one switch there handles all four. unbind nulls the fields, removes every
 * listener, and may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SingleAddressActivity_ViewBinding implements Unbinder {
  private SingleAddressActivity target;

  /**
   * Listener-bearing views are kept here so unbind can detach them without going through the
   * activity.
   */
  private View viewTitleRight;

  private View viewTitleLeft;

  private View viewSingleAddressAdd;

  private View viewSingleAddressConfirm;

  public SingleAddressActivity_ViewBinding(SingleAddressActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SingleAddressActivity_ViewBinding(final SingleAddressActivity target, View source) {
    this.target = target;

    View view;
    // title_name is bound as a field only and gets no click listener.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_left has a listener but no field on the activity, so it is held only here.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single_address_add, "method 'onViewClicked'");
    viewSingleAddressAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single_address_confirm, "method 'onViewClicked'");
    viewSingleAddressConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SingleAddressActivity target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;

    // Detaching the listeners keeps the views from calling onViewClicked after unbind.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewSingleAddressAdd.setOnClickListener(null);
    viewSingleAddressAdd = null;
    viewSingleAddressConfirm.setOnClickListener(null);
    viewSingleAddressConfirm = null;
  }
}
