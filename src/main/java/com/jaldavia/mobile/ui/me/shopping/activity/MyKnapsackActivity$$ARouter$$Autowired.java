/*
 * Copies intent extras into a MyKnapsackActivity when ARouter calls inject. The long "prettyId"
 * and int "fromType" extras overwrite the target's fields, and each field keeps its current value
 * when its extra is absent.
 */
package com.jaldavia.mobile.ui.me.shopping.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyKnapsackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyKnapsackActivity substitute = (MyKnapsackActivity)target;
    substitute.prettyId = substitute.getIntent().getLongExtra("prettyId", substitute.prettyId);

    substitute.fromType = substitute.getIntent().getIntExtra("fromType", substitute.fromType);
  }
}
