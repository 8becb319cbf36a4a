/*
 * Binds CofReleaseSuccessActivity's three title fields from a root view and routes clicks on
 * tv_cof_rs_release to the no-argument onViewClicked. unbind clears the fields and that listener,
 * and it may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class CofReleaseSuccessActivity_ViewBinding implements Unbinder {
  private CofReleaseSuccessActivity target;

  /**
   * Kept only so unbind can remove the listener, because the button has no activity field.
   */
  private View viewTvCofRsRelease;

  public CofReleaseSuccessActivity_ViewBinding(CofReleaseSuccessActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CofReleaseSuccessActivity_ViewBinding(final CofReleaseSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    // The click handler calls onViewClicked without passing the view, matching that method's empty
    // parameter list.
    view = Utils.findRequiredView(source, R.id.tv_cof_rs_release, "method 'onViewClicked'");
    viewTvCofRsRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CofReleaseSuccessActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.rlIncludeTitle = null;

    viewTvCofRsRelease.setOnClickListener(null);
    viewTvCofRsRelease = null;
  }
}
