/*
 * Connects SalaryActivity to its layout: looks up the title text and radio group by id into the
 * activity's fields, and sends debounced clicks on title_left to onViewClicked; unbind undoes all
 * of it.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SalaryActivity_ViewBinding implements Unbinder {
  private SalaryActivity target;

  private View viewTitleLeft;

  public SalaryActivity_ViewBinding(SalaryActivity target) {
    // With no explicit root, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SalaryActivity_ViewBinding(final SalaryActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rgSalary = Utils.findRequiredViewAsType(source, R.id.rg_salary, "field 'rgSalary'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SalaryActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rgSalary = null;

    // Removing the listener drops the view's reference back to the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
