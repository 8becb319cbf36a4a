/*
 * Connects CircleOfFriendsShareActivity to its layout. It looks up each required view and stores
 * it in the activity's fields, then attaches debouncing click listeners to the confirm button and
 * the back button. Both listeners call onViewClicked, which tells the two buttons apart by view
 * id. unbind clears the fields and listeners, and it may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class CircleOfFriendsShareActivity_ViewBinding implements Unbinder {
  private CircleOfFriendsShareActivity target;

  /**
   * Kept so that unbind can remove the click listener from the confirm view.
   */
  private View confirmView;

  private View titleLeftView;

  @UiThread
  public CircleOfFriendsShareActivity_ViewBinding(CircleOfFriendsShareActivity target) {
    // Uses the window's decor view as the root that every view id is looked up from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleOfFriendsShareActivity_ViewBinding(final CircleOfFriendsShareActivity target,
      View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rvCofSharePic = Utils.findRequiredViewAsType(source, R.id.rv_cof_share_pic, "field 'rvCofSharePic'", RecyclerView.class);
    View view;
    // The confirm view is both a bound field and a click target, so it is found once and then
    // cast. The message names both uses in case the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_cof_share_confirm, "field 'tvCofShareConfirm' and method 'onViewClicked'");
    target.tvCofShareConfirm = Utils.castView(view, R.id.tv_cof_share_confirm, "field 'tvCofShareConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is used only for clicks, so it is stored here rather than in a field of the
    // activity.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleOfFriendsShareActivity target = this.target;
    // Clearing target first makes a second call throw instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.rvCofSharePic = null;
    target.tvCofShareConfirm = null;

    // Removing the listeners stops the views from holding references back to the activity after
    // unbinding.
    confirmView.setOnClickListener(null);
    confirmView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
