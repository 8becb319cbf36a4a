/*
 * Wires SmsTemplateContentActivity to its layout by looking up required views by id under a root
 * view, assigning them to the activity's fields, and routing clicks on the back and confirm views
 * to onViewClicked. unbind undoes this and may run only once.
 */
package com.calritia.snailshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SmsTemplateContentActivity_ViewBinding implements Unbinder {
  private SmsTemplateContentActivity target;

  private View titleLeftView;
  private View confirmView;

  public SmsTemplateContentActivity_ViewBinding(SmsTemplateContentActivity target) {
    // The single-argument form uses the window's decor view as the root, so the ids are searched
    // across the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SmsTemplateContentActivity_ViewBinding(final SmsTemplateContentActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvSmsTemplate = Utils.findRequiredViewAsType(source, R.id.rv_sms_template, "field 'rvSmsTemplate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap is not sent to
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sms_template_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SmsTemplateContentActivity target = this.target;
    // A null target marks the binding as already cleared, so a second unbind call throws instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvSmsTemplate = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer hold it.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
