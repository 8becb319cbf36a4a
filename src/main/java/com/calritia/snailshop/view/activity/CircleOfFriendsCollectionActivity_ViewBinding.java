/*
 * Wires CircleOfFriendsCollectionActivity to its layout. The constructor looks up the title text
 * and the title bar by id and stores them in the activity's fields. It also attaches a debounced
 * click handler to the back view that calls onViewClicked. unbind reverses all of this and may run
 * only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class CircleOfFriendsCollectionActivity_ViewBinding implements Unbinder {
  private CircleOfFriendsCollectionActivity target;

  private View titleLeftView;

  public CircleOfFriendsCollectionActivity_ViewBinding(CircleOfFriendsCollectionActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CircleOfFriendsCollectionActivity_ViewBinding(CircleOfFriendsCollectionActivity target,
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
    CircleOfFriendsCollectionActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
