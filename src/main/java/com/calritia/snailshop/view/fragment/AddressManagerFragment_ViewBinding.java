/*
 * Connects the RecyclerView and refresh layout of AddressManagerFragment to its fields. The
 * constructor looks each view up by id in source and casts it, throwing if a view is missing or of
 * another type. unbind clears both fields so the fragment stops holding the views.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AddressManagerFragment_ViewBinding implements Unbinder {
  private AddressManagerFragment target;

  @UiThread
  public AddressManagerFragment_ViewBinding(AddressManagerFragment target, View source) {
    this.target = target;

    target.rvAdressManager = Utils.findRequiredViewAsType(source, R.id.rv_adress_manager, "field 'rvAdressManager'", RecyclerView.class);
    target.srlAdressManager = Utils.findRequiredViewAsType(source, R.id.srl_adress_manager, "field 'srlAdressManager'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AddressManagerFragment target = this.target;
    // Binding can be released once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAdressManager = null;
    target.srlAdressManager = null;
  }
}
