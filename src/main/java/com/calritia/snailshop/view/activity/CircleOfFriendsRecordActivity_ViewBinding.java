/*
 * Binds CircleOfFriendsRecordActivity's title text and title bar views by id. Clicks on the back
 * view go through a debounced listener to onViewClicked, which finishes the activity. unbind
 * clears those fields and the listener, and throws if it is called twice.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class CircleOfFriendsRecordActivity_ViewBinding implements Unbinder {
  private CircleOfFriendsRecordActivity target;

  private View titleLeftView;

  public CircleOfFriendsRecordActivity_ViewBinding(CircleOfFriendsRecordActivity target) {
    // Uses the window's decor view as the search root, so every id must be reachable from the
    // content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleOfFriendsRecordActivity_ViewBinding(CircleOfFriendsRecordActivity target,
      View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CircleOfFriendsRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;

    // Removing the listener drops the anonymous class's reference to the activity captured in the
    // constructor.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
