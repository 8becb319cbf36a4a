/*
 * Supplies ARouter with the eight routes of the SaaS group, mapping each path to the activity it
 * opens. ARouter$$Root$$SaaS names this class under the key SaaS, the same mixed-case string used
 * as the group and as each path's first segment.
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
public class ARouter$$Group$$SaaS implements IRouteGroup {
  /**
   * Only adds to the map it is given and reads or removes nothing, so calling it twice leaves the
   * same eight entries.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments to RouteMeta.build are the route type, destination class, path, group,
    // parameter types (null, since none are declared), priority -1 and extra flags
    // Integer.MIN_VALUE.
    atlas.put("/SaaS/YQBHomeActivity", RouteMeta.build(RouteType.ACTIVITY, com.snail.shop.mvvm.ui.activity.YQBHomeActivity.class, "/SaaS/YQBHomeActivity", "SaaS", null, -1, -2147483648));
    atlas.put("/SaaS/ShopMangerActivity", RouteMeta.build(RouteType.ACTIVITY, com.calritia.snailshop.view.activity.ShopMangerActivity.class, "/SaaS/ShopMangerActivity", "SaaS", null, -1, -2147483648));
    atlas.put("/SaaS/PayFosterCareDepositActivity", RouteMeta.build(RouteType.ACTIVITY, com.calritia.snailshop.view.activity.PayFosterCareDepositActivity.class, "/SaaS/PayFosterCareDepositActivity", "SaaS", null, -1, -2147483648));
    atlas.put("/SaaS/TaskDepositDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, com.calritia.snailshop.view.activity.TaskDepositDetailsActivity.class, "/SaaS/TaskDepositDetailsActivity", "SaaS", null, -1, -2147483648));
    atlas.put("/SaaS/FosterDepositDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, com.calritia.snailshop.view.activity.FosterDepositDetailsActivity.class, "/SaaS/FosterDepositDetailsActivity", "SaaS", null, -1, -2147483648));
    atlas.put("/SaaS/FosterCareDepositRecordActivity", RouteMeta.build(RouteType.ACTIVITY, com.snail.shop.mvvm.ui.activity.FosterCareDepositRecordActivity.class, "/SaaS/FosterCareDepositRecordActivity", "SaaS", null, -1, -2147483648));
    // Keys are compared as exact strings, so case matters: /SaaS/AddShopActivity and
    // /saas/AddShopActivity are different keys.
    atlas.put("/SaaS/AddShopActivity", RouteMeta.build(RouteType.ACTIVITY, com.calritia.snailshop.activity.AddShopActivity.class, "/SaaS/AddShopActivity", "SaaS", null, -1, -2147483648));
    atlas.put("/SaaS/YQBOrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.snail.shop.mvvm.ui.activity.YQBOrderDetailActivity.class, "/SaaS/YQBOrderDetailActivity", "SaaS", null, -1, -2147483648));
  }
}
