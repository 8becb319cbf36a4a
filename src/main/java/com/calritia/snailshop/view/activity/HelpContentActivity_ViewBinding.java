/*
 * Connects HelpContentActivity to its layout: it stores the title and content text views in the
 * activity's fields and makes the title bar's left view call onViewClicked. unbind nulls both
 * fields and removes that listener, and it may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class HelpContentActivity_ViewBinding implements Unbinder {
  private HelpContentActivity target;

  private View titleLeftClickView;

  public HelpContentActivity_ViewBinding(HelpContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpContentActivity_ViewBinding(final HelpContentActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvHelpContent = Utils.findRequiredViewAsType(source, R.id.tv_help_content, "field 'tvHelpContent'", AppCompatTextView.class);
    // This view gets only a click listener and no field on the activity.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onViewClicked takes no argument here, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HelpContentActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvHelpContent = null;

    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
  }
}
