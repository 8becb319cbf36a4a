/*
 * Binds TakeawayHomeActivity's title text, list and refresh layout from its view tree. It also
 * routes clicks on the back button to onViewClicked(), which takes no arguments. unbind clears
 * those fields and the listener, and it throws if called a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TakeawayHomeActivity_ViewBinding implements Unbinder {
  private TakeawayHomeActivity target;

  private View titleLeftView;

  public TakeawayHomeActivity_ViewBinding(TakeawayHomeActivity target) {
    // The lookup starts at the decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TakeawayHomeActivity_ViewBinding(final TakeawayHomeActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvTakeawayHome = Utils.findRequiredViewAsType(source, R.id.rv_takeaway_home, "field 'rvTakeawayHome'", RecyclerView.class);
    target.srlTakeawayHome = Utils.findRequiredViewAsType(source, R.id.srl_takeaway_home, "field 'srlTakeawayHome'", SmartRefreshLayout.class);
    // Every id here is required. A missing view or a view of the wrong type fails at bind time,
    // and the error names the field or method it was for.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TakeawayHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvTakeawayHome = null;
    target.srlTakeawayHome = null;

    // Removing the listener drops the reference it holds to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
