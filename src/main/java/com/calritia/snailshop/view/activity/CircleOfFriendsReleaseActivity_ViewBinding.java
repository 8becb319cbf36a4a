/*
 * Binds CircleOfFriendsReleaseActivity's seven view fields by id. Clicks on the title's right and
 * left views go through debounced listeners to onViewClicked, along with the clicked view. The
 * references kept in titleRightView and titleLeftView let unbind detach those listeners after it
 * has nulled the activity's fields. unbind throws if it is called again.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class CircleOfFriendsReleaseActivity_ViewBinding implements Unbinder {
  private CircleOfFriendsReleaseActivity target;

  private View titleRightView;

  private View titleLeftView;

  public CircleOfFriendsReleaseActivity_ViewBinding(CircleOfFriendsReleaseActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleOfFriendsReleaseActivity_ViewBinding(CircleOfFriendsReleaseActivity target,
      View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    // title_right is both a field and a click target, so it is found once as a plain view and then
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked tells the two title views apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.edCofReleaseContent = Utils.findRequiredViewAsType(source, R.id.ed_cof_release_content, "field 'edCofReleaseContent'", EditText.class);
    target.rvCofReleasePic = Utils.findRequiredViewAsType(source, R.id.rv_cof_release_pic, "field 'rvCofReleasePic'", RecyclerView.class);
    target.rvCofReleaseCategory = Utils.findRequiredViewAsType(source, R.id.rv_cof_release_category, "field 'rvCofReleaseCategory'", RecyclerView.class);
    target.tvCofReleaseRule = Utils.findRequiredViewAsType(source, R.id.tv_cof_release_rule, "field 'tvCofReleaseRule'", TextView.class);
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
  public void unbind() {
    CircleOfFriendsReleaseActivity target = this.target;
    // The first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rlIncludeTitle = null;
    target.edCofReleaseContent = null;
    target.rvCofReleasePic = null;
    target.rvCofReleaseCategory = null;
    target.tvCofReleaseRule = null;

    // Removing the listeners drops the references the anonymous classes hold to the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
