/*
 * Registers the MARKETING group's six activity routes in ARouter's path map. The destination
 * classes come from both the com.calritia.snailshop and com.snail.shop.mvvm packages.
 * ARouter$$Root$$MARKETING is what maps the group name to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter route table, written as its annotation processor writes it from the @Route paths the app
 * navigates by; build/ArouterRegister.java registers it at start as the register plugin does.
 */
public class ARouter$$Group$$MARKETING implements IRouteGroup {
  /**
   * Map.put replaces any earlier entry with the same key, so a duplicated path here would quietly
   * keep only its last destination. All six paths differ.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteType.ACTIVITY marks the destination as a screen to start, unlike the PROVIDER entries
    // of the PROVIDER group. The literal -2147483648 equals Integer.MIN_VALUE.
    atlas.put("/MARKETING/ShareLadderDiscountActivity", RouteMeta.build(RouteType.ACTIVITY, com.snail.shop.mvvm.ui.activity.ShareLadderDiscountActivity.class, "/MARKETING/ShareLadderDiscountActivity", "MARKETING", null, -1, -2147483648));
    atlas.put("/MARKETING/LadderDiscountAddActivity", RouteMeta.build(RouteType.ACTIVITY, com.snail.shop.mvvm.ui.activity.LadderDiscountAddActivity.class, "/MARKETING/LadderDiscountAddActivity", "MARKETING", null, -1, -2147483648));
    atlas.put("/MARKETING/LadderDiscountDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.snail.shop.mvvm.ui.activity.LadderDiscountDetailActivity.class, "/MARKETING/LadderDiscountDetailActivity", "MARKETING", null, -1, -2147483648));
    atlas.put("/MARKETING/BuyAndGetAddActivity", RouteMeta.build(RouteType.ACTIVITY, com.calritia.snailshop.view.activity.BuyAndGetAddActivity.class, "/MARKETING/BuyAndGetAddActivity", "MARKETING", null, -1, -2147483648));
    atlas.put("/MARKETING/BuyAndGetDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, com.calritia.snailshop.view.activity.BuyAndGetDetailsActivity.class, "/MARKETING/BuyAndGetDetailsActivity", "MARKETING", null, -1, -2147483648));
    atlas.put("/MARKETING/MessageMassResultActivity", RouteMeta.build(RouteType.ACTIVITY, com.snail.shop.mvvm.ui.activity.MessageMassResultActivity.class, "/MARKETING/MessageMassResultActivity", "MARKETING", null, -1, -2147483648));
  }
}
