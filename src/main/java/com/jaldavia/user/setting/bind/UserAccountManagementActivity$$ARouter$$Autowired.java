package com.jaldavia.user.setting.bind;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Injector ARouter looks up by name (UserAccountManagementActivity + "$$ARouter$$Autowired") when the activity is
 * injected: copies the extras "type" into the @Autowired fields. */
public class UserAccountManagementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserAccountManagementActivity substitute = (UserAccountManagementActivity)target;
    substitute.bindType = substitute.getIntent().getIntExtra("type", substitute.bindType);
  }
}
