/*
 * Finds every view the once-card correction screen uses inside a root view, stores them in the
 * activity's fields, and sends clicks from eight views to the activity's onViewClicked. The
 * constructor does all lookups and listener setup in one pass. unbind reverses it by clearing the
 * activity's fields and removing each listener, so the activity and its view tree stop referencing
 * each other. Every clickable view is also kept in a private field here, because unbind still
 * needs it after the activity's own references are gone.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.PayWayView;

public class OnceCardCorrectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, then null; unbind uses that null to detect a second
   * call and throw.
   */
  private OnceCardCorrectActivity target;

  /**
   * Kept only so unbind can detach the price text's listener; the same object also sits in the
   * activity's tvOcCorrectPrice field, which unbind clears first.
   */
  private View tvOcCorrectPriceView;

  private View tvOcCorrectConfirmView;

  /**
   * The back button and the five ll rows below have no field in the activity, so these private
   * references are the only way unbind can reach their listeners.
   */
  private View titleLeftView;

  private View llOcCorrectCardView;

  private View llOcCorrectCountView;

  private View llOcCorrectSalespersonView;

  private View llOcCorrectCommissionView;

  private View llOcCorrectMarkView;

  /**
   * Searches the window's decor view, so the whole activity layout is covered; the content view
   * must already be set, or the required lookups below throw.
   */
  public OnceCardCorrectActivity_ViewBinding(OnceCardCorrectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id throws IllegalStateException carrying the
   * description string, and a view of another class fails the cast, so layout and field types must
   * match before the screen can open.
   */
  public OnceCardCorrectActivity_ViewBinding(final OnceCardCorrectActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvOcCorrectMemberName = Utils.findRequiredViewAsType(source, R.id.tv_oc_correct_member_name, "field 'tvOcCorrectMemberName'", TextView.class);
    target.tvOcCorrectMemberInfo = Utils.findRequiredViewAsType(source, R.id.tv_oc_correct_member_info, "field 'tvOcCorrectMemberInfo'", TextView.class);
    target.rvOcCorrectMemberCard = Utils.findRequiredViewAsType(source, R.id.rv_oc_correct_member_card, "field 'rvOcCorrectMemberCard'", RecyclerView.class);
    target.tvOcCorrectCardName = Utils.findRequiredViewAsType(source, R.id.tv_oc_correct_card_name, "field 'tvOcCorrectCardName'", TextView.class);
    target.tvOcCorrectCardExpiredTime = Utils.findRequiredViewAsType(source, R.id.tv_oc_correct_card_expired_time, "field 'tvOcCorrectCardExpiredTime'", TextView.class);
    target.tvOcCorrectCount = Utils.findRequiredViewAsType(source, R.id.tv_oc_correct_count, "field 'tvOcCorrectCount'", TextView.class);
    target.llOcCorrectCardInfo = Utils.findRequiredViewAsType(source, R.id.ll_oc_correct_card_info, "field 'llOcCorrectCardInfo'", LinearLayout.class);
    target.tvOcCorrectCard = Utils.findRequiredViewAsType(source, R.id.tv_oc_correct_card, "field 'tvOcCorrectCard'", TextView.class);
    target.tvOcCorrectOperator = Utils.findRequiredViewAsType(source, R.id.tv_oc_correct_operator, "field 'tvOcCorrectOperator'", TextView.class);
    target.tvOcCorrectSalesperson = Utils.findRequiredViewAsType(source, R.id.tv_oc_correct_salesperson, "field 'tvOcCorrectSalesperson'", TextView.class);
    target.tvOcCorrectCommission = Utils.findRequiredViewAsType(source, R.id.tv_oc_correct_commission, "field 'tvOcCorrectCommission'", TextView.class);
    target.tvOcCorrectMark = Utils.findRequiredViewAsType(source, R.id.tv_oc_correct_mark, "field 'tvOcCorrectMark'", TextView.class);
    // The price text is both a field and a click source, so it is found once as a plain View, cast
    // for the field, then given a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_oc_correct_price, "field 'tvOcCorrectPrice' and method 'onViewClicked'");
    target.tvOcCorrectPrice = Utils.castView(view, R.id.tv_oc_correct_price, "field 'tvOcCorrectPrice'", TextView.class);
    tvOcCorrectPriceView = view;
    // The debouncing listener drops repeat clicks that come in quick succession, then forwards to
    // onViewClicked, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOcCorrectPriceBig = Utils.findRequiredViewAsType(source, R.id.tv_oc_correct_price_big, "field 'tvOcCorrectPriceBig'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_oc_correct_confirm, "field 'tvOcCorrectConfirm' and method 'onViewClicked'");
    target.tvOcCorrectConfirm = Utils.castView(view, R.id.tv_oc_correct_confirm, "field 'tvOcCorrectConfirm'", TextView.class);
    tvOcCorrectConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pvOcCorrectPayWay = Utils.findRequiredViewAsType(source, R.id.pv_oc_correct_payway, "field 'pvOcCorrectPayWay'", PayWayView.class);
    // From here on the lookups only attach click routing; these views get no activity field.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oc_correct_card, "method 'onViewClicked'");
    llOcCorrectCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oc_correct_count, "method 'onViewClicked'");
    llOcCorrectCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oc_correct_salesperson, "method 'onViewClicked'");
    llOcCorrectSalespersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oc_correct_commission, "method 'onViewClicked'");
    llOcCorrectCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oc_correct_mark, "method 'onViewClicked'");
    llOcCorrectMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local so the field can be cleared before any other work, which makes
    // any later unbind fail at the null check.
    OnceCardCorrectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields gets null instead of a view.
    target.titleName = null;
    target.tvOcCorrectMemberName = null;
    target.tvOcCorrectMemberInfo = null;
    target.rvOcCorrectMemberCard = null;
    target.tvOcCorrectCardName = null;
    target.tvOcCorrectCardExpiredTime = null;
    target.tvOcCorrectCount = null;
    target.llOcCorrectCardInfo = null;
    target.tvOcCorrectCard = null;
    target.tvOcCorrectOperator = null;
    target.tvOcCorrectSalesperson = null;
    target.tvOcCorrectCommission = null;
    target.tvOcCorrectMark = null;
    target.tvOcCorrectPrice = null;
    target.tvOcCorrectPriceBig = null;
    target.tvOcCorrectConfirm = null;
    target.pvOcCorrectPayWay = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that point back at the activity.
    tvOcCorrectPriceView.setOnClickListener(null);
    tvOcCorrectPriceView = null;
    tvOcCorrectConfirmView.setOnClickListener(null);
    tvOcCorrectConfirmView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    llOcCorrectCardView.setOnClickListener(null);
    llOcCorrectCardView = null;
    llOcCorrectCountView.setOnClickListener(null);
    llOcCorrectCountView = null;
    llOcCorrectSalespersonView.setOnClickListener(null);
    llOcCorrectSalespersonView = null;
    llOcCorrectCommissionView.setOnClickListener(null);
    llOcCorrectCommissionView = null;
    llOcCorrectMarkView.setOnClickListener(null);
    llOcCorrectMarkView = null;
  }
}
