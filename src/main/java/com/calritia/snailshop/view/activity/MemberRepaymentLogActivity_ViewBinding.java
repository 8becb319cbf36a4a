/*
 * Connects a repayment-log activity to its layout: the constructor looks up four required views in
 * the given root, or the window's decor view when none is given, and stores them in the activity's
 * fields. It also puts a debounced click listener on the title_left view that calls the activity's
 * onViewClicked. Calling unbind clears those fields and the listener, and works only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class MemberRepaymentLogActivity_ViewBinding implements Unbinder {
  private MemberRepaymentLogActivity target;

  private View titleLeftView;

  public MemberRepaymentLogActivity_ViewBinding(MemberRepaymentLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberRepaymentLogActivity_ViewBinding(final MemberRepaymentLogActivity target,
      View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.exlMrlList = Utils.findRequiredViewAsType(source, R.id.exl_mrl_list, "field 'exlMrlList'", ExpandableStickyListHeadersListView.class);
    target.srlMrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_mrl_refresh, "field 'srlMrlRefresh'", SmartRefreshLayout.class);
    View view;
    // The view is kept in a field because unbind must later remove the click listener from this
    // same view.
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
    MemberRepaymentLogActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.exlMrlList = null;
    target.srlMrlRefresh = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
