/*
 * Connects the header view's widgets to the fields of TvBoxHomeActivity.ViewHolder when the
 * binding is built, and clears those fields again on unbind. Each lookup is required, so a missing
 * id or a widget of the wrong type fails as soon as the binding is constructed.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calritia.snailshop.R;

public class TvBoxHomeActivity$ViewHolder_ViewBinding implements Unbinder {
  private TvBoxHomeActivity.ViewHolder target;

  public TvBoxHomeActivity$ViewHolder_ViewBinding(TvBoxHomeActivity.ViewHolder target, View source
      ) {
    this.target = target;

    target.bannerTvBoxHome = Utils.findRequiredViewAsType(source, R.id.banner_tv_box_home, "field 'bannerTvBoxHome'", BGABanner.class);
    target.rvTvBoxHomeCategory = Utils.findRequiredViewAsType(source, R.id.rv_tv_box_home_category, "field 'rvTvBoxHomeCategory'", RecyclerView.class);
    target.ivTvBoxHomeCustom = Utils.findRequiredViewAsType(source, R.id.iv_tv_box_home_custom, "field 'ivTvBoxHomeCustom'", ImageView.class);
  }

  @Override
  public void unbind() {
    TvBoxHomeActivity.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerTvBoxHome = null;
    target.rvTvBoxHomeCategory = null;
    target.ivTvBoxHomeCustom = null;
  }
}
