/*
 * Wires ElmShopDeliveryInfoActivity to its layout. It looks up the title, list and confirm views
 * in a given root view, stores them in the activity's annotated fields, and routes clicks on
 * confirm and on the back button to onViewClicked; unbind reverses all of this.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ElmShopDeliveryInfoActivity_ViewBinding implements Unbinder {
  private ElmShopDeliveryInfoActivity target;

  private View confirmView;

  private View titleLeftView;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public ElmShopDeliveryInfoActivity_ViewBinding(ElmShopDeliveryInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElmShopDeliveryInfoActivity_ViewBinding(final ElmShopDeliveryInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws at once with a message naming the field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvElmSdiList = Utils.findRequiredViewAsType(source, R.id.rv_elm_sdi_list, "field 'rvElmSdiList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_elm_sdi_confirm, "field 'tvElmSdiConfirm' and method 'onViewClicked'");
    target.tvElmSdiConfirm = Utils.castView(view, R.id.tv_elm_sdi_confirm, "field 'tvElmSdiConfirm'", TextView.class);
    confirmView = view;
    // The debouncing listener collapses rapid repeated clicks, so one tap on confirm starts a
    // single save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ElmShopDeliveryInfoActivity target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvElmSdiList = null;
    target.tvElmSdiConfirm = null;

    // Clearing the listeners removes the views' references to the activity, so a view that
    // outlives the screen does not keep it alive.
    confirmView.setOnClickListener(null);
    confirmView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
