/*
 * Connects MemberDetailActivity to its layout: the constructor looks up each required view by id
 * under a root view, casts it and stores it in the activity's field. It also points five clickable
 * views at the activity's single onViewClicked handler, which tells them apart by view id. unbind
 * undoes this by nulling the activity's fields and removing the five click listeners. It works
 * once; a second call throws IllegalStateException because target is already null.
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

public class MemberDetailActivity_ViewBinding implements Unbinder {
  private MemberDetailActivity target;

  /**
   * This and the four fields below keep the clickable views so unbind can remove their listeners
   * after the activity's own fields have been nulled.
   */
  private View llBackView;

  private View llMoreView;

  private View tvCardView;

  private View rlBalanceView;

  private View tvCashierView;

  /**
   * Uses the window's decor view as the root, so each id is searched for anywhere in the
   * activity's window; this only works once the content view has been set.
   */
  public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberDetailActivity_ViewBinding(final MemberDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view under source has this id, putting the description in the
    // message, and castView throws if the view is not a LinearLayout. Taps go through a debouncing
    // listener that ignores taps arriving before it has re-enabled itself on the main thread.
    view = Utils.findRequiredView(source, R.id.ll_memberDetail_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_memberDetail_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one step and are not saved locally, since
    // unbind has no listener to remove from them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_memberDetail_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_memberDetail_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_memberDetail_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_memberDetail_edit, "field 'tvEdit'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_memberDetail_title, "field 'rlTitle'", RelativeLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_member_detail, "field 'mRecycler'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_memberDetail_card, "field 'tvCard' and method 'onViewClicked'");
    target.tvCard = Utils.castView(view, R.id.tv_memberDetail_card, "field 'tvCard'", TextView.class);
    tvCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_memberDetail_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_memberDetail_balance, "field 'rlBalance' and method 'onViewClicked'");
    target.rlBalance = Utils.castView(view, R.id.rl_memberDetail_balance, "field 'rlBalance'", RelativeLayout.class);
    rlBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_memberDetail_cashier, "field 'tvCashier' and method 'onViewClicked'");
    target.tvCashier = Utils.castView(view, R.id.tv_memberDetail_cashier, "field 'tvCashier'", TextView.class);
    tvCashierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and clearing the field first makes a repeated call fail at once.
    MemberDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.llMore = null;
    target.tvEdit = null;
    target.rlTitle = null;
    target.mRecycler = null;
    target.tvCard = null;
    target.tvBalance = null;
    target.rlBalance = null;
    target.tvCashier = null;

    // Listeners come off through the saved views, because the activity's fields were just set to
    // null above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    tvCardView.setOnClickListener(null);
    tvCardView = null;
    rlBalanceView.setOnClickListener(null);
    rlBalanceView = null;
    tvCashierView.setOnClickListener(null);
    tvCashierView = null;
  }
}
