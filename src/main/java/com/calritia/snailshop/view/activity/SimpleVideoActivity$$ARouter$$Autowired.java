/*
 * Fills SimpleVideoActivity.mUrl from the intent's "STRING" extra, and keeps the current value
 * when there are no extras or no such key.
 */
package com.calritia.snailshop.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SimpleVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SimpleVideoActivity substitute = (SimpleVideoActivity)target;
    substitute.mUrl = substitute.getIntent().getExtras() == null ? substitute.mUrl : substitute.getIntent().getExtras().getString("STRING", substitute.mUrl);
  }
}
