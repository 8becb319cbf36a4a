/*
 * Binds FreeCombinationPreviewActivity's title text and list to their views and makes the back
 * button call onViewClicked. unbind reverses this and can run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class FreeCombinationPreviewActivity_ViewBinding implements Unbinder {
  private FreeCombinationPreviewActivity target;

  private View titleLeftClickView;

  public FreeCombinationPreviewActivity_ViewBinding(FreeCombinationPreviewActivity target) {
    // Without an explicit source, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FreeCombinationPreviewActivity_ViewBinding(final FreeCombinationPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvFcpList = Utils.findRequiredViewAsType(source, R.id.rv_fcp_list, "field 'rvFcpList'", RecyclerView.class);
    // title_left is bound only for its click, and its view is kept so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FreeCombinationPreviewActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvFcpList = null;

    // Detaching the listener stops the back button from holding the activity.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
  }
}
