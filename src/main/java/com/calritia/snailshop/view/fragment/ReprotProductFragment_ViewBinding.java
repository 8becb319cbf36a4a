/*
 * Binds ReprotProductFragment's mRecycler to the RecyclerView with id recycler_report_product in
 * the given source view, and unbind nulls it again. A second unbind throws IllegalStateException
 * because target is cleared first, and a missing or wrongly typed view makes the constructor
 * throw.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ReprotProductFragment_ViewBinding implements Unbinder {
  private ReprotProductFragment target;

  public ReprotProductFragment_ViewBinding(ReprotProductFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_report_product, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReprotProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
