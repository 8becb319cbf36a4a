/*
 * Binds the popup's rvBigClass field to the view with id rv_bigClass inside the inflated layout,
 * and clears that field again on unbind.
 */
package com.calritia.snailshop.view.customview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MallProductsCategoryPopup_ViewBinding implements Unbinder {
  private MallProductsCategoryPopup target;

  public MallProductsCategoryPopup_ViewBinding(MallProductsCategoryPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout has no view with this id or if that view is not a
    // RecyclerView.
    target.rvBigClass = Utils.findRequiredViewAsType(source, R.id.rv_bigClass, "field 'rvBigClass'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MallProductsCategoryPopup target = this.target;
    // A second unbind throws, because the target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBigClass = null;
  }
}
