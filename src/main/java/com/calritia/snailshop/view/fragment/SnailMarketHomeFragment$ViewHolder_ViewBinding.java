/*
 * Binds the three header views of SnailMarketHomeFragment.ViewHolder from an inflated header
 * layout, and clears them again on unbind. The constructor looks up each view by id and casts it
 * to its field's type, failing if a view is missing. unbind nulls those fields and drops the
 * target reference.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calritia.snailshop.R;

public class SnailMarketHomeFragment$ViewHolder_ViewBinding implements Unbinder {
  private SnailMarketHomeFragment.ViewHolder target;

  @UiThread
  public SnailMarketHomeFragment$ViewHolder_ViewBinding(SnailMarketHomeFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.bannerHeadSmh = Utils.findRequiredViewAsType(source, R.id.banner_head_smh, "field 'bannerHeadSmh'", BGABanner.class);
    target.llHeadSmhBrandMore = Utils.findRequiredViewAsType(source, R.id.ll_head_smh_brand_more, "field 'llHeadSmhBrandMore'", LinearLayout.class);
    target.rvHeadSmhBrand = Utils.findRequiredViewAsType(source, R.id.rv_head_smh_brand, "field 'rvHeadSmhBrand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnailMarketHomeFragment.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerHeadSmh = null;
    target.llHeadSmhBrandMore = null;
    target.rvHeadSmhBrand = null;
  }
}
