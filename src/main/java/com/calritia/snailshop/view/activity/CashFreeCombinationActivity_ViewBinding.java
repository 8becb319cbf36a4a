/*
 * Connects a CashFreeCombinationActivity's layout to its fields and click handling. The
 * constructor looks up the title text, product list and confirm button under the source view,
 * stores them in the activity, and sends clicks on the confirm button and the title's left view to
 * the activity's onViewClicked. unbind undoes this once; calling it again throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class CashFreeCombinationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CashFreeCombinationActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners without relying on the
   * activity's fields, which it has already cleared.
   */
  private View titleLeftView;

  private View tvCashFcConfirmView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set; any id
   * that cannot be found makes the lookup throw.
   */
  public CashFreeCombinationActivity_ViewBinding(CashFreeCombinationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashFreeCombinationActivity_ViewBinding(final CashFreeCombinationActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvCashFcProducts = Utils.findRequiredViewAsType(source, R.id.rv_cash_fc_products, "field 'rvCashFcProducts'", RecyclerView.class);
    // One lookup serves both the field and the click binding; the description string names both so
    // a lookup failure points to each use.
    view = Utils.findRequiredView(source, R.id.tv_cash_fc_confirm, "field 'tvCashFcConfirm' and method 'onViewClicked'");
    target.tvCashFcConfirm = Utils.castView(view, R.id.tv_cash_fc_confirm, "field 'tvCashFcConfirm'", TextView.class);
    tvCashFcConfirmView = view;
    // The debouncing listener lets through only one click per short burst, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // title_left is bound only for clicks, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CashFreeCombinationActivity target = this.target;
    // Throws rather than doing nothing, so a second unbind is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvCashFcProducts = null;
    target.tvCashFcConfirm = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which in turn
    // refer to the activity.
    tvCashFcConfirmView.setOnClickListener(null);
    tvCashFcConfirmView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
