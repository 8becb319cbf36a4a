/*
 * Binds the views of MarketBuyReleaseActivity's layout to the activity's fields through
 * ButterKnife, and sends clicks on nine of those views to target.onViewClicked. The constructor
 * looks up each required id under the source view and casts it to the field's type. The quoted
 * text passed with each lookup names the field and method, so a missing or mistyped view can be
 * reported. The four-argument constructor must run once. unbind must then run once, and a second
 * call throws IllegalStateException. unbind nulls the target's fields and detaches every click
 * listener that the constructor set.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MarketBuyReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the activity's fields; unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private MarketBuyReleaseActivity target;

  /**
   * Each clickable view is held in its own field so unbind can remove its listener, including
   * title_left and cl_mbr_address, which have no field on the target.
   */
  private View viewLlMbrRecommendAll;

  private View viewTvMbrPrice;

  private View viewTvMbrDate;

  private View viewTvMbrBrand;

  private View viewTvMbrCategory;

  private View viewIvMbrLogo;

  private View viewTvMbrRelease;

  private View viewTitleLeft;

  private View viewClMbrAddress;

  public MarketBuyReleaseActivity_ViewBinding(MarketBuyReleaseActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  public MarketBuyReleaseActivity_ViewBinding(final MarketBuyReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.edMbrName = Utils.findRequiredViewAsType(source, R.id.ed_mbr_name, "field 'edMbrName'", AppCompatEditText.class);
    target.rvMbrRecommend = Utils.findRequiredViewAsType(source, R.id.rv_mbr_recommend, "field 'rvMbrRecommend'", RecyclerView.class);
    // One lookup serves both the field cast below and the click listener, so the view is resolved
    // only once.
    view = Utils.findRequiredView(source, R.id.ll_mbr_recommend_all, "field 'llMbrRecommendAll' and method 'onViewClicked'");
    target.llMbrRecommendAll = Utils.castView(view, R.id.ll_mbr_recommend_all, "field 'llMbrRecommendAll'", LinearLayout.class);
    viewLlMbrRecommendAll = view;
    // The debouncing listener drops rapid repeated clicks. Every listener forwards the clicked
    // view to the same onViewClicked, which has to tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clMbrRecommend = Utils.findRequiredViewAsType(source, R.id.cl_mbr_recommend, "field 'clMbrRecommend'", ConstraintLayout.class);
    target.edMbrCount = Utils.findRequiredViewAsType(source, R.id.ed_mbr_count, "field 'edMbrCount'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_mbr_price, "field 'tvMbrPrice' and method 'onViewClicked'");
    target.tvMbrPrice = Utils.castView(view, R.id.tv_mbr_price, "field 'tvMbrPrice'", TextView.class);
    viewTvMbrPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mbr_date, "field 'tvMbrDate' and method 'onViewClicked'");
    target.tvMbrDate = Utils.castView(view, R.id.tv_mbr_date, "field 'tvMbrDate'", TextView.class);
    viewTvMbrDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mbr_brand, "field 'tvMbrBrand' and method 'onViewClicked'");
    target.tvMbrBrand = Utils.castView(view, R.id.tv_mbr_brand, "field 'tvMbrBrand'", AppCompatTextView.class);
    viewTvMbrBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mbr_category, "field 'tvMbrCategory' and method 'onViewClicked'");
    target.tvMbrCategory = Utils.castView(view, R.id.tv_mbr_category, "field 'tvMbrCategory'", AppCompatTextView.class);
    viewTvMbrCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMbrAddressName = Utils.findRequiredViewAsType(source, R.id.tv_mbr_address_name, "field 'tvMbrAddressName'", TextView.class);
    target.tvMbrAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_mbr_address_phone, "field 'tvMbrAddressPhone'", TextView.class);
    target.tvMbrAddress = Utils.findRequiredViewAsType(source, R.id.tv_mbr_address, "field 'tvMbrAddress'", TextView.class);
    target.edMbrDetail = Utils.findRequiredViewAsType(source, R.id.ed_mbr_detail, "field 'edMbrDetail'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_mbr_logo, "field 'ivMbrLogo' and method 'onViewClicked'");
    target.ivMbrLogo = Utils.castView(view, R.id.iv_mbr_logo, "field 'ivMbrLogo'", ImageView.class);
    viewIvMbrLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mbr_release, "field 'tvMbrRelease' and method 'onViewClicked'");
    target.tvMbrRelease = Utils.castView(view, R.id.tv_mbr_release, "field 'tvMbrRelease'", TextView.class);
    viewTvMbrRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only: the lookup's description names just the method, and no field on the
    // target receives this view.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address row is also click-only, and its clicks share the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.cl_mbr_address, "method 'onViewClicked'");
    viewClMbrAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketBuyReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later unbind call fails at the guard instead of
    // touching the activity again.
    this.target = null;

    // Nulling the fields drops the activity's references to the views once it is torn down.
    target.titleName = null;
    target.edMbrName = null;
    target.rvMbrRecommend = null;
    target.llMbrRecommendAll = null;
    target.clMbrRecommend = null;
    target.edMbrCount = null;
    target.tvMbrPrice = null;
    target.tvMbrDate = null;
    target.tvMbrBrand = null;
    target.tvMbrCategory = null;
    target.tvMbrAddressName = null;
    target.tvMbrAddressPhone = null;
    target.tvMbrAddress = null;
    target.edMbrDetail = null;
    target.ivMbrLogo = null;
    target.tvMbrRelease = null;

    // Listeners are removed because each anonymous listener captures target; leaving them attached
    // would keep the activity reachable from its views.
    viewLlMbrRecommendAll.setOnClickListener(null);
    viewLlMbrRecommendAll = null;
    viewTvMbrPrice.setOnClickListener(null);
    viewTvMbrPrice = null;
    viewTvMbrDate.setOnClickListener(null);
    viewTvMbrDate = null;
    viewTvMbrBrand.setOnClickListener(null);
    viewTvMbrBrand = null;
    viewTvMbrCategory.setOnClickListener(null);
    viewTvMbrCategory = null;
    viewIvMbrLogo.setOnClickListener(null);
    viewIvMbrLogo = null;
    viewTvMbrRelease.setOnClickListener(null);
    viewTvMbrRelease = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewClMbrAddress.setOnClickListener(null);
    viewClMbrAddress = null;
  }
}
