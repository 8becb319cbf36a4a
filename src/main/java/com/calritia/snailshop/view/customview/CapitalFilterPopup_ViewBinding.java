/*
 * Finds the two RecyclerViews by id in the inflated popup view and assigns them to the popup's
 * fields. unbind clears them and throws IllegalStateException if called again.
 */
package com.calritia.snailshop.view.customview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class CapitalFilterPopup_ViewBinding implements Unbinder {
  private CapitalFilterPopup target;

  public CapitalFilterPopup_ViewBinding(CapitalFilterPopup target, View source) {
    this.target = target;

    target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recyclerType'", RecyclerView.class);
    target.recyclerItem = Utils.findRequiredViewAsType(source, R.id.recycler_item, "field 'recyclerItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CapitalFilterPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail at the null check.
    this.target = null;

    target.recyclerType = null;
    target.recyclerItem = null;
  }
}
