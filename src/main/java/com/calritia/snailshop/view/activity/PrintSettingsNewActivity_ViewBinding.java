/*
 * Attaches PrintSettingsNewActivity's three fields to views found under a root view. It wires
 * title_left's click to the no-argument onViewClicked through a debounced listener. A missing id
 * or a wrong view class throws during construction, and unbind clears the fields and the listener
 * and throws if called twice.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class PrintSettingsNewActivity_ViewBinding implements Unbinder {
  private PrintSettingsNewActivity target;

  private View titleLeftView;

  public PrintSettingsNewActivity_ViewBinding(PrintSettingsNewActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PrintSettingsNewActivity_ViewBinding(final PrintSettingsNewActivity target, View source) {
    this.target = target;

    View view;
    // title_left is found once and used both as the stored field and as the listener's view.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed, which matches onViewClicked's empty parameter list.
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvPrintSettingsNew = Utils.findRequiredViewAsType(source, R.id.rv_print_settings_new, "field 'rvPrintSettingsNew'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrintSettingsNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.rvPrintSettingsNew = null;

    // Detaching the listener releases the activity reference that the anonymous class captured.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
