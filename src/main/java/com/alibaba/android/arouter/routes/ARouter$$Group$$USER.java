/*
 * Registers the eight activity routes of the USER group, from account details to SMS settings, in
 * ARouter's path-keyed map. ARouter$$Root$$USER points the group name USER at this class, so the
 * group string here has to match that key.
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
public class ARouter$$Group$$USER implements IRouteGroup {
  /**
   * Every entry ends with the same null, -1 and Integer.MIN_VALUE, so no route here declares
   * parameter types, a priority or extra flags.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each path is written twice, once as the map key and once as RouteMeta's path. Both must
    // change together if a path is renamed.
    atlas.put("/USER/UserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, com.calritia.snailshop.view.activity.UserInfoActivity.class, "/USER/UserInfoActivity", "USER", null, -1, -2147483648));
    atlas.put("/USER/SignInActivity", RouteMeta.build(RouteType.ACTIVITY, com.calritia.snailshop.view.activity.SignInActivity.class, "/USER/SignInActivity", "USER", null, -1, -2147483648));
    atlas.put("/USER/ChooseStaffActivity", RouteMeta.build(RouteType.ACTIVITY, com.snail.shop.mvvm.ui.activity.ChooseStaffActivity.class, "/USER/ChooseStaffActivity", "USER", null, -1, -2147483648));
    atlas.put("/USER/AdvancedExperienceActivity", RouteMeta.build(RouteType.ACTIVITY, com.calritia.snailshop.view.activity.AdvancedExperienceActivity.class, "/USER/AdvancedExperienceActivity", "USER", null, -1, -2147483648));
    atlas.put("/USER/CertificationActivity", RouteMeta.build(RouteType.ACTIVITY, com.calritia.snailshop.activity.CertificationActivity.class, "/USER/CertificationActivity", "USER", null, -1, -2147483648));
    atlas.put("/USER/CheckStoreManagerActivity", RouteMeta.build(RouteType.ACTIVITY, com.snail.shop.mvvm.ui.activity.CheckStoreManagerActivity.class, "/USER/CheckStoreManagerActivity", "USER", null, -1, -2147483648));
    atlas.put("/USER/SMSSettingActivity", RouteMeta.build(RouteType.ACTIVITY, com.snail.shop.mvvm.ui.activity.SMSSettingActivity.class, "/USER/SMSSettingActivity", "USER", null, -1, -2147483648));
    // Destinations span com.calritia.snailshop.activity, its view.activity package and
    // com.snail.shop.mvvm.ui.activity.
    atlas.put("/USER/SMSSettingDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.snail.shop.mvvm.ui.activity.SMSSettingDetailActivity.class, "/USER/SMSSettingDetailActivity", "USER", null, -1, -2147483648));
  }
}
