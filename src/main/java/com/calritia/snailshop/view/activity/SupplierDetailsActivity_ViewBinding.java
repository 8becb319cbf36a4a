/*
 * Attaches SupplierDetailsActivity's title and text fields to its view fields and routes clicks on
 * five views to onViewClicked: back, delete, the name row, the phone row and the save button. Each
 * lookup fails with an error naming the field or method when its view id is missing. unbind clears
 * the fields, removes every listener it added, and may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SupplierDetailsActivity_ViewBinding implements Unbinder {
  private SupplierDetailsActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener; the name and phone rows and the
   * save button are only clicked, never stored in the activity.
   */
  private View viewTitleRight;

  private View viewTitleLeft;

  private View viewLlSdName;

  private View viewLlSdPhone;

  private View viewBtnSdSave;

  public SupplierDetailsActivity_ViewBinding(SupplierDetailsActivity target) {
    // The decor view is used as the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SupplierDetailsActivity_ViewBinding(final SupplierDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right is both stored as a field and given a click listener, so a single lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    // Repeat taps in quick succession produce a single onViewClicked call, which keeps a double
    // tap on save from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSdName = Utils.findRequiredViewAsType(source, R.id.tv_sd_name, "field 'tvSdName'", TextView.class);
    target.tvSdPhone = Utils.findRequiredViewAsType(source, R.id.tv_sd_phone, "field 'tvSdPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sd_name, "method 'onViewClicked'");
    viewLlSdName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sd_phone, "method 'onViewClicked'");
    viewLlSdPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sd_save, "method 'onViewClicked'");
    viewBtnSdSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SupplierDetailsActivity target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.tvSdName = null;
    target.tvSdPhone = null;

    // Removing the listeners stops the views from keeping the finished activity reachable.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewLlSdName.setOnClickListener(null);
    viewLlSdName = null;
    viewLlSdPhone.setOnClickListener(null);
    viewLlSdPhone = null;
    viewBtnSdSave.setOnClickListener(null);
    viewBtnSdSave = null;
  }
}
