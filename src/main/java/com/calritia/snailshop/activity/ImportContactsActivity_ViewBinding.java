/*
 * Binds ImportContactsActivity's views. The constructor looks up each required view in the source
 * view, assigns the activity's four view fields, and routes clicks on the title-right, confirm and
 * back views to onViewClicked. unbind clears those fields and detaches the listeners, and it may
 * run only once per binding.
 */
package com.calritia.snailshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ImportContactsActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, which is how a second unbind is detected.
   */
  private ImportContactsActivity target;

  private View viewTitleRight;

  private View viewImportContactsConfirm;

  /**
   * The back view has no activity field. It is kept here only so unbind can remove its listener.
   */
  private View viewBack;

  /**
   * With no source given, lookups run against the activity window's decor view.
   */
  public ImportContactsActivity_ViewBinding(ImportContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImportContactsActivity_ViewBinding(final ImportContactsActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws, and the description string names the field or method
    // in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.tv_title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    // The debouncing listener drops a click that arrives right after another one, so double taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_importContacts_confirm, "field 'tvImportContactsConfirm' and method 'onViewClicked'");
    target.tvImportContactsConfirm = Utils.castView(view, R.id.tv_importContacts_confirm, "field 'tvImportContactsConfirm'", TextView.class);
    viewImportContactsConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvImportContactsPersons = Utils.findRequiredViewAsType(source, R.id.rv_importContacts_persons, "field 'rvImportContactsPersons'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ImportContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.tvImportContactsConfirm = null;
    target.rvImportContactsPersons = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewImportContactsConfirm.setOnClickListener(null);
    viewImportContactsConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
