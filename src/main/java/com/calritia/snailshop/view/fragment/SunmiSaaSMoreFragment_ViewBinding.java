/*
 * Butter Knife view binding for SunmiSaaSMoreFragment. It assigns six views from the inflated
 * layout to the fragment's fields and makes only the back view clickable. unbind nulls those
 * fields and removes the listener, and it may run only once.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SunmiSaaSMoreFragment_ViewBinding implements Unbinder {
  private SunmiSaaSMoreFragment target;

  /**
   * Holds the back view so unbind can remove its listener after the fragment field has been
   * cleared.
   */
  private View backClick;

  public SunmiSaaSMoreFragment_ViewBinding(final SunmiSaaSMoreFragment target, View source) {
    this.target = target;

    View view;
    target.tvSunmiSaasShop = Utils.findRequiredViewAsType(source, R.id.tv_sunmi_saas_shop, "field 'tvSunmiSaasShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sunmi_saas_back, "field 'tvSunmiSaasBack' and method 'onViewClicked'");
    target.tvSunmiSaasBack = Utils.castView(view, R.id.tv_sunmi_saas_back, "field 'tvSunmiSaasBack'", TextView.class);
    backClick = view;
    // The debounced listener ignores rapid repeat taps and calls the fragment's onViewClicked,
    // which handles the back id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbSunmiSaasSaas = Utils.findRequiredViewAsType(source, R.id.rb_sunmi_saas_saas, "field 'rbSunmiSaasSaas'", RadioButton.class);
    target.rbSunmiSaasMarketing = Utils.findRequiredViewAsType(source, R.id.rb_sunmi_saas_marketing, "field 'rbSunmiSaasMarketing'", RadioButton.class);
    target.rgSunmiSaasTab = Utils.findRequiredViewAsType(source, R.id.rg_sunmi_saas_tab, "field 'rgSunmiSaasTab'", RadioGroup.class);
    target.rvSunmiSaas = Utils.findRequiredViewAsType(source, R.id.rv_sunmi_saas, "field 'rvSunmiSaas'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SunmiSaaSMoreFragment target = this.target;
    // A second unbind throws at once instead of working on views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSunmiSaasShop = null;
    target.tvSunmiSaasBack = null;
    target.rbSunmiSaasSaas = null;
    target.rbSunmiSaasMarketing = null;
    target.rgSunmiSaasTab = null;
    target.rvSunmiSaas = null;

    backClick.setOnClickListener(null);
    backClick = null;
  }
}
