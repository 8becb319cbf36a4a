package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter route table, written as its annotation processor writes it from the @Route paths the app
 * navigates by; build/ArouterRegister.java registers it at start as the register plugin does.
 */
public class ARouter$$Root$$PROVIDER implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("PROVIDER", ARouter$$Group$$PROVIDER.class);
  }
}
