/*
 * Copies the "fromType" int extra of a ShopActivity's launching intent into its autowiredFromType
 * field, keeping the field's current value when the extra is absent, after looking up ARouter's
 * SerializationService.
 */
package com.jaldavia.mobile.ui.me.shopping.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopActivity substitute = (ShopActivity)target;
    substitute.autowiredFromType = substitute.getIntent().getIntExtra("fromType", substitute.autowiredFromType);
  }
}
