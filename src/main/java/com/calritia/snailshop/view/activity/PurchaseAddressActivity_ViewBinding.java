/*
 * Connects PurchaseAddressActivity's three annotated view fields and its two click targets to
 * views under a given root, and undoes all of it in unbind. The one-argument constructor uses the
 * activity window's decor view as that root. Both click targets forward to onViewClicked through a
 * DebouncingOnClickListener. The clicked views are kept in fields so unbind can detach their
 * listeners later.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PurchaseAddressActivity_ViewBinding implements Unbinder {
  private PurchaseAddressActivity target;

  private View view7f0a1442;

  private View view7f0a22d6;

  @UiThread
  public PurchaseAddressActivity_ViewBinding(PurchaseAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseAddressActivity_ViewBinding(final PurchaseAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted
    // description names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvAdressManager = Utils.findRequiredViewAsType(source, R.id.rv_adress_manager, "field 'rvAdressManager'", RecyclerView.class);
    target.srlAdressManager = Utils.findRequiredViewAsType(source, R.id.srl_adress_manager, "field 'srlAdressManager'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    view7f0a1442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single_address_add, "method 'onViewClicked'");
    view7f0a22d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseAddressActivity target = this.target;
    // unbind works only once, because target is cleared just below and a second call finds it
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvAdressManager = null;
    target.srlAdressManager = null;

    // Removes the listeners so these views no longer call back into the activity after unbinding.
    view7f0a1442.setOnClickListener(null);
    view7f0a1442 = null;
    view7f0a22d6.setOnClickListener(null);
    view7f0a22d6 = null;
  }
}
