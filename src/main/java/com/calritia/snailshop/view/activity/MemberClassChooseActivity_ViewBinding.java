/*
 * Connects MemberClassChooseActivity's annotated fields to the views with matching ids under a
 * source view and forwards clicks on the back button and the confirm area to the activity's
 * onViewClicked. The one-argument constructor uses the window's decor view as the source, so the
 * content view must already be set. unbind reverses the work: it clears the target, nulls the
 * activity's fields and removes both click listeners, and a second unbind throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberClassChooseActivity_ViewBinding implements Unbinder {
  private MemberClassChooseActivity target;

  /**
   * The two clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewTitleLeft;

  private View viewClassChooseConfirm;

  public MemberClassChooseActivity_ViewBinding(MemberClassChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberClassChooseActivity_ViewBinding(final MemberClassChooseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is missing
    // under the source view, so a layout lacking any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    viewTitleLeft = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.rvMemberClassChoose = Utils.findRequiredViewAsType(source, R.id.rv_member_class_choose, "field 'rvMemberClassChoose'", RecyclerView.class);
    target.srlMemberMemberClassChoose = Utils.findRequiredViewAsType(source, R.id.srl_member_member_class_choose, "field 'srlMemberMemberClassChoose'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_member_class_choose_confirm, "field 'rlMemberClassChooseConfirm' and method 'onViewClicked'");
    target.rlMemberClassChooseConfirm = Utils.castView(view, R.id.rl_member_class_choose_confirm, "field 'rlMemberClassChooseConfirm'", RelativeLayout.class);
    viewClassChooseConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MemberClassChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.titleRight = null;
    target.rvMemberClassChoose = null;
    target.srlMemberMemberClassChoose = null;
    target.rlMemberClassChooseConfirm = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold through target.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewClassChooseConfirm.setOnClickListener(null);
    viewClassChooseConfirm = null;
  }
}
