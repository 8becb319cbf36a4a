/*
 * Binds the capital-account screen's views into fields of a CapitalAccountActivity and sends
 * clicks on five of them to its onViewClicked(View), using the ButterKnife Utils helpers. The
 * constructor finds each view by id under a root view, casts it to the field's type and, for
 * clickable views, installs a debouncing listener. It also keeps its own references to those
 * clickable views. unbind() later uses them to detach the listeners and null every bound field, so
 * it must be called once, after the constructor and before the activity is discarded.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class CapitalAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind() sets it to null and uses that to refuse a
   * second call.
   */
  private CapitalAccountActivity target;

  /**
   * This and the other *View fields hold the clickable views only so that unbind() can remove
   * their listeners; they are not exposed to the activity.
   */
  private View llBackView;

  private View llFilterView;

  private View tvMoneyView;

  private View tvWithdrawalsView;

  private View llBalanceView;

  public CapitalAccountActivity_ViewBinding(CapitalAccountActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public CapitalAccountActivity_ViewBinding(final CapitalAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field and
    // method in that error; castView then throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_capitalAccount_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_capitalAccount_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The anonymous listener captures the final target, so each clickable view keeps a reference
    // to the activity until unbind() replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onViewClicked, so the activity must tell them apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_capitalAccount_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_capitalAccount_filter, "field 'llFilter' and method 'onViewClicked'");
    target.llFilter = Utils.castView(view, R.id.ll_capitalAccount_filter, "field 'llFilter'", LinearLayout.class);
    llFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_capitalAccount_money, "field 'tvMoney' and method 'onViewClicked'");
    target.tvMoney = Utils.castView(view, R.id.tv_capitalAccount_money, "field 'tvMoney'", TextView.class);
    tvMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_capitalAccount_withdrawals, "field 'tvWithdrawals' and method 'onViewClicked'");
    target.tvWithdrawals = Utils.castView(view, R.id.tv_capitalAccount_withdrawals, "field 'tvWithdrawals'", TextView.class);
    tvWithdrawalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_capitalAccount_balance, "field 'tvBalance'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_tradeDetail, "field 'mRecycler'", LRecyclerView.class);
    // mLine is bound as a plain View with no cast, so any view type at that id is accepted.
    target.mLine = Utils.findRequiredView(source, R.id.view_capital_account, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.ll_capitalAccount_balance, "field 'llBalance' and method 'onViewClicked'");
    target.llBalance = Utils.castView(view, R.id.ll_capitalAccount_balance, "field 'llBalance'", LinearLayout.class);
    llBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_capitalAccount_type, "field 'tvType'", TextView.class);
  }

  @Override
  public void unbind() {
    CapitalAccountActivity target = this.target;
    // Reading and clearing this.target first makes any later unbind() throw rather than
    // dereference the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.llFilter = null;
    target.tvMoney = null;
    target.tvWithdrawals = null;
    target.tvBalance = null;
    target.mRecycler = null;
    target.mLine = null;
    target.llBalance = null;
    target.rlContainer = null;
    target.tvType = null;

    // Detaching the listeners drops the views' hold on the activity through the captured target;
    // the fields are nulled afterwards so that the views can be released.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llFilterView.setOnClickListener(null);
    llFilterView = null;
    tvMoneyView.setOnClickListener(null);
    tvMoneyView = null;
    tvWithdrawalsView.setOnClickListener(null);
    tvWithdrawalsView = null;
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
  }
}
