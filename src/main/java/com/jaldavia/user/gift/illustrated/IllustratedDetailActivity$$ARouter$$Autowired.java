package com.jaldavia.user.gift.illustrated;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Injector ARouter looks up by name (IllustratedDetailActivity + "$$ARouter$$Autowired") when the activity is
 * injected: copies the extras "id", "uid" into the @Autowired fields. */
public class IllustratedDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IllustratedDetailActivity substitute = (IllustratedDetailActivity)target;
    substitute.illustratedId = substitute.getIntent().getLongExtra("id", substitute.illustratedId);
    substitute.userId = substitute.getIntent().getLongExtra("uid", substitute.userId);
  }
}
