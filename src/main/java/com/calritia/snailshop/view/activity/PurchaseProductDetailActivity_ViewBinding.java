/*
 * Binds the views of PurchaseProductDetailActivity's layout to the activity's fields and sends
 * their clicks to its onViewClicked method, using ButterKnife helpers. The constructor looks up
 * each required view under the source root, casts it, and stores it on the target. For each
 * clickable view it also installs a debouncing listener that calls target.onViewClicked. The
 * clickable views are kept here as well, so that unbind can remove those listeners and null the
 * target's fields. unbind works only once per binding.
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

public class PurchaseProductDetailActivity_ViewBinding implements Unbinder {
  private PurchaseProductDetailActivity target;

  /**
   * Each of the six *View fields keeps a clickable view so that unbind can detach its listener.
   */
  private View llPpdIntoView;

  private View llPpdCallView;

  private View llPpdCartView;

  private View tvPpdAddView;

  private View tvPpdBuyView;

  private View titleLeftView;

  /**
   * The window's decor view is the search root, so the activity's content view must already be
   * set, or the required lookups throw.
   */
  public PurchaseProductDetailActivity_ViewBinding(PurchaseProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseProductDetailActivity_ViewBinding(final PurchaseProductDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvPpdPList = Utils.findRequiredViewAsType(source, R.id.rv_ppd_p_list, "field 'rvPpdPList'", RecyclerView.class);
    // findRequiredView throws if the id is not found under source; the description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.ll_ppd_into, "field 'llPpdInto' and method 'onViewClicked'");
    target.llPpdInto = Utils.castView(view, R.id.ll_ppd_into, "field 'llPpdInto'", LinearLayout.class);
    llPpdIntoView = view;
    // The debouncing listener skips repeated clicks in quick succession, so one burst of taps
    // gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onViewClicked, so the activity must tell the views apart
        // by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ppd_call, "field 'llPpdCall' and method 'onViewClicked'");
    target.llPpdCall = Utils.castView(view, R.id.ll_ppd_call, "field 'llPpdCall'", LinearLayout.class);
    llPpdCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ppd_cart, "field 'llPpdCart' and method 'onViewClicked'");
    target.llPpdCart = Utils.castView(view, R.id.ll_ppd_cart, "field 'llPpdCart'", LinearLayout.class);
    llPpdCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ppd_add, "field 'tvPpdAdd' and method 'onViewClicked'");
    target.tvPpdAdd = Utils.castView(view, R.id.tv_ppd_add, "field 'tvPpdAdd'", TextView.class);
    tvPpdAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ppd_buy, "field 'tvPpdBuy' and method 'onViewClicked'");
    target.tvPpdBuy = Utils.castView(view, R.id.tv_ppd_buy, "field 'tvPpdBuy'", TextView.class);
    tvPpdBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left is bound only for its click; no target field receives it.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseProductDetailActivity target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.titleName = null;
    target.rvPpdPList = null;
    target.llPpdInto = null;
    target.llPpdCall = null;
    target.llPpdCart = null;
    target.tvPpdAdd = null;
    target.tvPpdBuy = null;

    // Removing each listener drops the anonymous listener's reference to the activity along with
    // the view reference.
    llPpdIntoView.setOnClickListener(null);
    llPpdIntoView = null;
    llPpdCallView.setOnClickListener(null);
    llPpdCallView = null;
    llPpdCartView.setOnClickListener(null);
    llPpdCartView = null;
    tvPpdAddView.setOnClickListener(null);
    tvPpdAddView = null;
    tvPpdBuyView.setOnClickListener(null);
    tvPpdBuyView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
