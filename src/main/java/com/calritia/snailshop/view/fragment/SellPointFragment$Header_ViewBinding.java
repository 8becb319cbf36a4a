/*
 * Copies eight header views out of an inflated layout into the fields of SellPointFragment.Header,
 * and clears those fields again on unbind. The constructor looks up each view by id and casts it
 * to the field's type. unbind nulls every field and drops the target, so a second call fails
 * instead of passing silently.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SellPointFragment$Header_ViewBinding implements Unbinder {
  /**
   * Holds the header until unbind; null afterwards marks the bindings as cleared.
   */
  private SellPointFragment.Header target;

  public SellPointFragment$Header_ViewBinding(SellPointFragment.Header target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is absent from source or the
    // view is not of the given class, so the header layout must contain all eight ids.
    target.ivSellingPointMerchants = Utils.findRequiredViewAsType(source, R.id.iv_selling_point_merchants, "field 'ivSellingPointMerchants'", ImageView.class);
    target.ivSellingPointLibrary = Utils.findRequiredViewAsType(source, R.id.iv_selling_point_library, "field 'ivSellingPointLibrary'", ImageView.class);
    target.ivSellingPointHistoryCol = Utils.findRequiredViewAsType(source, R.id.iv_selling_point_history_col, "field 'ivSellingPointHistoryCol'", ImageView.class);
    target.tvHeaderSellingPointGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_selling_point_goods_title, "field 'tvHeaderSellingPointGoodsTitle'", TextView.class);
    target.tvHeaderSellingPointGoodsMore = Utils.findRequiredViewAsType(source, R.id.tv_header_selling_point_goods_more, "field 'tvHeaderSellingPointGoodsMore'", TextView.class);
    target.rvHeaderSellingPointGoodsContent = Utils.findRequiredViewAsType(source, R.id.rv_header_selling_point_goods_content, "field 'rvHeaderSellingPointGoodsContent'", RecyclerView.class);
    target.tvHeaderSellingPointBrandsTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_selling_point_brands_title, "field 'tvHeaderSellingPointBrandsTitle'", TextView.class);
    target.tvHeaderSellingPointBrandsMore = Utils.findRequiredViewAsType(source, R.id.tv_header_selling_point_brands_more, "field 'tvHeaderSellingPointBrandsMore'", TextView.class);
  }

  @Override
  public void unbind() {
    SellPointFragment.Header target = this.target;
    // A repeated unbind throws here rather than nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the header's views be released even if the Header object itself
    // stays reachable.
    target.ivSellingPointMerchants = null;
    target.ivSellingPointLibrary = null;
    target.ivSellingPointHistoryCol = null;
    target.tvHeaderSellingPointGoodsTitle = null;
    target.tvHeaderSellingPointGoodsMore = null;
    target.rvHeaderSellingPointGoodsContent = null;
    target.tvHeaderSellingPointBrandsTitle = null;
    target.tvHeaderSellingPointBrandsMore = null;
  }
}
