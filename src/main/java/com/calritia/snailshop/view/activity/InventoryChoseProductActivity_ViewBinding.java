/*
 * Binds the type radio group of an InventoryChoseProductActivity and forwards clicks on the back
 * view to its no-argument onViewClicked. The activity has no field for the back view, so it is
 * kept here for unbind. unbind removes the back view's listener, nulls the bound field and throws
 * if called a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class InventoryChoseProductActivity_ViewBinding implements Unbinder {
  private InventoryChoseProductActivity target;

  private View mLlBackView;

  public InventoryChoseProductActivity_ViewBinding(InventoryChoseProductActivity target) {
    // Using the window's decor view means ids are found anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public InventoryChoseProductActivity_ViewBinding(InventoryChoseProductActivity target,
                                                   View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id or the view is not a RadioGroup.
    target.rgInventoryChoseType = Utils.findRequiredViewAsType(source, R.id.rg_inventoryChose_type, "field 'rgInventoryChoseType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ll_inventoryChose_back, "method 'onViewClicked'");
    mLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InventoryChoseProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgInventoryChoseType = null;

    mLlBackView.setOnClickListener(null);
    mLlBackView = null;
  }
}
