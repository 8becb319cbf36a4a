/*
 * Binds the freight-settings screen's views to fields on SWFreightSettingActivity and sends clicks
 * from ten views to its onViewClicked method. The constructor looks up every view under a root
 * view, stores it on the activity, and attaches debouncing click listeners. The binding keeps its
 * own references to each clickable view so that unbind can later detach those listeners. unbind
 * nulls the activity's view fields, removes the listeners, and may be called only once.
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

public class SWFreightSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and a null value is how a second
   * unbind call is detected.
   */
  private SWFreightSettingActivity target;

  /**
   * Each *Click field holds a clickable view only so that unbind can remove its listener after the
   * activity's own field has been nulled.
   */
  private View tvVfwBasicKgClick;

  private View tvVfwBasicFreightClick;

  private View tvVfwAddKgClick;

  private View tvVfwAddFreightClick;

  private View tvSwFreightAddClick;

  private View tvSwFreightSaveClick;

  /**
   * title_left and the three ll_sw_freight_* rows have no field on the activity, so these
   * references are the only ones kept for them.
   */
  private View titleLeftClick;

  private View llSwFreightMinPriceClick;

  private View llSwFreightPriceClick;

  private View llSwFreightFreePriceClick;

  public SWFreightSettingActivity_ViewBinding(SWFreightSettingActivity target) {
    // Searches from the window's decor view, so it works only after the activity's content view
    // has been set; before that, the required lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is "required": a missing id, or a view of the wrong type, stops binding with an
   * exception whose message uses the description string, such as "field 'titleName'".
   */
  public SWFreightSettingActivity_ViewBinding(final SWFreightSettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvSwFreightMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_sw_freight_min_price, "field 'tvSwFreightMinPrice'", TextView.class);
    target.switchSwFreightMax = Utils.findRequiredViewAsType(source, R.id.switch_sw_freight_max, "field 'switchSwFreightMax'", Switch.class);
    target.switchSwFreightFix = Utils.findRequiredViewAsType(source, R.id.switch_sw_freight_fix, "field 'switchSwFreightFix'", Switch.class);
    target.tvSwFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_sw_freight_price, "field 'tvSwFreightPrice'", TextView.class);
    target.tvSwFreightFreePrice = Utils.findRequiredViewAsType(source, R.id.tv_sw_freight_free_price, "field 'tvSwFreightFreePrice'", TextView.class);
    target.switchSwFreightWeight = Utils.findRequiredViewAsType(source, R.id.switch_sw_freight_weight, "field 'switchSwFreightWeight'", Switch.class);
    // For views that are both stored and clickable, the view is found once and then cast, and the
    // same instance is reused for the listener and the *Click field.
    view = Utils.findRequiredView(source, R.id.tv_vfw_basic_kg, "field 'tvVfwBasicKg' and method 'onViewClicked'");
    target.tvVfwBasicKg = Utils.castView(view, R.id.tv_vfw_basic_kg, "field 'tvVfwBasicKg'", TextView.class);
    tvVfwBasicKgClick = view;
    // Every listener forwards to the same onViewClicked(v), so the activity must tell the source
    // apart from v; the debouncing base class drops a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vfw_basic_freight, "field 'tvVfwBasicFreight' and method 'onViewClicked'");
    target.tvVfwBasicFreight = Utils.castView(view, R.id.tv_vfw_basic_freight, "field 'tvVfwBasicFreight'", TextView.class);
    tvVfwBasicFreightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vfw_add_kg, "field 'tvVfwAddKg' and method 'onViewClicked'");
    target.tvVfwAddKg = Utils.castView(view, R.id.tv_vfw_add_kg, "field 'tvVfwAddKg'", TextView.class);
    tvVfwAddKgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vfw_add_freight, "field 'tvVfwAddFreight' and method 'onViewClicked'");
    target.tvVfwAddFreight = Utils.castView(view, R.id.tv_vfw_add_freight, "field 'tvVfwAddFreight'", TextView.class);
    tvVfwAddFreightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sw_freight_add, "field 'tvSwFreightAdd' and method 'onViewClicked'");
    target.tvSwFreightAdd = Utils.castView(view, R.id.tv_sw_freight_add, "field 'tvSwFreightAdd'", TextView.class);
    tvSwFreightAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSwFreightFreight = Utils.findRequiredViewAsType(source, R.id.rv_sw_freight_freight, "field 'rvSwFreightFreight'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sw_freight_save, "field 'tvSwFreightSave' and method 'onViewClicked'");
    target.tvSwFreightSave = Utils.castView(view, R.id.tv_sw_freight_save, "field 'tvSwFreightSave'", TextView.class);
    tvSwFreightSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the click handler is bound here; a missing title_left still fails, because the lookup
    // is required.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sw_freight_min_price, "method 'onViewClicked'");
    llSwFreightMinPriceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sw_freight_price, "method 'onViewClicked'");
    llSwFreightPriceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sw_freight_free_price, "method 'onViewClicked'");
    llSwFreightFreePriceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SWFreightSettingActivity target = this.target;
    // A second unbind, or an unbind on a binding whose target was already cleared, throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a later call fails at the check above even if
    // the steps below throw.
    this.target = null;

    target.titleName = null;
    target.tvSwFreightMinPrice = null;
    target.switchSwFreightMax = null;
    target.switchSwFreightFix = null;
    target.tvSwFreightPrice = null;
    target.tvSwFreightFreePrice = null;
    target.switchSwFreightWeight = null;
    target.tvVfwBasicKg = null;
    target.tvVfwBasicFreight = null;
    target.tvVfwAddKg = null;
    target.tvVfwAddFreight = null;
    target.tvSwFreightAdd = null;
    target.rvSwFreightFreight = null;
    target.tvSwFreightSave = null;

    // Listeners are removed through the binding's own references, because the activity's fields
    // were just nulled; each anonymous listener holds the activity, so detaching it drops that
    // reference from the view.
    tvVfwBasicKgClick.setOnClickListener(null);
    tvVfwBasicKgClick = null;
    tvVfwBasicFreightClick.setOnClickListener(null);
    tvVfwBasicFreightClick = null;
    tvVfwAddKgClick.setOnClickListener(null);
    tvVfwAddKgClick = null;
    tvVfwAddFreightClick.setOnClickListener(null);
    tvVfwAddFreightClick = null;
    tvSwFreightAddClick.setOnClickListener(null);
    tvSwFreightAddClick = null;
    tvSwFreightSaveClick.setOnClickListener(null);
    tvSwFreightSaveClick = null;
    titleLeftClick.setOnClickListener(null);
    titleLeftClick = null;
    llSwFreightMinPriceClick.setOnClickListener(null);
    llSwFreightMinPriceClick = null;
    llSwFreightPriceClick.setOnClickListener(null);
    llSwFreightPriceClick = null;
    llSwFreightFreePriceClick.setOnClickListener(null);
    llSwFreightFreePriceClick = null;
  }
}
