/*
 * Connects MarketStoreHomeFragment's view fields to the views under a given layout root, and sends
 * clicks on the four sort tabs and the title's left button to its onViewClicked. The constructor
 * looks up each ID in source and keeps the clickable views so their listeners can be removed
 * later. unbind clears every field and listener the constructor set, and a second call on the same
 * binding throws.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketStoreHomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a repeated unbind is detected.
   */
  private MarketStoreHomeFragment target;

  /**
   * This and the next four view fields are kept only so that unbind can remove the click listeners
   * set on them.
   */
  private View viewMarketComplex;

  private View viewPrice;

  private View viewMarketNew;

  private View viewMarketSale;

  private View viewTitleLeft;

  public MarketStoreHomeFragment_ViewBinding(final MarketStoreHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the ID is missing from source or the view
    // has the wrong type; the quoted text names the field in that message.
    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", AppCompatEditText.class);
    target.titleSearchBk = Utils.findRequiredViewAsType(source, R.id.title_search_bk, "field 'titleSearchBk'", FrameLayout.class);
    target.ivMshAvatar = Utils.findRequiredViewAsType(source, R.id.iv_msh_avatar, "field 'ivMshAvatar'", ImageView.class);
    target.tvMshAuth = Utils.findRequiredViewAsType(source, R.id.tv_msh_auth, "field 'tvMshAuth'", TextView.class);
    target.tvMshName = Utils.findRequiredViewAsType(source, R.id.tv_msh_name, "field 'tvMshName'", TextView.class);
    target.tvMshRelease = Utils.findRequiredViewAsType(source, R.id.tv_msh_release, "field 'tvMshRelease'", TextView.class);
    // The same view is used for both the field and the click handler, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_market_complex, "field 'tvMarketComplex' and method 'onViewClicked'");
    target.tvMarketComplex = Utils.castView(view, R.id.tv_market_complex, "field 'tvMarketComplex'", TextView.class);
    viewMarketComplex = view;
    // The fragment's initData performClick on this tab reaches onViewClicked only because this
    // listener is already set here. Debouncing stops rapid repeat clicks from being forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMarketPrice = Utils.findRequiredViewAsType(source, R.id.iv_market_price, "field 'ivMarketPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_market_price, "field 'llMarketPrice' and method 'onViewClicked'");
    target.llMarketPrice = Utils.castView(view, R.id.ll_market_price, "field 'llMarketPrice'", LinearLayout.class);
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_market_new, "field 'tvMarketNew' and method 'onViewClicked'");
    target.tvMarketNew = Utils.castView(view, R.id.tv_market_new, "field 'tvMarketNew'", TextView.class);
    viewMarketNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_market_sale, "field 'tvMarketSale' and method 'onViewClicked'");
    target.tvMarketSale = Utils.castView(view, R.id.tv_market_sale, "field 'tvMarketSale'", TextView.class);
    viewMarketSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMarketSorts = Utils.findRequiredViewAsType(source, R.id.ll_market_sorts, "field 'llMarketSorts'", LinearLayout.class);
    target.rvMshList = Utils.findRequiredViewAsType(source, R.id.rv_msh_list, "field 'rvMshList'", RecyclerView.class);
    target.srlMshRefresh = Utils.findRequiredViewAsType(source, R.id.srl_msh_refresh, "field 'srlMshRefresh'", SmartRefreshLayout.class);
    // The left title button is bound only for clicks; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketStoreHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call fails the check above instead of
    // running twice.
    this.target = null;

    // Nulling the fields leaves the fragment holding no references to the unbound views.
    target.titleSearch = null;
    target.titleSearchBk = null;
    target.ivMshAvatar = null;
    target.tvMshAuth = null;
    target.tvMshName = null;
    target.tvMshRelease = null;
    target.tvMarketComplex = null;
    target.ivMarketPrice = null;
    target.llMarketPrice = null;
    target.tvMarketNew = null;
    target.tvMarketSale = null;
    target.llMarketSorts = null;
    target.rvMshList = null;
    target.srlMshRefresh = null;

    // Removing the listeners stops them from calling onViewClicked on the fragment after unbind.
    viewMarketComplex.setOnClickListener(null);
    viewMarketComplex = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
    viewMarketNew.setOnClickListener(null);
    viewMarketNew = null;
    viewMarketSale.setOnClickListener(null);
    viewMarketSale = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
