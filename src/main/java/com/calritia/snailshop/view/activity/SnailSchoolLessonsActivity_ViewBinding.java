/*
 * Wires SnailSchoolLessonsActivity's views and its back-button click: it looks up title_left,
 * title_name, rvSimple and srlSimple in the source view, stores them in the activity's fields and
 * routes title_left clicks to onViewClicked. unbind undoes all of this and may be called only
 * once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SnailSchoolLessonsActivity_ViewBinding implements Unbinder {
  private SnailSchoolLessonsActivity target;

  private View titleLeftClickView;

  @UiThread
  public SnailSchoolLessonsActivity_ViewBinding(SnailSchoolLessonsActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnailSchoolLessonsActivity_ViewBinding(final SnailSchoolLessonsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    titleLeftClickView = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnailSchoolLessonsActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.rvSimple = null;
    target.srlSimple = null;

    // Removing the listener drops the click handler's reference to the activity.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
  }
}
