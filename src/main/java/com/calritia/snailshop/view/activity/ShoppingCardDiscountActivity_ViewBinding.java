/*
 * Connects ShoppingCardDiscountActivity's fields and click handler to the views in its layout. The
 * constructor looks up titleName, titleRight and rvScdList. It also attaches debouncing listeners
 * to title_right, title_left, tv_scd_edit and tv_scd_complete, and all four call onViewClicked.
 * unbind clears the fields, removes the four listeners and throws if called twice.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ShoppingCardDiscountActivity_ViewBinding implements Unbinder {
  private ShoppingCardDiscountActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View tvScdEditView;

  private View tvScdCompleteView;

  private View titleRightView;

  private View titleLeftView;

  public ShoppingCardDiscountActivity_ViewBinding(ShoppingCardDiscountActivity target) {
    // The window's decor view serves as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCardDiscountActivity_ViewBinding(final ShoppingCardDiscountActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right is both bound as a field and routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvScdList = Utils.findRequiredViewAsType(source, R.id.rv_scd_list, "field 'rvScdList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit and complete buttons are looked up only for their click listeners and are not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_scd_edit, "method 'onViewClicked'");
    tvScdEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scd_complete, "method 'onViewClicked'");
    tvScdCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCardDiscountActivity target = this.target;
    // The target is cleared first, so a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rvScdList = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvScdEditView.setOnClickListener(null);
    tvScdEditView = null;
    tvScdCompleteView.setOnClickListener(null);
    tvScdCompleteView = null;
  }
}
