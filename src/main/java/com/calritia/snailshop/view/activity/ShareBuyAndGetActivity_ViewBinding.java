/*
 * Connects ShareBuyAndGetActivity's view fields and title-bar clicks to the inflated layout, and
 * undoes that on unbind. The one-argument constructor uses the activity's decor view as the root.
 * The two-argument one looks up each required view by id, casts it, assigns it to the activity
 * field, and attaches debouncing click listeners that forward to onViewClicked. The two clickable
 * views are kept so unbind can detach their listeners, and unbind may succeed only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ShareBuyAndGetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks this binding as already released.
   */
  private ShareBuyAndGetActivity target;

  private View titleRightClick;
  private View titleLeftClick;

  public ShareBuyAndGetActivity_ViewBinding(ShareBuyAndGetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareBuyAndGetActivity_ViewBinding(final ShareBuyAndGetActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right is looked up once and serves as both the titleRight field and a click source.
    // The description names both uses, so a missing view reports what needed it.
    View view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightClick = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvShareBuyAndGetName = Utils.findRequiredViewAsType(source, R.id.tv_share_buy_and_get_name, "field 'tvShareBuyAndGetName'", AppCompatTextView.class);
    target.tvShareBuyAndGetTopShopName = Utils.findRequiredViewAsType(source, R.id.tv_share_buy_and_get_top_shop_name, "field 'tvShareBuyAndGetTopShopName'", AppCompatTextView.class);
    target.tvShareBuyAndGetDesc = Utils.findRequiredViewAsType(source, R.id.tv_share_buy_and_get_desc, "field 'tvShareBuyAndGetDesc'", TextView.class);
    target.tvShareBuyAndGetType = Utils.findRequiredViewAsType(source, R.id.tv_share_buy_and_get_type, "field 'tvShareBuyAndGetType'", TextView.class);
    target.tvShareBuyAndGetRange = Utils.findRequiredViewAsType(source, R.id.tv_share_buy_and_get_range, "field 'tvShareBuyAndGetRange'", TextView.class);
    target.tvShareBuyAndGetVip = Utils.findRequiredViewAsType(source, R.id.tv_share_buy_and_get_vip, "field 'tvShareBuyAndGetVip'", TextView.class);
    target.tvShareBuyAndGetDate = Utils.findRequiredViewAsType(source, R.id.tv_share_buy_and_get_date, "field 'tvShareBuyAndGetDate'", TextView.class);
    target.rvShareBuyAndGetProduct = Utils.findRequiredViewAsType(source, R.id.rv_share_buy_and_get_product, "field 'rvShareBuyAndGetProduct'", RecyclerView.class);
    target.tvShareBuyAndGetBottom = Utils.findRequiredViewAsType(source, R.id.tv_share_buy_and_get_bottom, "field 'tvShareBuyAndGetBottom'", TextView.class);
    target.ivShareBuyAndGetCode = Utils.findRequiredViewAsType(source, R.id.iv_share_buy_and_get_code, "field 'ivShareBuyAndGetCode'", ImageView.class);
    target.scroolShareBuyAndGet = Utils.findRequiredViewAsType(source, R.id.scrool_share_buy_and_get, "field 'scroolShareBuyAndGet'", NestedScrollView.class);
    // title_left has no field in the activity. It is found only to attach the click handler and is
    // kept in titleLeftClick so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ShareBuyAndGetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.tvShareBuyAndGetName = null;
    target.tvShareBuyAndGetTopShopName = null;
    target.tvShareBuyAndGetDesc = null;
    target.tvShareBuyAndGetType = null;
    target.tvShareBuyAndGetRange = null;
    target.tvShareBuyAndGetVip = null;
    target.tvShareBuyAndGetDate = null;
    target.rvShareBuyAndGetProduct = null;
    target.tvShareBuyAndGetBottom = null;
    target.ivShareBuyAndGetCode = null;
    target.scroolShareBuyAndGet = null;

    // Listeners are removed so the views no longer forward clicks to the released activity.
    titleRightClick.setOnClickListener(null);
    titleRightClick = null;
    titleLeftClick.setOnClickListener(null);
    titleLeftClick = null;
  }
}
