/*
 * Binds ReceivedMoneyActivity's back and help rows, its list and its container to the activity's
 * fields, and sends clicks on the two rows to onViewClicked; unbind reverses this. Each clickable
 * row is also held here, so its listener can be detached after the activity's fields are cleared.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ReceivedMoneyActivity_ViewBinding implements Unbinder {
  private ReceivedMoneyActivity target;

  private View llBackView;

  private View llHelpView;

  public ReceivedMoneyActivity_ViewBinding(ReceivedMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceivedMoneyActivity_ViewBinding(final ReceivedMoneyActivity target, View source) {
    this.target = target;

    View view;
    // One View instance serves both the field and the listener; a missing id raises an error that
    // names the description string.
    view = Utils.findRequiredView(source, R.id.ll_receviedMoney_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_receviedMoney_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The tap goes to onViewClicked, where a switch on the view id either finishes the activity or
    // opens the help screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receivedMoney_help, "field 'llHelp' and method 'onViewClicked'");
    target.llHelp = Utils.castView(view, R.id.ll_receivedMoney_help, "field 'llHelp'", LinearLayout.class);
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views have no click handler, so they are only looked up and cast, with no copy kept
    // for unbind.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_received_money, "field 'mRecycler'", RecyclerView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReceivedMoneyActivity target = this.target;
    // Guards against a second unbind, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llHelp = null;
    target.mRecycler = null;
    target.rlContainer = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
  }
}
