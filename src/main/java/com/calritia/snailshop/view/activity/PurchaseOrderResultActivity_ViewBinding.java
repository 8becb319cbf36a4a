/*
 * Binds PurchaseOrderResultActivity's four display views and two buttons to its layout in
 * ButterKnife style. Both buttons are stored as fields on the activity and wired to its
 * onViewClicked, which branches on the view id. The button views are also kept here so unbind can
 * clear their listeners; unbind nulls the activity's fields and may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class PurchaseOrderResultActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the second-call check tests.
   */
  private PurchaseOrderResultActivity target;

  private View leftBtnView;

  private View rightBtnView;

  public PurchaseOrderResultActivity_ViewBinding(PurchaseOrderResultActivity target) {
    // The lookup root is the decor view, so binding must happen after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseOrderResultActivity_ViewBinding(final PurchaseOrderResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPorTitle = Utils.findRequiredViewAsType(source, R.id.tv_por_title, "field 'tvPorTitle'", TextView.class);
    target.ivPorIcon = Utils.findRequiredViewAsType(source, R.id.iv_por_icon, "field 'ivPorIcon'", ImageView.class);
    target.tvPorPrice = Utils.findRequiredViewAsType(source, R.id.tv_por_price, "field 'tvPorPrice'", TextView.class);
    target.tvPorStatus = Utils.findRequiredViewAsType(source, R.id.tv_por_status, "field 'tvPorStatus'", TextView.class);
    // One lookup serves both the field and the click handler; castView then throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_por_left_btn, "field 'tvPorLeftBtn' and method 'onViewClicked'");
    target.tvPorLeftBtn = Utils.castView(view, R.id.tv_por_left_btn, "field 'tvPorLeftBtn'", TextView.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_por_right_btn, "field 'tvPorRightBtn' and method 'onViewClicked'");
    target.tvPorRightBtn = Utils.castView(view, R.id.tv_por_right_btn, "field 'tvPorRightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseOrderResultActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPorTitle = null;
    target.ivPorIcon = null;
    target.tvPorPrice = null;
    target.tvPorStatus = null;
    target.tvPorLeftBtn = null;
    target.tvPorRightBtn = null;

    // Detaching each listener removes the anonymous listener, and with it its reference to the
    // activity, from the button view.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
