/*
 * Connects the help screen's back row to its llBack field and to onViewClicked, and unbind undoes
 * both. The row is also kept in llBackView, so its listener can still be removed after the
 * activity reference is dropped.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ReceivedMoneyHelpActivity_ViewBinding implements Unbinder {
  private ReceivedMoneyHelpActivity target;

  private View llBackView;

  public ReceivedMoneyHelpActivity_ViewBinding(ReceivedMoneyHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceivedMoneyHelpActivity_ViewBinding(final ReceivedMoneyHelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_receivedMoneyHelp_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_receivedMoneyHelp_back, "field 'llBack'", LinearLayout.class);
    // This copy outlives target.llBack, which unbind clears first.
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no parameters here, so the clicked view is not forwarded.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReceivedMoneyHelpActivity target = this.target;
    // Unbinding twice fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
