/*
 * Adds the COMMON group's six routes to ARouter's map, each keyed by path and naming the activity
 * class to open. ARouter$$Root$$COMMON maps the group name COMMON to this class, which is how
 * ARouter reaches it.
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
public class ARouter$$Group$$COMMON implements IRouteGroup {
  /**
   * Each key repeats the path argument, and each path's first segment equals the group argument.
   * ARouter ties paths to groups this way, so a renamed route must change in all three places.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The last three arguments are the same in every entry: no parameter map, priority -1 and
    // extra Integer.MIN_VALUE.
    atlas.put("/COMMON/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, com.calritia.snailshop.activity.SplashActivity.class, "/COMMON/SplashActivity", "COMMON", null, -1, -2147483648));
    atlas.put("/COMMON/AppHomeActivity", RouteMeta.build(RouteType.ACTIVITY, com.calritia.snailshop.view.activity.AppHomeActivity.class, "/COMMON/AppHomeActivity", "COMMON", null, -1, -2147483648));
    atlas.put("/COMMON/XiaoeWebAct", RouteMeta.build(RouteType.ACTIVITY, com.snail.shop.mvvm.ui.activity.XiaoeWebAct.class, "/COMMON/XiaoeWebAct", "COMMON", null, -1, -2147483648));
    atlas.put("/COMMON/SimpleVideoActivity", RouteMeta.build(RouteType.ACTIVITY, com.calritia.snailshop.view.activity.SimpleVideoActivity.class, "/COMMON/SimpleVideoActivity", "COMMON", null, -1, -2147483648));
    atlas.put("/COMMON/ProfitSettingActivity", RouteMeta.build(RouteType.ACTIVITY, com.snail.shop.mvvm.ui.activity.ProfitSettingActivity.class, "/COMMON/ProfitSettingActivity", "COMMON", null, -1, -2147483648));
    atlas.put("/COMMON/ClearPointActivity", RouteMeta.build(RouteType.ACTIVITY, com.snail.shop.mvvm.ui.activity.ClearPointActivity.class, "/COMMON/ClearPointActivity", "COMMON", null, -1, -2147483648));
  }
}
