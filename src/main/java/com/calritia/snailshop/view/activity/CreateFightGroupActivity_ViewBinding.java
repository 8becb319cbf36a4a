/*
 * Binds the form views of CreateFightGroupActivity and sends clicks on sixteen views to the
 * activity's single onViewClicked(View). The constructor finds each id under a root view, casts it
 * to the field's type, assigns it to the activity, and keeps every clickable view in a ...Bound
 * field. unbind() runs once after a successful constructor call: it nulls the seventeen activity
 * fields, then removes each listener and drops the held views.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class CreateFightGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later call sees the null and throws instead of clearing twice.
   */
  private CreateFightGroupActivity target;

  /**
   * These views are held only so their listeners can be detached; titleLeftBound and
   * tvCfgPreviewBound are the only references to views that have no activity field.
   */
  private View titleRightBound;
  private View tvCfgThemeBound;
  private View ivCfgCoverBound;
  private View tvCfgProductBound;
  private View tvCfgPriceBound;
  private View tvCfgStockBound;
  private View tvCfgCommissionBound;
  private View ivCfgAddLevelBound;
  private View tvCfgBuyCountBound;
  private View tvCfgAdressBound;
  private View tvCfgBeginTimeBound;
  private View tvCfgEndTimeBound;
  private View tvCfgDescBound;
  private View tvCfgReleaseBound;
  private View titleLeftBound;
  private View tvCfgPreviewBound;

  /**
   * Looks up ids under the decor view, so this binding only works after the activity has installed
   * the layout that contains them.
   */
  public CreateFightGroupActivity_ViewBinding(CreateFightGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each find throws IllegalStateException with its description when an id is missing, and a cast
   * to the wrong widget class also throws, so a layout change that drops or retypes a view fails
   * here.
   */
  public CreateFightGroupActivity_ViewBinding(final CreateFightGroupActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Each click listener below forwards to the same handler, which must branch on the id of the
    // passed view to know which control was tapped.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightBound = view;
    // Debouncing drops a click that comes before the shared re-enable runs on the main thread, so
    // one tap cannot fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cfg_theme, "field 'tvCfgTheme' and method 'onViewClicked'");
    target.tvCfgTheme = Utils.castView(view, R.id.tv_cfg_theme, "field 'tvCfgTheme'", TextView.class);
    tvCfgThemeBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cfg_cover, "field 'ivCfgCover' and method 'onViewClicked'");
    target.ivCfgCover = Utils.castView(view, R.id.iv_cfg_cover, "field 'ivCfgCover'", ImageView.class);
    ivCfgCoverBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cfg_product, "field 'tvCfgProduct' and method 'onViewClicked'");
    target.tvCfgProduct = Utils.castView(view, R.id.tv_cfg_product, "field 'tvCfgProduct'", TextView.class);
    tvCfgProductBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both RecyclerViews are bound as fields only; nothing here sets their adapter or layout
    // manager, so that must happen in the activity.
    target.rvCfgProducts = Utils.findRequiredViewAsType(source, R.id.rv_cfg_products, "field 'rvCfgProducts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cfg_price, "field 'tvCfgPrice' and method 'onViewClicked'");
    target.tvCfgPrice = Utils.castView(view, R.id.tv_cfg_price, "field 'tvCfgPrice'", TextView.class);
    tvCfgPriceBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cfg_stock, "field 'tvCfgStock' and method 'onViewClicked'");
    target.tvCfgStock = Utils.castView(view, R.id.tv_cfg_stock, "field 'tvCfgStock'", TextView.class);
    tvCfgStockBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cfg_commission, "field 'tvCfgCommission' and method 'onViewClicked'");
    target.tvCfgCommission = Utils.castView(view, R.id.tv_cfg_commission, "field 'tvCfgCommission'", TextView.class);
    tvCfgCommissionBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvCfgLevels = Utils.findRequiredViewAsType(source, R.id.rv_cfg_levels, "field 'rvCfgLevels'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cfg_add_level, "field 'ivCfgAddLevel' and method 'onViewClicked'");
    target.ivCfgAddLevel = Utils.castView(view, R.id.iv_cfg_add_level, "field 'ivCfgAddLevel'", ImageView.class);
    ivCfgAddLevelBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cfg_buy_count, "field 'tvCfgBuyCount' and method 'onViewClicked'");
    target.tvCfgBuyCount = Utils.castView(view, R.id.tv_cfg_buy_count, "field 'tvCfgBuyCount'", TextView.class);
    tvCfgBuyCountBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cfg_adress, "field 'tvCfgAdress' and method 'onViewClicked'");
    target.tvCfgAdress = Utils.castView(view, R.id.tv_cfg_adress, "field 'tvCfgAdress'", TextView.class);
    tvCfgAdressBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cfg_begin_time, "field 'tvCfgBeginTime' and method 'onViewClicked'");
    target.tvCfgBeginTime = Utils.castView(view, R.id.tv_cfg_begin_time, "field 'tvCfgBeginTime'", TextView.class);
    tvCfgBeginTimeBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cfg_end_time, "field 'tvCfgEndTime' and method 'onViewClicked'");
    target.tvCfgEndTime = Utils.castView(view, R.id.tv_cfg_end_time, "field 'tvCfgEndTime'", TextView.class);
    tvCfgEndTimeBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cfg_desc, "field 'tvCfgDesc' and method 'onViewClicked'");
    target.tvCfgDesc = Utils.castView(view, R.id.tv_cfg_desc, "field 'tvCfgDesc'", TextView.class);
    tvCfgDescBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cfg_release, "field 'tvCfgRelease' and method 'onViewClicked'");
    target.tvCfgRelease = Utils.castView(view, R.id.tv_cfg_release, "field 'tvCfgRelease'", TextView.class);
    tvCfgReleaseBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left and tv_cfg_preview take clicks without an activity field, so the description has
    // only the method part.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cfg_preview, "method 'onViewClicked'");
    tvCfgPreviewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is read into a local first, because this.target is cleared before the fields
    // are nulled.
    CreateFightGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two RecyclerView fields and titleName are cleared here too, though they have no listener
    // to remove below.
    target.titleName = null;
    target.titleRight = null;
    target.tvCfgTheme = null;
    target.ivCfgCover = null;
    target.tvCfgProduct = null;
    target.rvCfgProducts = null;
    target.tvCfgPrice = null;
    target.tvCfgStock = null;
    target.tvCfgCommission = null;
    target.rvCfgLevels = null;
    target.ivCfgAddLevel = null;
    target.tvCfgBuyCount = null;
    target.tvCfgAdress = null;
    target.tvCfgBeginTime = null;
    target.tvCfgEndTime = null;
    target.tvCfgDesc = null;
    target.tvCfgRelease = null;

    // Removing each listener drops the captured activity reference; the view is then forgotten so
    // this binding holds nothing either.
    titleRightBound.setOnClickListener(null);
    titleRightBound = null;
    tvCfgThemeBound.setOnClickListener(null);
    tvCfgThemeBound = null;
    ivCfgCoverBound.setOnClickListener(null);
    ivCfgCoverBound = null;
    tvCfgProductBound.setOnClickListener(null);
    tvCfgProductBound = null;
    tvCfgPriceBound.setOnClickListener(null);
    tvCfgPriceBound = null;
    tvCfgStockBound.setOnClickListener(null);
    tvCfgStockBound = null;
    tvCfgCommissionBound.setOnClickListener(null);
    tvCfgCommissionBound = null;
    ivCfgAddLevelBound.setOnClickListener(null);
    ivCfgAddLevelBound = null;
    tvCfgBuyCountBound.setOnClickListener(null);
    tvCfgBuyCountBound = null;
    tvCfgAdressBound.setOnClickListener(null);
    tvCfgAdressBound = null;
    tvCfgBeginTimeBound.setOnClickListener(null);
    tvCfgBeginTimeBound = null;
    tvCfgEndTimeBound.setOnClickListener(null);
    tvCfgEndTimeBound = null;
    tvCfgDescBound.setOnClickListener(null);
    tvCfgDescBound = null;
    tvCfgReleaseBound.setOnClickListener(null);
    tvCfgReleaseBound = null;
    titleLeftBound.setOnClickListener(null);
    titleLeftBound = null;
    tvCfgPreviewBound.setOnClickListener(null);
    tvCfgPreviewBound = null;
  }
}
