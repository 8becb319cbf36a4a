/*
 * Connects ShareSecondHalfPriceActivity to its layout. The constructor finds each annotated view
 * by id in the given root, stores it in the matching field, and wires title_left and title_right
 * to onViewClicked through debouncing listeners. The one-argument constructor uses the window's
 * decor view as the root. unbind clears every field and both listeners, and it may run only once;
 * a second call throws IllegalStateException.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ShareSecondHalfPriceActivity_ViewBinding implements Unbinder {
  private ShareSecondHalfPriceActivity target;

  /**
   * Kept so that unbind can detach the listener; title_right is both a bound field and a click
   * source.
   */
  private View titleRightView;

  /**
   * title_left has no field in the activity, only a click handler, so this is the only reference
   * to that view.
   */
  private View titleLeftView;

  public ShareSecondHalfPriceActivity_ViewBinding(ShareSecondHalfPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareSecondHalfPriceActivity_ViewBinding(final ShareSecondHalfPriceActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing or the view has another type. The
    // description string names the field in that error message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap opens the share dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivShareShpTopBk = Utils.findRequiredViewAsType(source, R.id.iv_share_shp_top_bk, "field 'ivShareShpTopBk'", ImageView.class);
    target.tvShareShpName = Utils.findRequiredViewAsType(source, R.id.tv_share_shp_name, "field 'tvShareShpName'", AppCompatTextView.class);
    target.tvShareShpTopShopName = Utils.findRequiredViewAsType(source, R.id.tv_share_shp_top_shop_name, "field 'tvShareShpTopShopName'", AppCompatTextView.class);
    target.tvShareShpDesc = Utils.findRequiredViewAsType(source, R.id.tv_share_shp_desc, "field 'tvShareShpDesc'", TextView.class);
    target.llShareShpDesc = Utils.findRequiredViewAsType(source, R.id.ll_share_shp_desc, "field 'llShareShpDesc'", LinearLayout.class);
    target.tvShareShpType = Utils.findRequiredViewAsType(source, R.id.tv_share_shp_type, "field 'tvShareShpType'", TextView.class);
    target.tvShareShpRange = Utils.findRequiredViewAsType(source, R.id.tv_share_shp_range, "field 'tvShareShpRange'", TextView.class);
    target.tvShareShpVip = Utils.findRequiredViewAsType(source, R.id.tv_share_shp_vip, "field 'tvShareShpVip'", TextView.class);
    target.tvShareShpDate = Utils.findRequiredViewAsType(source, R.id.tv_share_shp_date, "field 'tvShareShpDate'", TextView.class);
    target.rvShareShpProduct = Utils.findRequiredViewAsType(source, R.id.rv_share_shp_product, "field 'rvShareShpProduct'", RecyclerView.class);
    target.tvShareShpBottom = Utils.findRequiredViewAsType(source, R.id.tv_share_shp_bottom, "field 'tvShareShpBottom'", TextView.class);
    target.llShareShpProduct = Utils.findRequiredViewAsType(source, R.id.ll_share_shp_product, "field 'llShareShpProduct'", LinearLayout.class);
    target.ivShareShpCode = Utils.findRequiredViewAsType(source, R.id.iv_share_shp_code, "field 'ivShareShpCode'", ImageView.class);
    target.scroolShareShp = Utils.findRequiredViewAsType(source, R.id.scrool_share_shp, "field 'scroolShareShp'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ShareSecondHalfPriceActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.ivShareShpTopBk = null;
    target.tvShareShpName = null;
    target.tvShareShpTopShopName = null;
    target.tvShareShpDesc = null;
    target.llShareShpDesc = null;
    target.tvShareShpType = null;
    target.tvShareShpRange = null;
    target.tvShareShpVip = null;
    target.tvShareShpDate = null;
    target.rvShareShpProduct = null;
    target.tvShareShpBottom = null;
    target.llShareShpProduct = null;
    target.ivShareShpCode = null;
    target.scroolShareShp = null;

    // Listeners are removed before the view references are dropped, so the views stop holding the
    // activity through the anonymous listeners.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
