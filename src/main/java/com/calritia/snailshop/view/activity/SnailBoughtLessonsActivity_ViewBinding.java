/*
 * Binds the bought-lessons activity's views: it looks up the title bar, name label, list and
 * refresh layout in a root view and stores them in the activity's fields. It also sends debounced
 * clicks on the left title area to onViewClicked. unbind reverses this by clearing the fields and
 * detaching the listener, and it may run only once.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SnailBoughtLessonsActivity_ViewBinding implements Unbinder {
  private SnailBoughtLessonsActivity target;

  /**
   * Keeps its own reference to the clickable view, so unbind can still remove the listener after
   * target.titleLeft has been set to null.
   */
  private View titleLeftView;

  public SnailBoughtLessonsActivity_ViewBinding(SnailBoughtLessonsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SnailBoughtLessonsActivity_ViewBinding(final SnailBoughtLessonsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the description string names both the field and the
    // click method in that error.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    titleLeftView = view;
    // The debouncing listener ignores rapid repeat taps, so onViewClicked does not fire twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SnailBoughtLessonsActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.rvSimple = null;
    target.srlSimple = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
