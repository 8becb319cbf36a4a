/*
 * Connects ParticipateFightGroupActivity's annotated view fields and its click handler to views
 * found under a root view. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it to the target. The eight clickable views get a debouncing listener
 * that calls target.onViewClicked, and this class keeps references to them. unbind reverses this:
 * it nulls the target's fields, removes the listeners and drops the references. A second call to
 * unbind throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ParticipateFightGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks this field to detect a repeated call.
   */
  private ParticipateFightGroupActivity target;

  /**
   * Kept only so unbind can detach the click listeners; the activity never reads these.
   */
  private View tvPfgAdressView;
  private View tvPfgMarkView;
  private View tvPfgDescView;
  private View tvPfgPreviewView;
  private View tvPfgParticipateView;
  private View titleLeftView;
  private View flPfgPriceTipView;
  private View flPfgMinNumberTipView;

  public ParticipateFightGroupActivity_ViewBinding(ParticipateFightGroupActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ParticipateFightGroupActivity_ViewBinding(final ParticipateFightGroupActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has the wrong type. The
    // description string names the field in that failure.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.nsvPfgScroll = Utils.findRequiredViewAsType(source, R.id.nsv_pfg_scroll, "field 'nsvPfgScroll'", NestedScrollView.class);
    target.tvPfgTheme = Utils.findRequiredViewAsType(source, R.id.tv_pfg_theme, "field 'tvPfgTheme'", TextView.class);
    target.ivPfgCover = Utils.findRequiredViewAsType(source, R.id.iv_pfg_cover, "field 'ivPfgCover'", ImageView.class);
    target.rvPfgProducts = Utils.findRequiredViewAsType(source, R.id.rv_pfg_products, "field 'rvPfgProducts'", RecyclerView.class);
    target.tvPfgPrice = Utils.findRequiredViewAsType(source, R.id.tv_pfg_price, "field 'tvPfgPrice'", TextView.class);
    target.tvPfgStock = Utils.findRequiredViewAsType(source, R.id.tv_pfg_stock, "field 'tvPfgStock'", TextView.class);
    target.rvPfgLevels = Utils.findRequiredViewAsType(source, R.id.rv_pfg_levels, "field 'rvPfgLevels'", RecyclerView.class);
    target.tvPfgBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_pfg_buy_count, "field 'tvPfgBuyCount'", TextView.class);
    target.tvPfgMinNumber = Utils.findRequiredViewAsType(source, R.id.tv_pfg_min_number, "field 'tvPfgMinNumber'", TextView.class);
    target.llPfgAdress = Utils.findRequiredViewAsType(source, R.id.ll_pfg_adress, "field 'llPfgAdress'", LinearLayout.class);
    // For views that are both a field and a click target, the view is found once, cast for the
    // field, then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_pfg_adress, "field 'tvPfgAdress' and method 'onViewClicked'");
    target.tvPfgAdress = Utils.castView(view, R.id.tv_pfg_adress, "field 'tvPfgAdress'", TextView.class);
    tvPfgAdressView = view;
    // Each listener forwards the clicked view to onViewClicked, which tells the sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPfgFreight = Utils.findRequiredViewAsType(source, R.id.tv_pfg_freight, "field 'tvPfgFreight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pfg_mark, "field 'tvPfgMark' and method 'onViewClicked'");
    target.tvPfgMark = Utils.castView(view, R.id.tv_pfg_mark, "field 'tvPfgMark'", TextView.class);
    tvPfgMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPfgBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_pfg_begin_time, "field 'tvPfgBeginTime'", TextView.class);
    target.tvPfgEndTime = Utils.findRequiredViewAsType(source, R.id.tv_pfg_end_time, "field 'tvPfgEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pfg_desc, "field 'tvPfgDesc' and method 'onViewClicked'");
    target.tvPfgDesc = Utils.castView(view, R.id.tv_pfg_desc, "field 'tvPfgDesc'", TextView.class);
    tvPfgDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pfg_preview, "field 'tvPfgPreview' and method 'onViewClicked'");
    target.tvPfgPreview = Utils.castView(view, R.id.tv_pfg_preview, "field 'tvPfgPreview'", TextView.class);
    tvPfgPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pfg_participate, "field 'tvPfgParticipate' and method 'onViewClicked'");
    target.tvPfgParticipate = Utils.castView(view, R.id.tv_pfg_participate, "field 'tvPfgParticipate'", TextView.class);
    tvPfgParticipateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left and the two tip frames have no field in the activity; only their click listeners
    // are set up, and the view is stored for unbind.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_pfg_price_tip, "method 'onViewClicked'");
    flPfgPriceTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_pfg_min_number_tip, "method 'onViewClicked'");
    flPfgMinNumberTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ParticipateFightGroupActivity target = this.target;
    // Guards against unbinding twice; after the first call the target reference is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this object's view references from the activity after unbind.
    target.titleName = null;
    target.nsvPfgScroll = null;
    target.tvPfgTheme = null;
    target.ivPfgCover = null;
    target.rvPfgProducts = null;
    target.tvPfgPrice = null;
    target.tvPfgStock = null;
    target.rvPfgLevels = null;
    target.tvPfgBuyCount = null;
    target.tvPfgMinNumber = null;
    target.llPfgAdress = null;
    target.tvPfgAdress = null;
    target.tvPfgFreight = null;
    target.tvPfgMark = null;
    target.tvPfgBeginTime = null;
    target.tvPfgEndTime = null;
    target.tvPfgDesc = null;
    target.tvPfgPreview = null;
    target.tvPfgParticipate = null;

    // Removing each listener stops these views from calling into the activity after unbind, then
    // the stored reference is dropped.
    tvPfgAdressView.setOnClickListener(null);
    tvPfgAdressView = null;
    tvPfgMarkView.setOnClickListener(null);
    tvPfgMarkView = null;
    tvPfgDescView.setOnClickListener(null);
    tvPfgDescView = null;
    tvPfgPreviewView.setOnClickListener(null);
    tvPfgPreviewView = null;
    tvPfgParticipateView.setOnClickListener(null);
    tvPfgParticipateView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    flPfgPriceTipView.setOnClickListener(null);
    flPfgPriceTipView = null;
    flPfgMinNumberTipView.setOnClickListener(null);
    flPfgMinNumberTipView = null;
  }
}
