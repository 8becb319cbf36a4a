/*
 * Binds the views of MarketChoseProductActivity's layout to its fields and sends clicks on three
 * of them to its onViewClicked method, using Butter Knife's Unbinder contract. The constructor
 * looks up every view under a root view and casts it to the field's type. For the clickable views
 * it also installs a debouncing listener and keeps the view in a private field. unbind must then
 * be called exactly once: it clears the activity's fields and detaches those listeners, so the
 * views no longer reference the activity.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketChoseProductActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings have been cleared, which
   * guards against a second unbind.
   */
  private MarketChoseProductActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View llBackView;

  private View llMarketChoseFilterView;

  private View tvMarketChoseAddView;

  public MarketChoseProductActivity_ViewBinding(MarketChoseProductActivity target) {
    // With no explicit root, lookups run against the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MarketChoseProductActivity_ViewBinding(final MarketChoseProductActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method when the id is absent from
    // the layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still pending, so
    // a quick double tap on back is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitleRoot = Utils.findRequiredViewAsType(source, R.id.rl_title_root, "field 'rlTitleRoot'", RelativeLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_market_chose_filter, "field 'llMarketChoseFilter' and method 'onViewClicked'");
    target.llMarketChoseFilter = Utils.castView(view, R.id.ll_market_chose_filter, "field 'llMarketChoseFilter'", LinearLayout.class);
    llMarketChoseFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edMarketChoseSearch = Utils.findRequiredViewAsType(source, R.id.ed_market_chose_search, "field 'edMarketChoseSearch'", ClearEditText.class);
    target.llMarketChoseSearch = Utils.findRequiredViewAsType(source, R.id.ll_market_chose_search, "field 'llMarketChoseSearch'", LinearLayout.class);
    // vLine is bound as a plain View, so no cast is made.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.rvMarketChose = Utils.findRequiredViewAsType(source, R.id.rv_market_chose, "field 'rvMarketChose'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_marketing_chose_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.tvMarketChoseNumber = Utils.findRequiredViewAsType(source, R.id.tv_marketChose_number, "field 'tvMarketChoseNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_marketChose_add, "field 'tvMarketChoseAdd' and method 'onViewClicked'");
    target.tvMarketChoseAdd = Utils.castView(view, R.id.tv_marketChose_add, "field 'tvMarketChoseAdd'", TextView.class);
    tvMarketChoseAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketChoseProductActivity target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvTitleRight = null;
    target.rlTitleRoot = null;
    target.ivArrow = null;
    target.llMarketChoseFilter = null;
    target.edMarketChoseSearch = null;
    target.llMarketChoseSearch = null;
    target.vLine = null;
    target.rvMarketChose = null;
    target.srlRefresh = null;
    target.tvMarketChoseNumber = null;
    target.tvMarketChoseAdd = null;

    // Removing the listeners releases the anonymous classes, which capture the activity through
    // target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llMarketChoseFilterView.setOnClickListener(null);
    llMarketChoseFilterView = null;
    tvMarketChoseAddView.setOnClickListener(null);
    tvMarketChoseAddView = null;
  }
}
