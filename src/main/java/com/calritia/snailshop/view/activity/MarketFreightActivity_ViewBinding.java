/*
 * Binds MarketFreightActivity's views from a layout root. Each view is looked up by id; the typed
 * ones are assigned to the activity's fields, and clicks on ten views are routed to the activity's
 * single onViewClicked(View) handler, which must tell them apart by id. The binding keeps the
 * target and every view that got a listener, so unbind() can later null the activity's fields and
 * detach those listeners. Build it once the activity's content is in place, and call unbind() only
 * once, because a second call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MarketFreightActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(). Once it is null the binding counts as cleared, and any later unbind()
   * throws instead of nulling fields twice.
   */
  private MarketFreightActivity target;

  /**
   * References to the views that received click listeners, kept only so unbind() can remove those
   * listeners. Views bound purely as fields are not stored here.
   */
  private View vfwBasicKgView;
  private View vfwBasicFreightView;
  private View vfwAddKgView;
  private View vfwAddFreightView;
  private View marketFreightSaveView;
  private View titleLeftView;
  private View minPriceLayoutView;
  private View priceLayoutView;
  private View freePriceLayoutView;
  private View marketFreightAddView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   * Otherwise every required lookup below fails.
   */
  public MarketFreightActivity_ViewBinding(MarketFreightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of the wrong class, throws with the quoted
   * description. The layout and the activity's fields therefore have to stay in step.
   */
  public MarketFreightActivity_ViewBinding(final MarketFreightActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvMarketFreightMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_freight_min_price, "field 'tvMarketFreightMinPrice'", TextView.class);
    target.switchMarketFreightFix = Utils.findRequiredViewAsType(source, R.id.switch_market_freight_fix, "field 'switchMarketFreightFix'", Switch.class);
    target.tvMarketFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_freight_price, "field 'tvMarketFreightPrice'", TextView.class);
    target.tvMarketFreightFreePrice = Utils.findRequiredViewAsType(source, R.id.tv_market_freight_free_price, "field 'tvMarketFreightFreePrice'", TextView.class);
    target.switchMarketFreightWeight = Utils.findRequiredViewAsType(source, R.id.switch_market_freight_weight, "field 'switchMarketFreightWeight'", Switch.class);
    // Clickable views are fetched first as a plain View, so the same reference can be cast into
    // the typed field and also kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.tv_vfw_basic_kg, "field 'tvVfwBasicKg' and method 'onViewClicked'");
    target.tvVfwBasicKg = Utils.castView(view, R.id.tv_vfw_basic_kg, "field 'tvVfwBasicKg'", TextView.class);
    vfwBasicKgView = view;
    // After a click, the debouncing listener ignores further clicks until the main thread has run
    // its next queued task. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vfw_basic_freight, "field 'tvVfwBasicFreight' and method 'onViewClicked'");
    target.tvVfwBasicFreight = Utils.castView(view, R.id.tv_vfw_basic_freight, "field 'tvVfwBasicFreight'", TextView.class);
    vfwBasicFreightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vfw_add_kg, "field 'tvVfwAddKg' and method 'onViewClicked'");
    target.tvVfwAddKg = Utils.castView(view, R.id.tv_vfw_add_kg, "field 'tvVfwAddKg'", TextView.class);
    vfwAddKgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vfw_add_freight, "field 'tvVfwAddFreight' and method 'onViewClicked'");
    target.tvVfwAddFreight = Utils.castView(view, R.id.tv_vfw_add_freight, "field 'tvVfwAddFreight'", TextView.class);
    vfwAddFreightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a field only; no click routing is attached to the recycler here.
    target.rvMarketFreightFreight = Utils.findRequiredViewAsType(source, R.id.rv_market_freight_freight, "field 'rvMarketFreightFreight'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_market_freight_save, "field 'tvMarketFreightSave' and method 'onViewClicked'");
    target.tvMarketFreightSave = Utils.castView(view, R.id.tv_market_freight_save, "field 'tvMarketFreightSave'", TextView.class);
    marketFreightSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back arrow, the three row layouts and the add button have no activity field. They are
    // looked up only to forward clicks, so only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_market_freight_min_price, "method 'onViewClicked'");
    minPriceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_market_freight_price, "method 'onViewClicked'");
    priceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_market_freight_free_price, "method 'onViewClicked'");
    freePriceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_market_freight_add, "method 'onViewClicked'");
    marketFreightAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying into a local before clearing the field means this.target already reads null while
    // the rest of the method still works on the activity.
    MarketFreightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps it from touching views that belong to a layout it no
    // longer owns.
    target.titleName = null;
    target.tvMarketFreightMinPrice = null;
    target.switchMarketFreightFix = null;
    target.tvMarketFreightPrice = null;
    target.tvMarketFreightFreePrice = null;
    target.switchMarketFreightWeight = null;
    target.tvVfwBasicKg = null;
    target.tvVfwBasicFreight = null;
    target.tvVfwAddKg = null;
    target.tvVfwAddFreight = null;
    target.rvMarketFreightFreight = null;
    target.tvMarketFreightSave = null;

    // Each listener is detached before its reference is dropped. The listeners capture the
    // activity, so leaving them in place would keep the activity reachable from the views.
    vfwBasicKgView.setOnClickListener(null);
    vfwBasicKgView = null;
    vfwBasicFreightView.setOnClickListener(null);
    vfwBasicFreightView = null;
    vfwAddKgView.setOnClickListener(null);
    vfwAddKgView = null;
    vfwAddFreightView.setOnClickListener(null);
    vfwAddFreightView = null;
    marketFreightSaveView.setOnClickListener(null);
    marketFreightSaveView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    minPriceLayoutView.setOnClickListener(null);
    minPriceLayoutView = null;
    priceLayoutView.setOnClickListener(null);
    priceLayoutView = null;
    freePriceLayoutView.setOnClickListener(null);
    freePriceLayoutView = null;
    marketFreightAddView.setOnClickListener(null);
    marketFreightAddView = null;
  }
}
