package com.jaldavia.user.gift.illustrated;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Injector ARouter looks up by name (UserGiftIllustratedActivity + "$$ARouter$$Autowired") when the activity is
 * injected: copies the extras "uid" into the @Autowired fields. */
public class UserGiftIllustratedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserGiftIllustratedActivity substitute = (UserGiftIllustratedActivity)target;
    substitute.userId = substitute.getIntent().getLongExtra("uid", substitute.userId);
  }
}
