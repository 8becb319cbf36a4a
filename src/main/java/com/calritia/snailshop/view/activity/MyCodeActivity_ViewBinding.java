/*
 * Wires MyCodeActivity's annotated view fields and click handler to views found under a given root
 * view, and undoes that wiring in unbind. The constructor fills the four view fields and attaches
 * click listeners to the two title buttons, which forward to onViewClicked. unbind nulls the same
 * fields and detaches both listeners.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyCodeActivity_ViewBinding implements Unbinder {
  private MyCodeActivity target;

  private View titleRightView;
  private View titleLeftView;
  @UiThread
  public MyCodeActivity_ViewBinding(MyCodeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCodeActivity_ViewBinding(final MyCodeActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // A required lookup fails if the view is missing, and its message names the field and method
    // that needed it.
    View view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvMyCodeList = Utils.findRequiredViewAsType(source, R.id.rv_my_code_list, "field 'rvMyCodeList'", RecyclerView.class);
    target.srlMyCodeRefresh = Utils.findRequiredViewAsType(source, R.id.srl_my_code_refresh, "field 'srlMyCodeRefresh'", SmartRefreshLayout.class);
    // title_left has no field, only the click handler, so only its view is kept, for detaching
    // later.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCodeActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rvMyCodeList = null;
    target.srlMyCodeRefresh = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
