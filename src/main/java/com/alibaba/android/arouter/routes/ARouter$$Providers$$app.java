package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.snail.shop.common.arouter.provider.LinkProviderImpl;
import com.snail.shop.common.arouter.provider.NetErrorProviderImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter route table, written as its annotation processor writes it from the @Route paths the app
 * navigates by; build/ArouterRegister.java registers it at start as the register plugin does.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.snail.link.export.LinkProvider", RouteMeta.build(RouteType.PROVIDER, LinkProviderImpl.class, "/PROVIDER/LINK", "PROVIDER", null, -1, -2147483648));
    providers.put("com.snail.link.export.NetErrorProvider", RouteMeta.build(RouteType.PROVIDER, NetErrorProviderImpl.class, "/PROVIDER/NET_ERROR", "PROVIDER", null, -1, -2147483648));
  }
}
